/*
 * Cell view showing a label beside a value: it inflates a layout with two text views, autowires
 * them, and sets each through its own setter.
 */
package com.dalvenia.mobilebanking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;

public class LabelCell extends RelativeLayout {

    @AndroidView
    private TextView labelCellLabel;

    @AndroidView
    private TextView labelCellText;

    public LabelCell(final Context context) {
	// Chains to the three-argument constructor, which alone inflates and autowires.
	this(context, null, 0);
    }

    public LabelCell(final Context context, final AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public LabelCell(final Context context, final AttributeSet attrs, final int defStyle) {
	super(context, attrs, defStyle);
	LayoutInflater.from(context).inflate(R.layout.label_cell, this);
	AndroidAutowire.autowireView(this, LabelCell.class, context);
    }

    /**
     * Sets the label part only; setText sets the value, which is a separate view.
     */
    public void setLabelText(final CharSequence text) {
	labelCellLabel.setText(text);
    }

    public void setText(final CharSequence text) {
	labelCellText.setText(text);
    }
}
