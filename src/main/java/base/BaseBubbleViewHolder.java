package base;

import android.view.View;

/**
 * A message in a bubble: the row's text view is the bubble, styled by {@link #applyStyle()}.
 */
public abstract class BaseBubbleViewHolder extends BaseViewHolder {

    public BaseBubbleViewHolder(View view) {
        super(view);
    }

    @Override
    public abstract void applyStyle();
}
