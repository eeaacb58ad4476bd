/*
 * Shows a one-off alert dialog over a transparent, untitled activity and reports the user's choice
 * back to whoever started it. The caller's intent extras become the dialog fragment's arguments,
 * supplying the message, an optional title and whether to hide Cancel. OK sets the activity result
 * to OK (1) and Cancel sets it to CANCEL (0), each carrying the original intent. Any dismissal
 * reports the message to ErrorUtil and finishes the activity, so the result must be set before the
 * dialog goes away.
 */
package com.dalvenia.mobilebanking.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.dalvenia.mobilebanking.util.ErrorUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

public class AlertActivity extends FragmentActivity {

	public static final String BUNDLE = "AlertActivity.BUNDLE";
	public static final String MESSAGE_EXTRA = "AlertActivity.MESSAGE_EXTRA";
	public static final String TITLE_EXTRA = "AlertActivity.TITLE_EXTRA";
	public static final String CANCEL_HIDDEN = "AlertActivity.CANCEL_HIDDEN";
	public static final int OK = 1;
	public static final int CANCEL = 0;

	@SuppressLint("ValidFragment")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		// On recreation the fragment manager restores the existing dialog fragment, so creating it
		// again here would stack a second dialog.
		if (savedInstanceState == null) {

			Bundle extras = getIntent().getExtras();
			// Without extras no dialog is built, because the fragment reads every value from these
			// arguments.
			if (extras != null) {
				AlertDialogFragment adf = new AlertDialogFragment();
				adf.setArguments(extras);
				adf.show(getSupportFragmentManager(), "AlertDialog");
			}
		}
	}

	public static class AlertDialogFragment extends DialogFragment {

		private String message;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			Bundle extras = getArguments();
			// Kept in a field because onDismiss needs the same message after the dialog is gone.
			message = extras.getString(MESSAGE_EXTRA);
			String title = extras.getString(TITLE_EXTRA);

			// Retaining the instance keeps the dialog across configuration changes; onDestroyView
			// depends on this flag.
			setRetainInstance(true);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

			alertDialogBuilder.setTitle(title);
			// A missing title extra falls back to a default title instead of leaving the header
			// empty.
			if (title == null) {
				alertDialogBuilder.setTitle(StringUtil.encode("Attention"));
			}
			alertDialogBuilder.setMessage(message);

			alertDialogBuilder.setPositiveButton(
					StringUtil.encode("OK"), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// The result is set before dismissal because onDismiss finishes the
							// activity, and the caller only receives a result set before finish.
							getActivity().setResult(OK, getActivity().getIntent());
							dialog.dismiss();
						}
					});

			// getBoolean returns false for a missing key, so Cancel is shown unless the caller
			// passes true.
			if (!extras.getBoolean(CANCEL_HIDDEN)) {
				alertDialogBuilder.setNegativeButton(StringUtil.encode("Cancel"),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								getActivity().setResult(CANCEL, getActivity().getIntent());
								dialog.dismiss();
							}
						});
			}

			return alertDialogBuilder.create();
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			// This runs for every way the dialog closes: OK, Cancel or back.
			ErrorUtil.dismissedErrorMessage(message);
			getActivity().finish();
		}

		@Override
		public void onDestroyView() {
			// Keep the retained dialog from being dismissed when its view is destroyed
			if (getDialog() != null && getRetainInstance()) {
				// Clearing the dismiss message stops destruction of the view from firing
				// onDismiss, which would otherwise finish the activity during a rotation.
				getDialog().setDismissMessage(null);
			}

			super.onDestroyView();
		}

	}
}
