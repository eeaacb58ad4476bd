/*
 * Portrait tablet keypad: keys share each row's width equally through weight 1 and get a size-30
 * label with 8 dp top and bottom padding, rounded to pixels.
 */
package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvenia.mobilebanking.util.DisplayUtil;

public class KeypadViewTabletPortImpl extends KeypadView {

    public KeypadViewTabletPortImpl(Context context) {
        this(context, null);
    }

    public KeypadViewTabletPortImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LinearLayout.LayoutParams getButtonLayoutParams() {
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonLayoutParams.weight = 1f;
        return buttonLayoutParams;
    }

    @Override
    public Button configureButton(Button btn) {
        btn.setTextSize(30);

        // The value is converted once and applied to both the top and bottom padding; horizontal
        // padding stays zero.
        int paddingPx = Math.round(DisplayUtil.convertDpToPixel(8, ctx));
        btn.setPadding(0, paddingPx, 0, paddingPx);

        return btn;
    }

}
