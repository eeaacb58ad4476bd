/*
 * Compound button that inflates a layout holding a text view and an image view into itself. It
 * autowires them into the annotated fields and lets callers set the caption and the image
 * resource.
 */
package com.dalvenia.mobilebanking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;

public class HomeScreenButton extends RelativeLayout {

    @AndroidView
    private TextView imageButtonText;

    @AndroidView
    private ImageView imageButtonImage;

    public HomeScreenButton(final Context context) {
	// Both shorter constructors chain to the three-argument one, so inflation and autowiring run
	// once on every construction path.
	this(context, null, 0);
    }

    public HomeScreenButton(final Context context, final AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public HomeScreenButton(final Context context, final AttributeSet attrs, final int defStyle) {
	super(context, attrs, defStyle);
	LayoutInflater.from(context).inflate(R.layout.homescreen_button, this);
	AndroidAutowire.autowireView(this, HomeScreenButton.class, context);
    }

    public void setText(final CharSequence text) {
	imageButtonText.setText(text);
    }

    public void setImageResource(final int image_resource_id) {
	imageButtonImage.setImageResource(image_resource_id);
    }
}
