/*
 * Shows an HTML terms document named by the HTML_FILE extra and returns ACCEPTED (1) or DECLINED
 * (0) as the result code. Accept starts disabled and is enabled only once the web view reports
 * that its bottom was reached. At that point a second accept button slides in above an 80 dp
 * margin. Decline asks for confirmation in a dialog before finishing. Because DECLINED equals
 * Android's RESULT_CANCELED, leaving with the back button also reads as declined, and ACCEPTED
 * differs from RESULT_OK.
 */
package com.dalvenia.mobilebanking.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.service.ResourceManagerService;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.TermsAndConditionsWebView;

@AndroidLayout(R.layout.generic_terms_and_conditions_activity)
@SuppressLint("ValidFragment")
public class GenericTermsAndConditionsActivity extends BaseFragmentActivity
      implements TermsAndConditionsWebView.OnBottomReachedListener {
  public static final String HTML_FILE = "GenericTermsAndConditionsActivity.HTML_FILE";
  public static final int ACCEPT_TERMS_CONDITIONS = 0;
  public static final int ACCEPTED = 1;
  public static final int DECLINED = 0;

  @AndroidView private TextView titleTextView;
  @AndroidView private TermsAndConditionsWebView webView;
  @AndroidView private TextView acceptButton;
  @AndroidView private TextView declineButton;

  @AndroidView private RelativeLayout acceptTermsButtonContainer;
  @AndroidView private TextView acceptTermsButton;

  @Override
  @SuppressLint("ValidFragment")
  protected void afterAutowire(Bundle savedInstanceState) {
    getSupportActionBar().hide();

    Bundle bundle = getIntent().getExtras();
    // Without extras nothing is loaded, but the buttons are still set up.
    if (bundle != null) {
      String html = bundle.getString(HTML_FILE);
      String terms = ResourceManagerService.getFileContents(html);
      webView.loadDataWithBaseURL("file://" + getApplicationInfo().dataDir + "/files/", terms,
            "text/html", "UTF-8", null);
    }

    acceptButton.setClickable(true);
    // Kept disabled until onBottomReached; the enabled state is also what makes that handler run
    // only once.
    acceptButton.setEnabled(false);
    declineButton.setClickable(true);

    acceptButton.setText(StringUtil.encode("Accept"));
    declineButton.setText(StringUtil.encode("Decline"));
    titleTextView.setText(StringUtil.encode("Terms & Conditions"));

    declineButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new GenericTermsAndConditionsDialogFragment().show(getSupportFragmentManager(),
              "DeclineDialog");
      }
    });

    acceptButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        success();
      }
    });

    // Registers this activity for bottom-reached events, passing 50 dp converted to pixels for the
    // current screen density.
    webView.setOnBottomReachedListener(this, (int) DisplayUtil.convertDpToPixel(50, this));

    acceptTermsButton.setText(StringUtil.encode("Accept Terms & Conditions"));
    acceptTermsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        success();
      }
    });
  }

  private void success() {
    setResult(ACCEPTED);
    finish();
  }

  @Override
  public void onBottomReached(View v) {
    if (!acceptButton.isEnabled()) {
      acceptButton.setEnabled(true);

      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) webView.getLayoutParams();
      lp.setMargins(0, 0, 0, (int) DisplayUtil.convertDpToPixel(80, this));
      webView.setLayoutParams(lp);

      //After adding the bottom margin, scroll down by the same amount to stay at the bottom.
      if (webView.getScrollY() > 0) {
        // The scroll is posted 250 ms later, matching the animation length, instead of running
        // straight after setLayoutParams.
        webView.postDelayed(new Runnable() {
          @Override
          public void run() {
            webView.scrollBy(0, (int) DisplayUtil.convertDpToPixel(80, GenericTermsAndConditionsActivity.this));
          }
        }, 250);
      }

      acceptTermsButtonContainer.setVisibility(View.VISIBLE);
      Animation anim = AnimationUtils.loadAnimation(this, R.anim.enter_up);
      anim.setDuration(250);
      acceptTermsButtonContainer.startAnimation(anim);
    }
  }

  /**
   * Public and static so the framework can recreate the dialog after a configuration change
   * without a reference to the activity.
   */
  public static class GenericTermsAndConditionsDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

      alertDialogBuilder.setTitle(StringUtil.encode("Attention"));

      String message = StringUtil.encode("ARE YOU SURE YOU WANT TO DECLINE THE TERMS AND CONDITIONS");

      alertDialogBuilder.setMessage(message);
      alertDialogBuilder.setPositiveButton(StringUtil.encode("Yes"),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                // Only confirming with Yes sets DECLINED and closes the terms screen; No just
                // dismisses the dialog.
                getActivity().setResult(DECLINED);
                getActivity().finish();
              }
            });

      alertDialogBuilder.setNegativeButton(StringUtil.encode("No"),
            new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
              }
            });

      return alertDialogBuilder.create();
    }
  }
}
