/*
 * Shows the last step of a transfer for review. The from and to accounts, amount and date come
 * from the fragment arguments and are listed by TransferReviewAdapter, between a non-selectable
 * header and a disclosure footer. While this fragment is resumed, the host's shared next button
 * reads SUBMIT and calls doTransfer on the listener. Tapping the date row, when
 * canClickViewAtPosition allows it, opens EditDateActivity. Its result is saved on the listener,
 * pushed to the adapter and used to recompute the footer's same-day note, and the footer's link
 * opens a separate cutoff-times screen.
 */
package com.dalvenia.mobilebanking.fragment.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.activity.EditDateActivity;
import com.dalvenia.mobilebanking.activity.LowBalanceTransferActivity;
import com.dalvenia.mobilebanking.activity.QuickTransferActivity;
import com.dalvenia.mobilebanking.activity.TransferCutoffTimeInfoActivity;
import com.dalvenia.mobilebanking.adapter.TransferReviewAdapter;
import com.dalvenia.mobilebanking.listener.SelectAmountListener;
import com.dalvenia.mobilebanking.listener.TransferListener;
import com.dalvenia.mobilebanking.model.CesPeekBalanceAccount;
import com.dalvenia.mobilebanking.util.DateUtil;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@AndroidLayout(R.layout.transfer_review_fragment)
public class TransferReviewFragment extends BaseTransferFragment implements AdapterView.OnItemClickListener, TransferReviewAdapter.ReviewAdapterCallbacks {
	/**
	 * Request code used to start the date editor; onActivityResult matches it to pick out that
	 * result from any other.
	 */
	private static int EDIT_DATE_RESULT = 5;

	private TransferReviewAdapter adapter;

	@AndroidView
	private ListView listView;

	/**
	 * Current transfer date, first read from the arguments and then replaced only when the date
	 * editor returns a non-null date; updateFooterText reads it.
	 */
	private Date transferDate;

	/**
	 * Kept so updateFooterText can find the note TextView again after the date changes.
	 */
	private View footerView;

    /**
     * Both accounts are read once from the arguments, then used by the clickability check and
     * passed on to the date editor.
     */
    private CesPeekBalanceAccount fromAccount;

    private CesPeekBalanceAccount toAccount;

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
        fromAccount = (CesPeekBalanceAccount) getArguments().getSerializable(TransferListener.FROM_ACCOUNT_KEY);
        toAccount = (CesPeekBalanceAccount) getArguments().getSerializable(TransferListener.TO_ACCOUNT_KEY);
		BigDecimal amount = (BigDecimal) getArguments().getSerializable(SelectAmountListener.AMOUNT_KEY);
		transferDate = (Date) getArguments().getSerializable(TransferListener.DATE_KEY);

		// Items are added as from, to, amount, date; canClickViewAtPosition treats position 3 as
		// the date row, so this order must stay in step with it.
		ArrayList<Object> data = new ArrayList<Object>();
		data.add(fromAccount);
		data.add(toAccount);
		data.add(amount);
		data.add(transferDate);

        SpannableString content = new SpannableString(StringUtil.encode("Transfer Cutoff Times & Fees"));
        // The span runs from 0 to the full length, so the whole link text is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);

		View listFooterView = getLayoutInflater(savedInstanceState).inflate(R.layout.list_disclosure_footer, listView, false);
		TextView listFooterLink = (TextView) listFooterView.findViewById(R.id.listFooterLink);
        listFooterLink.setText(content);
        listFooterLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTransferHelp();
            }
        });
        footerView = listFooterView;
        // Called once here so the note matches the date passed in before any edit.
        updateFooterText();
		// The footer and header are added before setAdapter, which older platform versions
		// require. Neither is selectable, so taps on them never reach onItemClick.
		listView.addFooterView(footerView, null, false);

		View listHeaderView = getLayoutInflater(savedInstanceState).inflate(R.layout.account_header, listView, false);
		TextView headerText = (TextView) listHeaderView.findViewById(R.id.headerText);
        listView.addHeaderView(listHeaderView, null, false);
		listView.setHeaderDividersEnabled(false);

		headerText.setClickable(true);
		headerText.setFocusable(true);
		headerText.setText(StringUtil.encode("REVIEW"));

		// This fragment is registered as the adapter's callbacks, which is how
		// canClickViewAtPosition is reached.
		adapter = new TransferReviewAdapter(getActivity(), data);
		adapter.setAdapterCallbacks(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		// send the transfer
		listener.getNextButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.doTransfer();
			}
		});
	}

	/**
	 * Example: in QuickTransferActivity with two accounts whose types are outside that list,
	 * position 3 gives true and every other position false; any other host activity always gives
	 * false.
	 */
	@Override
	public boolean canClickViewAtPosition(int position) {
		// Only the date row is clickable, and only in the quick and low-balance transfer screens.
		// Neither account type may be one of "GPR,GPRC,TPP". The test is an exact match on one
		// entry, not a substring match on that comma-joined text.
		if ((getActivity() instanceof QuickTransferActivity || getActivity() instanceof LowBalanceTransferActivity)
				&& position == 3
				&& !Arrays.asList("GPR,GPRC,TPP".split(",")).contains(fromAccount.getAccountType()) && !Arrays.asList("GPR,GPRC,TPP".split(",")).contains(toAccount.getAccountType())) {
            return true;
        }

        return false;
	}

	/**
	 * The index is not read, so any row that reaches this listener opens the date editor, seeded
	 * with the current date and both accounts; the answer comes back through onActivityResult.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View clickedView, int index, long rowId) {
		// open up date selector
		Intent i = new Intent(getActivity(), EditDateActivity.class);
		i.putExtra("STARTING_DATE", transferDate);
		i.putExtra(TransferListener.FROM_ACCOUNT_KEY, fromAccount);
        i.putExtra(TransferListener.TO_ACCOUNT_KEY, toAccount);
		startActivityForResult(i, EDIT_DATE_RESULT);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Undoes what onResume set: the shared button gets its NEXT label back and is hidden with
		// the divider, so the submit state does not carry over to other screens.
		listener.getNextButton().setText(StringUtil.encode("NEXT"));
		listener.getNextButton().setVisibility(View.GONE);
		listener.getDivider().setVisibility(View.GONE);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to this screen, including when the date editor closes, so the
		// button again reads SUBMIT and is shown.
		listener.getNextButton().setText(StringUtil.encode("SUBMIT"));
		listener.getNextButton().setVisibility(View.VISIBLE);
		listener.getDivider().setVisibility(View.VISIBLE);
	}

    private void showTransferHelp() {
        Intent i = new Intent(getActivity(), TransferCutoffTimeInfoActivity.class);
        startActivity(i);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes and cancelled edits leave the date unchanged.
		if (requestCode == EDIT_DATE_RESULT && resultCode == Activity.RESULT_OK) {
			transferDate = (Date) data.getSerializableExtra("SELECTED_DATE");
			// A missing date is ignored. Otherwise the listener, the adapter row and the footer
			// note are updated in that order, so all three show the new date.
			if (transferDate != null) {
				listener.saveSelectedDate(transferDate);
				adapter.updateDate(transferDate);
                updateFooterText();
			}
		}
	}

    private void updateFooterText() {
        TextView listFooterText = (TextView) footerView.findViewById(R.id.listFooterText);
        // The note shows when no date is set or when DateUtil.isSameDay matches it to the current
        // clock. For example, a transfer dated today shows the note, and one dated tomorrow hides
        // it.
        if (transferDate == null || DateUtil.isSameDay(new Date(), transferDate)) {
            listFooterText.setVisibility(View.VISIBLE);
            listFooterText.setText(StringUtil.encode("*Funds advanced after 9PM ET will be immediately available for withdrawal. The transfer will not be available to cover items today and will be included on the following day's account activity."));
        } else {
            listFooterText.setVisibility(View.GONE);
        }
    }
}
