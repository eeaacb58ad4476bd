/*
 * An AccountCell variant with white title and subtitle text, no quick transfer button and a
 * transparent list-selector background. Turning highlighting on or off switches the content
 * background between that selector and plain transparent.
 */
package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanlevel.fth.R;

public class PeekAccountCell extends AccountCell {

    public PeekAccountCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PeekAccountCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeekAccountCell(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The base setup runs first, so the settings below are applied after it for the same
        // views.
        super.init();

        contentView.setBackgroundResource(R.drawable.list_selector_transparent);
        // GONE also takes the button out of the layout, so it leaves no empty space.
        quickTransferButton.setVisibility(View.GONE);
        titleLine.setTextColor(context.getResources().getColor(R.color.dalvenia_white));
        subtitleLine.setTextColor(context.getResources().getColor(R.color.dalvenia_white));
    }

    @Override
    public void setHighlightingEnabled(boolean highlightingEnabled) {
        // This replaces the base method without calling it. Enabling restores the selector that
        // init applies, and disabling leaves a plain transparent background.
        if (highlightingEnabled) {
            contentView.setBackgroundResource(R.drawable.list_selector_transparent);
        } else {
            contentView.setBackgroundResource(android.R.color.transparent);
        }
    }
}
