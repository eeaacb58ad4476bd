/*
 * Renders the review rows for a check deposit from a positional list: index 0 is the destination
 * account, 1 the amount and 4 the fee. Rows 2 and 3 show the front and back check images, which
 * come from ImageUtil along with completion and failure state from ImageManager, not from the
 * list. Each call inflates the layout for its row type, and only the two image rows are clickable.
 */
package com.dalvenia.mobilebanking.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.manager.ImageManager;
import com.dalvenia.mobilebanking.model.RemoteDepositEligibleAccount;
import com.dalvenia.mobilebanking.util.CurrencyFormatter;
import com.dalvenia.mobilebanking.util.DisplayUtil;
import com.dalvenia.mobilebanking.util.ImageUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class DepositReviewAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Mixed types keyed by index; the casts in getView throw if the entry at 0, 1 or 4 has another
	 * type.
	 */
	private List<Object> data;
	private NumberFormat currencyFormat;

	public DepositReviewAdapter(Context context, List<Object> data) {

		this.context = context;
		this.data = data;
		currencyFormat = CurrencyFormatter.getFTCurrencyInstance();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only the front and back image rows respond to taps; the account, amount and fee rows only
	 * display values.
	 */
	@Override
	public boolean isEnabled(int position) {

		// Image cells are clickable
		if ((position == 2) || (position == 3))
			return true;

		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView is ignored and a fresh view is inflated each time, since the rows use three
		// different layouts and a recycled view could be the wrong one.
		LayoutInflater vi = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v;

		if (position == 0) {

			// To
			v = vi.inflate(R.layout.review_account_cell, parent, false);
			((TextView) v.findViewById(R.id.cellTitleLabel)).setText(StringUtil
					.encode("To"));

			RemoteDepositEligibleAccount account = (RemoteDepositEligibleAccount) data
					.get(0);

			((TextView) v.findViewById(R.id.accountNameLabel))
					.setText(StringUtil.stringCleaning(account.getDisplayName()));
			((TextView) v.findViewById(R.id.accountNumberLabel)).setText(account
					.getDisplayAccountNumber().toLowerCase(Locale.getDefault()));
		} else if (position == 1) {

			// Amount
			v = vi.inflate(R.layout.review_cell, parent, false);
			((TextView) v.findViewById(R.id.cellTitleLabel)).setText(StringUtil
					.encode("Amount"));

			BigDecimal amount = (BigDecimal) data.get(1);

			((TextView) v.findViewById(R.id.cellTextLabel)).setText(currencyFormat
					.format(amount));
		} else if (position == 2) {

			// Front
			v = vi.inflate(R.layout.check_deposit_image_cell, parent, false);
			((TextView) v.findViewById(R.id.cellTitleLabel)).setText(StringUtil
					.encode("Front"));

			configureImagePreviewView(v, true);
		} else if (position == 3) {

			// Back
			v = vi.inflate(R.layout.check_deposit_image_cell, parent, false);
			((TextView) v.findViewById(R.id.cellTitleLabel)).setText(StringUtil
					.encode("Back"));

			configureImagePreviewView(v, false);
		} else {

			// Fee
			v = vi.inflate(R.layout.review_cell, parent, false);
			((TextView) v.findViewById(R.id.cellTitleLabel)).setText(StringUtil
					.encode("Fee"));

			// Every position from 4 up falls through to this fee row and reads index 4, so the
			// list must hold exactly five entries for the rows to match.
			BigDecimal amount = (BigDecimal) data.get(4);

			((TextView) v.findViewById(R.id.cellTextLabel)).setText(currencyFormat
					.format(amount));
		}

		return v;
	}

	private void configureImagePreviewView(View v, boolean isFront) {
		// The preview is half the window width, for example 540 px on a 1080 px wide window, and
		// 50 dp tall converted to pixels. The context must be an Activity or this cast fails.
		int imagePreviewWidth = ((Activity) context).getWindow()
				.getDecorView().getWidth() / 2;
		int imagePreviewHeight = (int) DisplayUtil.convertDpToPixel(50.0F, context);

		Bitmap bm;
		if (isFront) {
			bm = ImageUtil.getFrontImage(imagePreviewWidth,
					imagePreviewHeight);
		} else {
			bm = ImageUtil.getBackImage(imagePreviewWidth,
					imagePreviewHeight);
		}

		((ImageView) v.findViewById(R.id.cellImageView)).setImageBitmap(bm);

		ProgressBar spinner = (ProgressBar) v.findViewById(R.id.cell_progress);
		ImageView success = (ImageView) v.findViewById(R.id.cell_success);

		// A finished image hides the spinner and shows the status icon; an unfinished one shows
		// only the spinner.
		if ((isFront && ImageManager.getInstance().isFrontComplete())
				|| (!isFront && ImageManager.getInstance().isBackComplete())) {
			spinner.setVisibility(View.GONE);
			success.setVisibility(View.VISIBLE);

			// A failed image shows the unsuccessful drawable; a successful one clears the icon
			// with resource 0, so it stays visible but empty.
			if (((isFront && ImageManager.getInstance().isFrontFailure()))
					|| (!isFront && ImageManager.getInstance().isBackFailure())) {
				success.setImageResource(R.drawable.checkdeposit_unsuccessful);
			} else {
				success.setImageResource(0);
			}
		} else {
			spinner.setVisibility(View.VISIBLE);
			success.setVisibility(View.GONE);
		}
	}
}
