/*
 * Shows TransferAmountFragment as a standalone screen for entering a transfer amount and returns
 * the amount to the caller as an activity result. The accounts and any prefilled amount arrive as
 * intent extras and are repackaged as fragment arguments on a fresh start. Cancel returns
 * RESULT_CANCELED, and choosing an amount returns RESULT_OK with the amount under AMOUNT_KEY.
 */
package com.dalvenia.mobilebanking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.transfer.TransferAmountFragment;
import com.dalvenia.mobilebanking.listener.SelectAmountListener;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.LabeledProgressView;

import java.math.BigDecimal;

@AndroidLayout(R.layout.activity_workflow_with_navigation)
public class SelectTransferAmountActivity extends BaseFragmentActivity implements SelectAmountListener {

	public static final String TO_ACCOUNT_KEY = "to_account";
	/**
	 * The intent keys differ from the argument keys the fragment receives: FROM_ACCOUNT_KEY
	 * becomes "from_account" and AMOUNT_KEY becomes "amount".
	 */
	public static final String FROM_ACCOUNT_KEY = "from_account_key";

	public static final String AMOUNT_KEY = "select_amount";

	@AndroidView(R.id.transferProgressView)
	protected LabeledProgressView progressView;

	@AndroidView
	private TextView titleTextView;
	@AndroidView
	protected TextView nextButton;
	@AndroidView
	protected View dividerView;
	@AndroidView
	protected TextView cancelButton;
	@AndroidView
	private ImageView upImage;

	protected void afterAutowire(Bundle savedInstanceState) {
		getSupportActionBar().hide();
		progressView.setVisibility(View.GONE);
		
		titleTextView.setText(StringUtil.encode("Enter Amount"));
		cancelButton.setText(StringUtil.encode("CANCEL"));
		nextButton.setText(StringUtil.encode("NEXT"));
		
		upImage.setVisibility(View.INVISIBLE);

		// A fresh start requires intent extras, since getExtras() is dereferenced directly. After
		// recreation the FragmentManager restores the fragment along with its arguments.
		if (savedInstanceState == null) {
			BigDecimal prepopulatedAmount = (BigDecimal) getIntent().getExtras().getSerializable(AMOUNT_KEY);
			CesAccount toAccount = (CesAccount) getIntent().getExtras().getSerializable(TO_ACCOUNT_KEY);
			CesAccount fromAccount = (CesAccount) getIntent().getExtras().getSerializable(FROM_ACCOUNT_KEY);
			Fragment fragment = new TransferAmountFragment();

			Bundle args = new Bundle();
			args.putSerializable("from_account", fromAccount);
			args.putSerializable("to_account", toAccount);
			args.putSerializable("amount", prepopulatedAmount);
			fragment.setArguments(args);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.content_frame, fragment);
			transaction.commit();
		}
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/**
	 * Public accessors for the next button and divider views.
	 */
	public TextView getNextButton() {
		return nextButton;
	}

	public View getDivider() {
		return dividerView;
	}

	@Override
	public void selectedAmount(BigDecimal amount) {
		// A new Intent carries only the amount; the caller reads it under AMOUNT_KEY.
		Intent data = new Intent();
		data.putExtra(AMOUNT_KEY, amount);
		setResult(RESULT_OK, data);
		finish();
	}
}
