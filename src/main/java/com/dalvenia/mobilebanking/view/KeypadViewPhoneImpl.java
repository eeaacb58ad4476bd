/*
 * Phone keypad: each key takes an equal share of its row's width and gets a size-30 label with 2
 * dp top and 4 dp bottom padding, rounded to whole pixels.
 */
package com.dalvenia.mobilebanking.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvenia.mobilebanking.util.DisplayUtil;

public class KeypadViewPhoneImpl extends KeypadView {

    public KeypadViewPhoneImpl(Context context) {
        this(context, null);
    }

    public KeypadViewPhoneImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LinearLayout.LayoutParams getButtonLayoutParams() {
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // All three keys in a row have weight 1, so they split the row width evenly.
        buttonLayoutParams.weight = 1f;
        return buttonLayoutParams;
    }

    @Override
    public Button configureButton(Button btn) {

        btn.setTextSize(30);

        // setPadding takes int pixels, so each dp value is converted for this context and rounded.
        // Horizontal padding stays zero.
        int paddingTopPx = Math.round(DisplayUtil.convertDpToPixel(2, ctx));
        int paddingBottomPx = Math.round(DisplayUtil.convertDpToPixel(4, ctx));
        btn.setPadding(0, paddingTopPx, 0, paddingBottomPx);

        return btn;
    }


}
