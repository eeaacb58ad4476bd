/*
 * Tap toggle for saving a username. A click flips between selected and unselected, swaps the label
 * text, shows or hides a check image, slides the label, and then tells an optional listener the
 * new state. The two animated setters set both selected and saveUsername, but
 * setShouldSaveUsername can also change saveUsername on its own. slideLeftAnimated and
 * slideRightAnimated move the whole toggle with separate animations and turn clicking on or off
 * along with it.
 */
package com.dalvenia.mobilebanking.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.util.StringUtil;

public class SaveUserToggle extends FrameLayout {

    private boolean saveUsername;
    private boolean selected;
    private SaveUserToggleListener listener;

    @AndroidView
    private ImageView imageViewYes;

    @AndroidView
    private TextView saveLabel;

    /**
     * Kept for loading animations in the setters below.
     */
    private Context context;

    public void setListener(final SaveUserToggleListener listener) {
	this.listener = listener;
    }

    public SaveUserToggle(final Context context) {
	this(context, null, 0);
    }

    public SaveUserToggle(final Context context, final AttributeSet attrs) {
	this(context, attrs, 0);
    }

    public SaveUserToggle(final Context context, final AttributeSet attrs, final int defStyle) {
	super(context, attrs, defStyle);

	this.context = context;
	LayoutInflater.from(context).inflate(R.layout.save_username_toggle_layout, this);
	AndroidAutowire.autowireView(this, SaveUserToggle.class, context);

	setup();
    }

    private void setup() {
	saveLabel.setText(StringUtil.encode("SAVE?"));

	setOnClickListener(new android.view.View.OnClickListener() {
	    @Override
	    public void onClick(final View view) {
		// Reads the stored flag, updates the view first and then notifies the listener with the
		// new state, so a listener reading shouldSaveUsername sees the changed value.
		if (isSelected()) {
		    setSaveUsernameUnselectedAnimated(true);
		    onToggleChanged(false);
		} else {
		    setSaveUsernameSelectedAnimated(true);
		    onToggleChanged(true);
		}
	    }
	});
    }

    private void onToggleChanged(final boolean selected) {
	if (listener != null) {
	    listener.onToggleChanged(selected);
	}
    }

    public boolean shouldSaveUsername() {
	return saveUsername;
    }

    public void setShouldSaveUsername(final boolean saveUsername) {
	this.saveUsername = saveUsername;
    }

    @Override
    public boolean isSelected() {
	return selected;
    }

    /**
     * Backs View's selected state with a plain field: this stores the flag only and does not call
     * the superclass, so the view's drawable selected state is left unchanged.
     */
    @Override
    public void setSelected(final boolean selected) {
	this.selected = selected;
    }

    public void setSaveUsernameSelectedAnimated(final boolean animated) {
	setSelected(true);
	setShouldSaveUsername(true);

	saveLabel.setText(StringUtil.encode("SAVED"));

	final Animation slideAnimation = AnimationUtils.loadAnimation(context, R.anim.save_toggle_slide_down);
	slideAnimation.setFillAfter(true);

	// A zero duration jumps straight to the end position, which fill after then holds; 250 ms
	// plays the slide visibly.
	if (animated) {
	    slideAnimation.setDuration(250);
	} else {
	    slideAnimation.setDuration(0);
	}

	imageViewYes.setVisibility(View.VISIBLE);
	saveLabel.startAnimation(slideAnimation);
    }

    public void setSaveUsernameUnselectedAnimated(final boolean animated) {
	setSelected(false);
	setShouldSaveUsername(false);
	saveLabel.setText(StringUtil.encode("SAVE?"));

	final Animation slideAnimation = AnimationUtils.loadAnimation(context, R.anim.save_toggle_slide_up);
	slideAnimation.setFillAfter(true);

	if (animated) {
	    slideAnimation.setDuration(250);
	} else {
	    slideAnimation.setDuration(0);
	}

	imageViewYes.setVisibility(View.INVISIBLE);
	saveLabel.startAnimation(slideAnimation);
    }

    public void slideLeftAnimated(final boolean animated) {
	final Animation slideAnimation = AnimationUtils.loadAnimation(context, R.anim.toggle_show);
	slideAnimation.setFillAfter(true);

	if (animated) {
	    slideAnimation.setDuration(250);
	} else {
	    slideAnimation.setDuration(0);
	}

	startAnimation(slideAnimation);
	// Clickability follows the slide: the toggle is clickable after slideLeftAnimated and not
	// after slideRightAnimated, so taps on a hidden toggle are ignored.
	setClickable(true);
    }

    public void slideRightAnimated(final boolean animated) {
	final Animation slideAnimation = AnimationUtils.loadAnimation(context, R.anim.toggle_hide);
	slideAnimation.setFillAfter(true);

	if (animated) {
	    slideAnimation.setDuration(250);
	} else {
	    slideAnimation.setDuration(0);
	}

	startAnimation(slideAnimation);
	setClickable(false);
    }

    public interface SaveUserToggleListener {
	public void onToggleChanged(boolean enabled);
    }
}
