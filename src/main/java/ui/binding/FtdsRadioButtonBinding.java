package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

/** View binding of layout/ftds_radio_button.xml. */
public final class FtdsRadioButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RadioButton button;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subTitle;

    public FtdsRadioButtonBinding(@NonNull View rootView, @NonNull RadioButton button, @NonNull TextView title, @NonNull TextView subTitle) {
        this.rootView = rootView;
        this.button = button;
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FtdsRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.ftds_radio_button, parent);
        return bind(parent);
    }

    @NonNull
    public static FtdsRadioButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            RadioButton button = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subTitle;
            TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subTitle == null) {
                break missingId;
            }
            return new FtdsRadioButtonBinding(rootView, button, title, subTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
