/*
 * Runs a two-step ATM PIN entry. The user types four characters into pinTextField while PinView
 * marks progress, then types them again to confirm. afterTextChanged drives the flow through the
 * confirmMode flag. It stores firstPin, switches to confirm mode with a crossfade and slide, then
 * stores secondPin and compares the two. A match locks the UI and sends firstPin with PINRequest;
 * a mismatch or failed request returns to the first step, and a mismatch also shakes the view.
 * While resumed, the fragment hides the host's Next button and divider, keeps the keyboard up and
 * shrinks the PIN area to the visible window.
 */
package com.dalvenia.mobilebanking.fragment.pendingaction;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.BaseFragmentActivity;
import com.dalvenia.mobilebanking.model.requestresponse.AtmPinCreateRequest;
import com.dalvenia.mobilebanking.model.requestresponse.CesResponse;
import com.dalvenia.mobilebanking.network.UserProfileService;
import com.dalvenia.mobilebanking.network.communicator.ServicesCommunicator;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.PinView;

public class PendingActionCreatePinFragment extends PendingActionScrollViewBaseFragment implements TextWatcher {

    @AndroidView(R.id.pinViewContainer)
    private View pinArea;

    @AndroidView
    private EditText pinTextField;

    @AndroidView
    private PinView pinView;

    @AndroidView
    private TextView errorTextView;

    @AndroidView
    private TextView instructionTextView;

    @AndroidView
    private TextView confirmTextView;

    /**
     * Boxed flag read by afterTextChanged. It must be set before any text change reaches that
     * method, or unboxing null throws.
     */
    private Boolean confirmMode;

    private String firstPin;
    private String secondPin;

    /**
     * Platform medium animation duration in milliseconds. It is used for crossfades and, halved,
     * for each leg of the slide.
     */
    private int crossfadeTime;

    /**
     * Smallest visible window height seen so far. It only ever decreases.
     */
    private int layoutHeight;

    @Override
    public int scrollableContentResource() {
        return R.layout.pending_action_create_pin_fragment;
    }

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        crossfadeTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);

        listener.getTitleTextView().setText(StringUtil.encode("Create ATM PIN"));

        pinTextField.addTextChangedListener(this);
        // Turning off long-press keeps the selection and paste actions from opening on the PIN
        // field.
        pinTextField.setLongClickable(false);

        pinView.setCurrentInputPosition(0);
        // Four positions match the length checks in afterTextChanged.
        pinView.setTotalInputSize(4);

        // Puts the screen in first-entry state. It also replaces the title set above with "Create
        // New PIN", so that is the title shown first.
        resetPinScreen();
        errorTextView.setVisibility(View.INVISIBLE);
        errorTextView.setText(StringUtil.encode("Your PINs did not match."));

        instructionTextView.setText(StringUtil.encode("Create a permanent PIN to use at the ATM and with point of sale transactions."));
        confirmTextView.setText(StringUtil.encode("Confirm your new PIN."));

        pinArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching anywhere in the PIN area brings up the keyboard for the field.
                // Returning false lets the touch go on to other handlers.
                DisplayUtil.showSoftKeyboard(getActivity(), pinTextField);
                v.performClick();
                return false;
            }
        });
        //height of activity without keyboard. used to detect keyboard.
        layoutHeight = Integer.MAX_VALUE;
        //Reset height back down if the keyboard is shown, height reads an imediate incorrect value when the view is first setup.
        pinArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                pinArea.getWindowVisibleDisplayFrame(r);
                //Height less than full, keyboard showing.
                if (r.height() < layoutHeight) {
                    // Recording the new minimum means later layouts at the same height change
                    // nothing, so the resize below does not repeat on its own layout pass.
                    layoutHeight = r.height();

                    // Example: with a 1200 px visible frame on a screen where 80 dp is 160 px, the
                    // PIN area becomes 1040 px. It is not enlarged again when the frame grows.
                    int heightPx = r.height() - (int) DisplayUtil.convertDpToPixel(80, getActivity());
                    ViewGroup.LayoutParams params = pinArea.getLayoutParams();
                    params.height = heightPx;
                    pinArea.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Restores the host controls hidden in onResume, so the next screen finds them visible.
        listener.getDividerView().setVisibility(View.VISIBLE);
        listener.getNextButton().setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        listener.getDividerView().setVisibility(View.GONE);
        listener.getNextButton().setVisibility(View.GONE);
        // Posted so focus and the keyboard request run on a later turn of the main thread's
        // message queue, not inside onResume itself.
        pinTextField.post(new Runnable() {
            @Override
            public void run() {
                pinTextField.requestFocusFromTouch();
                DisplayUtil.showSoftKeyboard(getActivity(), pinTextField);
            }
        });
    }

    // TextWatcher Implementation
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // PinView follows the text length. For example, three typed characters put it at position
        // 3.
        pinView.setCurrentInputPosition(s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Captured now because the delayed runnable runs later, when the field may hold different
        // text.
        final String newText = s.toString();
        if (!confirmMode) {
            // Typing again after a mismatch hides the error shown by validateAndSubmit.
            errorTextView.setVisibility(View.INVISIBLE);
            // Only an exact length of four starts a step. Deleting back to three or fewer starts
            // nothing.
            if (pinTextField.length() == 4) {
                // Deferring the switch means setConfirmMode's setText(null) runs outside this
                // text-change callback instead of inside it.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        firstPin = newText;
                        setConfirmMode();
                    }
                }, 50);
            }
        } else {
            if (pinTextField.length() == 4) {
                final Handler handler = new Handler();
                // The fourth filled position stays on screen for 300 ms before validateAndSubmit
                // either resets or submits.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        secondPin = newText;
                        validateAndSubmit();
                    }
                }, 300);
            }
        }
    }

    private void validateAndSubmit() {
        // On a match, the UI stays locked until PendingActionNetworkTask unlocks it after the
        // request.
        if (validPinMatch()) {
            ((BaseFragmentActivity) getActivity()).lockUI();
            new PINRequest().execute();
        } else {
            // A mismatch discards both entries, so the user starts again from the first PIN.
            resetPinScreen();
            errorTextView.setVisibility(View.VISIBLE);
            shakePINView();
        }
    }

    private void setConfirmMode() {
        // Set before setText(null) below, so the empty-text callback it triggers takes the confirm
        // branch, where length 0 does nothing.
        confirmMode = true;
        crossfade(instructionTextView, confirmTextView);
        pinView.setCurrentInputPosition(0);
        pinTextField.setText(null);
        listener.getTitleTextView().setText(StringUtil.encode("Confirm ATM PIN"));
        slidePinView();
    }

    private Boolean validPinMatch() {
        // compareTo returns 0 only for identical strings. For example, "1234" against "1243" gives
        // a nonzero result and counts as a mismatch.
        return firstPin.compareTo(secondPin) == 0;
    }

    private void resetPinScreen() {
        // Cleared before setText(null), so the resulting afterTextChanged call unboxes a set flag
        // and takes the first-entry branch.
        confirmMode = false;
        firstPin = "";
        secondPin = "";
        // The first call, from afterAutowire, fades out confirmTextView so only the instructions
        // show.
        crossfade(confirmTextView, instructionTextView);
        pinView.setCurrentInputPosition(0);
        pinTextField.setText(null);
        listener.getTitleTextView().setText(StringUtil.encode("Create New PIN"));
    }

    //Animation Methods

    private void crossfade(final View viewFrom, View viewTo) {
        //Animate begin init fragments
        AlphaAnimation alphaToInit = new AlphaAnimation(0.0F,  0.0F);
        // A zero-length 0-to-0 alpha with fill-after keeps viewTo transparent at the moment it
        // becomes VISIBLE, so it does not flash fully opaque before the fade.
        alphaToInit.setDuration(0);
        alphaToInit.setFillAfter(true);
        viewTo.startAnimation(alphaToInit);
        viewTo.setVisibility(View.VISIBLE);

        //Animate show
        AlphaAnimation alphaTo = new AlphaAnimation(0.0F, 1.0F);
        alphaTo.setDuration(crossfadeTime);
        alphaTo.setFillAfter(true);
        // Starting this animation replaces the transparent hold set just above.
        viewTo.startAnimation(alphaTo);

        //Animate hide
        AlphaAnimation alphaFrom = new AlphaAnimation(1.0F, 0.0F);
        alphaFrom.setDuration(crossfadeTime);
        alphaFrom.setFillAfter(true);
        alphaFrom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set to GONE after the fade so the hidden text stops taking layout space;
                // fill-after alone only keeps it transparent.
                viewFrom.setVisibility(View.GONE);
            }
        });
        viewFrom.startAnimation(alphaFrom);

    }

    /**
     * Slides the PIN view out to the left by one parent width, then back in from the right. Each
     * leg lasts half of crossfadeTime, so with 400 ms each leg takes 200 ms.
     */
    private void slidePinView() {
        //animate slide to init
        final TranslateAnimation ta2 = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        ta2.setDuration(crossfadeTime/2);
        //Hide
        final TranslateAnimation ta = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        ta.setDuration(crossfadeTime/2);
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The entry leg starts only when the exit leg ends, so the two never overlap.
                pinView.startAnimation(ta2);
            }
        });

        pinView.startAnimation(ta);
    }

    /**
     * Shakes the PIN view sideways by 6% of its own width. It moves 20 ms to the left, then makes
     * four 40 ms swings between -6% and +6% (one play plus three reversed repeats), then takes 20
     * ms back to centre, about 200 ms in all.
     */
    private void shakePINView() {
        //Displace amounts
        final float displace = .06f;
        final int shakeStep = 40;
        // X Shake
        final TranslateAnimation endShake = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -displace, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);

        endShake.setDuration(shakeStep/2);
        final TranslateAnimation fullShake = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -displace, TranslateAnimation.RELATIVE_TO_SELF, displace,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        // With REVERSE and three repeats, the fourth play runs backwards and ends at -displace,
        // which is where endShake starts.
        fullShake.setRepeatMode(Animation.REVERSE);
        fullShake.setRepeatCount(3);
        fullShake.setDuration(shakeStep);
        fullShake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                pinView.startAnimation(endShake);
            }
        });
        final TranslateAnimation startShake = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -displace,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);

        startShake.setDuration(shakeStep/2);
        startShake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                pinView.startAnimation(fullShake);
            }
        });

        // startShake chains to fullShake, which chains to endShake through their end listeners.
        pinView.startAnimation(startShake);
    }

    /**
     * Sends firstPin, which equals secondPin once validateAndSubmit has started this task.
     */
    private class PINRequest extends PendingActionNetworkTask {

        private ServicesCommunicator communicator;

        protected CesResponse doNetworkInBackground(Void... voids) throws Exception {
            AtmPinCreateRequest request = new AtmPinCreateRequest();
            request.setNewAtmPin(firstPin);

            UserProfileService service = new UserProfileService();
            CesResponse response = service.createUserProfilePINWithRequest(request);
            // Stored for the success bundle built by PendingActionNetworkTask.
            communicator = service.getServicesCommunicator();
            return response;
        }

        @Override
        protected ServicesCommunicator getServicesCommunicator() {
            return communicator;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            ((BaseFragmentActivity) getActivity()).unlockUI();
            // Reached when the response or its result is null. The screen resets to first entry,
            // so both PINs must be typed again.
            resetPinScreen();
        }
    }

}
