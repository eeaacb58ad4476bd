/*
 * Shows a modal progress dialog whose spinner image turns in four quarter-turn steps that repeat
 * until the dialog is dismissed. The static show builds and configures the dialog, and the
 * instance show starts the cycle. Each 90-degree rotation reports its end to this class, which
 * advances animationStep and, after a 100 ms pause, starts the next step's set. dismiss clears the
 * animating flag, so the pending step is skipped and the loop stops. The four animation sets are
 * built once by init and reused, and imageView is only available after onCreate has run.
 */
package com.dalvenia.mobilebanking.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.lanlevel.fth.R;

public class ProgressHUD extends Dialog implements Animation.AnimationListener {

    private ImageView imageView;
    /**
     * Set by startAnimation and cleared by stopAnimation; each delayed step checks it before
     * starting the next rotation.
     */
    private Boolean animating;
    /**
     * Index 0 to 3 of the set to play next; onAnimationEnd increments it and wraps it through -1
     * back to 0.
     */
    private int animationStep;
    private AnimationSet animationSet1;
    private AnimationSet animationSet2;
    private AnimationSet animationSet3;
    private AnimationSet animationSet4;

    public ProgressHUD(final Context context) {
	super(context);
	init();
    }

    public ProgressHUD(final Context context, final int theme) {
	super(context, theme);
	init();
    }

    @Override
    @SuppressLint({ "NewApi", "InlinedApi" })
    protected void onCreate(final Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	// init runs again here, but the setN builders return the sets already built, so only
	// animationStep is reset to 0.
	init();

	imageView = (ImageView) findViewById(R.id.spinnerImageView);

	// The lint suppressions above cover these API 11 members, which this version check guards at
	// run time.
	if (Build.VERSION.SDK_INT >= 11) {
	    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void dismiss() {
	stopAnimation();
	super.dismiss();
    }

    @Override
    public void show() {
	super.show();
	startAnimation();
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
	// Trace from show: step 0 plays the 0 to 90 set. Its end makes the step 1 and plays 90 to 180,
	// then step 2 plays 180 to 270, then step 3 plays 270 to 360 and resets the step to -1. The
	// next end brings it back to 0, and the full turn repeats.
	animationStep += 1;

	// A new Handler binds to the calling thread's looper, the UI thread for view animation
	// callbacks, so the next step runs there 100 ms later.
	final Handler handler = new Handler();
	handler.postDelayed(new Runnable() {

	    @Override
	    public void run() {
		// Checked when the delayed step runs rather than when it was posted, so a dismiss during
		// the 100 ms pause stops the cycle.
		if (animating) {
		    imageView.startAnimation(getAnimationSetForIndex(animationStep));

		    if (animationStep == 3) {
			animationStep = -1;
		    }
		}
	    }
	}, 100);
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    public static ProgressHUD show(final Context context, final boolean indeterminate, final boolean cancelable,
	    final OnCancelListener cancelListener) {

	final ProgressHUD dialog = new ProgressHUD(context, R.style.ProgressHUD);

	dialog.setTitle("");
	dialog.setContentView(R.layout.progress_hud);
	// The system never cancels the dialog itself. When cancelable is true, the key listener below
	// cancels it on Back instead and returns false, so the event is still passed on.
	dialog.setCancelable(false);

	if (cancelable) {
	    dialog.setOnKeyListener(new OnKeyListener() {
		@Override
		public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
			dialog.cancel();
		    }
		    return false;
		}
	    });
	}

	// cancelListener is attached whether or not cancelable is set; it only runs if cancel is
	// called.
	dialog.setOnCancelListener(cancelListener);
	dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

	final WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
	// Sets the behind-window dim to 0.6 on a scale where 0 is none and 1 is fully dark, with the
	// dialog centred by the gravity set above.
	lp.dimAmount = 0.6f;
	dialog.getWindow().setAttributes(lp);

	// This calls the instance override, so the spinner starts as the dialog appears.
	dialog.show();

	return dialog;
    }

    private void init() {
	animationStep = 0;
	animationSet1 = set1();
	animationSet2 = set2();
	animationSet3 = set3();
	animationSet4 = set4();
    }

    private AnimationSet set1() {
	AnimationSet animationSet;

	// Returns the existing set when already built, so repeated init calls keep the same objects
	// and listener.
	if (animationSet1 != null) {
	    animationSet = animationSet1;
	} else {
	    animationSet = new AnimationSet(true);
	    animationSet.setInterpolator(new LinearInterpolator());
	    animationSet.setFillAfter(true);
	    animationSet.setFillEnabled(true);

	    // Quarter turn about the image centre, at 0.5 of its width and height, over 400 ms; set2
	    // to set4 differ only in their 90, 180 and 270 start angles.
	    final RotateAnimation rotate = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f,
		    Animation.RELATIVE_TO_SELF, 0.5f);
	    rotate.setDuration(400);
	    rotate.setFillAfter(true);
	    // The listener sits on the rotation, not the set, and drives the next step through
	    // onAnimationEnd; fill after holds the image at its end angle during the pause.
	    rotate.setAnimationListener(this);

	    animationSet.addAnimation(rotate);
	}

	return animationSet;
    }

    private AnimationSet set2() {
	AnimationSet animationSet;

	if (animationSet2 != null) {
	    animationSet = animationSet2;
	} else {
	    animationSet = new AnimationSet(true);
	    animationSet.setInterpolator(new LinearInterpolator());
	    animationSet.setFillAfter(true);
	    animationSet.setFillEnabled(true);

	    final RotateAnimation rotate = new RotateAnimation(90, 180, Animation.RELATIVE_TO_SELF, 0.5f,
		    Animation.RELATIVE_TO_SELF, 0.5f);
	    rotate.setDuration(400);
	    rotate.setFillAfter(true);
	    rotate.setAnimationListener(this);

	    animationSet.addAnimation(rotate);
	}

	return animationSet;
    }

    private AnimationSet set3() {
	AnimationSet animationSet;

	if (animationSet3 != null) {
	    animationSet = animationSet3;
	} else {
	    animationSet = new AnimationSet(true);
	    animationSet.setInterpolator(new LinearInterpolator());
	    animationSet.setFillAfter(true);
	    animationSet.setFillEnabled(true);

	    final RotateAnimation rotate = new RotateAnimation(180, 270, Animation.RELATIVE_TO_SELF, 0.5f,
		    Animation.RELATIVE_TO_SELF, 0.5f);
	    rotate.setDuration(400);
	    rotate.setFillAfter(true);
	    rotate.setAnimationListener(this);

	    animationSet.addAnimation(rotate);
	}

	return animationSet;
    }

    private AnimationSet set4() {
	AnimationSet animationSet;

	if (animationSet4 != null) {
	    animationSet = animationSet4;
	} else {
	    animationSet = new AnimationSet(true);
	    animationSet.setInterpolator(new LinearInterpolator());
	    animationSet.setFillAfter(true);
	    animationSet.setFillEnabled(true);

	    final RotateAnimation rotate = new RotateAnimation(270, 360, Animation.RELATIVE_TO_SELF, 0.5f,
		    Animation.RELATIVE_TO_SELF, 0.5f);
	    rotate.setDuration(400);
	    rotate.setFillAfter(true);
	    rotate.setAnimationListener(this);

	    animationSet.addAnimation(rotate);
	}

	return animationSet;
    }

    private void startAnimation() {
	animating = true;
	animationStep = 0;
	// Steps restart at 0 on every show.
	imageView.startAnimation(getAnimationSetForIndex(0));
    }

    private void stopAnimation() {
	// Only the flag changes: the current rotation finishes and its end callback still posts, but
	// the posted step then does nothing.
	animating = false;
    }

    private AnimationSet getAnimationSetForIndex(final int index) {
	AnimationSet animationSet;

	switch (index) {
	case 0:
	    animationSet = this.animationSet1;
	    break;
	case 1:
	    animationSet = this.animationSet2;
	    break;
	case 2:
	    animationSet = this.animationSet3;
	    break;
	case 3:
	    animationSet = this.animationSet4;
	    break;
	// Any index outside 0 to 3 yields null; the wrap in onAnimationEnd keeps the step within that
	// range when it is used.
	default:
	    animationSet = null;
	    break;
	}

	return animationSet;
    }
}
