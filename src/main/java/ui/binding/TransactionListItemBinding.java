package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import viewbinding.ViewBinding;

/** View binding of layout/transaction_list_item.xml. */
public final class TransactionListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout transactionContainer;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final TextView primaryTextView;

    @NonNull
    public final TextView secondaryTextView;

    @NonNull
    public final TextView tertiaryTextView;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final TextView amountTextView;

    @NonNull
    public final LinearLayout listItemTransactionContainer;

    @NonNull
    public final View divider;

    public TransactionListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout transactionContainer, @NonNull LinearLayout contentLayout, @NonNull ImageView iconImageView, @NonNull LinearLayout textLayout, @NonNull TextView primaryTextView, @NonNull TextView secondaryTextView, @NonNull TextView tertiaryTextView, @NonNull TextView statusTextView, @NonNull TextView amountTextView, @NonNull LinearLayout listItemTransactionContainer, @NonNull View divider) {
        this.rootView = rootView;
        this.transactionContainer = transactionContainer;
        this.contentLayout = contentLayout;
        this.iconImageView = iconImageView;
        this.textLayout = textLayout;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.tertiaryTextView = tertiaryTextView;
        this.statusTextView = statusTextView;
        this.amountTextView = amountTextView;
        this.listItemTransactionContainer = listItemTransactionContainer;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transaction_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.transactionContainer;
            LinearLayout transactionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (transactionContainer == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.iconImageView;
            ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImageView == null) {
                break missingId;
            }
            id = R.id.textLayout;
            LinearLayout textLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }
            id = R.id.primaryTextView;
            TextView primaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryTextView == null) {
                break missingId;
            }
            id = R.id.secondaryTextView;
            TextView secondaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryTextView == null) {
                break missingId;
            }
            id = R.id.tertiaryTextView;
            TextView tertiaryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tertiaryTextView == null) {
                break missingId;
            }
            id = R.id.statusTextView;
            TextView statusTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }
            id = R.id.amountTextView;
            TextView amountTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountTextView == null) {
                break missingId;
            }
            id = R.id.listItemTransactionContainer;
            LinearLayout listItemTransactionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (listItemTransactionContainer == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            return new TransactionListItemBinding((LinearLayout) rootView, transactionContainer, contentLayout, iconImageView, textLayout, primaryTextView, secondaryTextView, tertiaryTextView, statusTextView, amountTextView, listItemTransactionContainer, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
