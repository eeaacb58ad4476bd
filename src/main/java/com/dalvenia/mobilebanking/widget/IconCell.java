/*
 * Row view that inflates a layout with a label and an icon into a LinearLayout, and exposes
 * setters for the label text and the icon's drawable resource.
 */
package com.dalvenia.mobilebanking.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;

public class IconCell extends LinearLayout {

    @AndroidView
    private TextView iconCellLabel;

    @AndroidView
    private ImageView iconCellImage;

    public IconCell(final Context context) {
	super(context);
	init(context);
    }

    public IconCell(final Context context, final AttributeSet attrs) {
	super(context, attrs);
	init(context);
    }

    /**
     * LinearLayout's three-argument constructor exists only from API 11, which this annotation
     * marks for lint.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public IconCell(final Context context, final AttributeSet attrs, final int defStyle) {
	super(context, attrs, defStyle);
	init(context);
    }

    public void init(final Context context) {
	LayoutInflater.from(context).inflate(R.layout.icon_cell, this);
	AndroidAutowire.autowireView(this, IconCell.class, context);
    }

    public void setText(final CharSequence text) {
	iconCellLabel.setText(text);
    }

    public void setImageResource(final int image_resource_id) {
	iconCellImage.setImageResource(image_resource_id);
    }
}
