package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

/** View binding of layout/inline_message.xml. */
public final class InlineMessageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView inlineMessageIcon;

    @NonNull
    public final TextView inlineMessageText;

    public InlineMessageBinding(@NonNull View rootView, @NonNull ImageView inlineMessageIcon, @NonNull TextView inlineMessageText) {
        this.rootView = rootView;
        this.inlineMessageIcon = inlineMessageIcon;
        this.inlineMessageText = inlineMessageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InlineMessageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.inline_message, parent);
        return bind(parent);
    }

    @NonNull
    public static InlineMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.inlineMessageIcon;
            ImageView inlineMessageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (inlineMessageIcon == null) {
                break missingId;
            }
            id = R.id.inlineMessageText;
            TextView inlineMessageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (inlineMessageText == null) {
                break missingId;
            }
            return new InlineMessageBinding(rootView, inlineMessageIcon, inlineMessageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
