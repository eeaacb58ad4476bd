package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import checkbox.FTDSCheckBox;

import viewbinding.ViewBinding;

/**
 * Binding for a check box item. The root is kept apart from the check box.
 */
public final class CheckBoxItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final FTDSCheckBox checkBox;

    public CheckBoxItemBinding(@NonNull View rootView, @NonNull FTDSCheckBox checkBox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
