/*
 * Shows accounts grouped under four fixed section titles, mapping section indexes to rows by
 * matching each account's section header string against SECTIONS. Each row holds an AccountCell
 * whose open or closed and highlight state follows the quick-transfer state of the owning
 * AccountListFragment. With a null fragment, the peek cell layout is used and none of the
 * quick-transfer branches run. Rows are recycled through convertView, so each bind resets the cell
 * before applying the current mode.
 */
package com.dalvenia.mobilebanking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.fragment.AccountListFragment;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesPeekBalanceAccount;
import com.dalvenia.mobilebanking.util.StringUtil;
import com.dalvenia.mobilebanking.view.AccountCell;
import com.foound.widget.AmazingAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccountListArrayAdapter extends AmazingAdapter {

	/**
	 * The order here fixes the section indexes used by getPositionForSection,
	 * getSectionForPosition and getSections. An account maps to a section only if its header
	 * equals one of these strings exactly; otherwise the lookups return -1.
	 */
	private static final List<String> SECTIONS = new ArrayList<String>() {
		{
			add("DEPOSITS & INVESTMENTS");
			add("PREPAID CARDS");
			add("CREDIT CARDS & LOANS");
			add("OTHER ACCOUNTS");
		}
	};

	private final Context context;
	private final List<? extends CesPeekBalanceAccount> accounts;
	/**
	 * When set to false, the header divider is made invisible both in rows and in the pinned
	 * header.
	 */
	private boolean showHeaderDividers = true;

	private AccountListFragment fragment;

	public AccountListArrayAdapter(Context context, List<? extends CesPeekBalanceAccount> accounts, AccountListFragment fragment) {
		this.context = context;
		this.accounts = accounts;
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public CesPeekBalanceAccount getItem(int position) {
		return accounts.get(position);
	}

	/**
	 * Only CesAccount items whose isDisplayTransactionOk is true are enabled. Any other
	 * CesPeekBalanceAccount type is always disabled.
	 */
	public boolean isEnabled(int position) {
		CesPeekBalanceAccount cesPbAccount = getItem(position);
		if (cesPbAccount instanceof CesAccount) {
			CesAccount cesAccount = (CesAccount) cesPbAccount;
			return cesAccount.isDisplayTransactionOk();
		} else
			return false;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	protected void onNextPageRequested(int page) {
	}

	@Override
	protected void bindSectionHeader(View view, int position,
			boolean displaySectionHeader) {
		LinearLayout header = (LinearLayout) view.findViewById(R.id.accountHeader);

		if (displaySectionHeader) {
			header.setVisibility(View.VISIBLE);
		} else {
			header.setVisibility(View.GONE);
		}
	}

	@Override
	public View getAmazingView(final int position, View convertView, ViewGroup parent) {
		final View rowView;
		// Reusing convertView works because the layout choice depends only on fragment, which is
		// set once in the constructor.
		if (convertView != null) {
			rowView = convertView;
		} else {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (fragment == null) {
				rowView = inflater.inflate(R.layout.account_composite_peek_cell, parent, false);
			} else {
				rowView = inflater.inflate(R.layout.account_composite_cell, parent, false);
			}
		}

		LinearLayout accountHeader = (LinearLayout) rowView
				.findViewById(R.id.accountHeader);

		TextView htv = (TextView) rowView.findViewById(R.id.headerText);
		htv.setText(StringUtil.encode(accounts.get(position).getSectionHeader()));
		if (!showHeaderDividers) {
			rowView.findViewById(R.id.headerDivider).setVisibility(View.INVISIBLE);
		}
		
		// Setting a listener makes the header clickable, so taps on it stop at the header and do
		// not fall through to the cell.
		accountHeader.setOnClickListener(new View.OnClickListener() {
      			@Override
      			public void onClick(View v) {
	  			// keeps accountCell intact
			}
		});

        AccountCell accountCell = (AccountCell) rowView.findViewById(R.id.accountCell);
        CesPeekBalanceAccount account = accounts.get(position);
        accountCell.setAccount(accounts.get(position));
        accountCell.setPosition(position);
        // A recycled cell may still be open from its previous account, so it is reset and closed
        // before the current state is applied.
        accountCell.resetQuickTransferButton();
        accountCell.closeCellAnimated(false);
        accountCell.setQuickTransferButtonListener(fragment);
        // Highlight enabled cells if the user is in the process of selecting an account for quick transfer
        if (fragment != null && fragment.getQuickTransferState() == AccountListFragment.QuickTransferState.QT_STATE_SELECT_FROM_ACCOUNT) {
        	// The cast requires that every account shown while selecting a source account is a
        	// CesAccount.
        	if (fragment.canTransferFromAccount((CesAccount) account)) {
        		accountCell.openCellAnimated(false);
        	} else {
        		accountCell.closeCellAnimated(false);
        	}
        	
        } else if (fragment != null && fragment.getQuickTransferState() == AccountListFragment.QuickTransferState.QT_STATE_SELECT_TO_ACCOUNT) {
        	// gotta determine eligibility for the *to* account using a specific *from* account
        	accountCell.updateCellForSelectedFromAccount(fragment.getSelectedFromAccount());
        	
        	// Eligible destinations are opened, and the already selected source account is kept
        	// open as well. The source account is matched by reference, not by equals.
        	if (fragment.canTransferToAccount((CesAccount) account) || account == fragment.getSelectedFromAccount()) {
        		accountCell.openCellAnimated(false);
        	} else {
        		accountCell.closeCellAnimated(false);
        	}
        }

        // Highlighting is enabled only when a fragment exists and no quick transfer is in
        // progress. A peek list, which has a null fragment, never highlights.
        accountCell.setHighlightingEnabled(fragment != null && fragment.getQuickTransferState() == AccountListFragment.QuickTransferState.QT_STATE_NONE);

		return rowView;
	}

	@Override
	public boolean shouldStickHeaders() {
		return false;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		TextView titleLine = (TextView) header.findViewById(R.id.headerText);
		// Shows the section title of the account at the given position.
		titleLine.setText(StringUtil.encode(accounts.get(position).getSectionHeader()));

		if (!showHeaderDividers) {
			header.findViewById(R.id.headerDivider).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public int getPositionForSection(int section) {
		// Returns the first account whose header matches SECTIONS[section], or -1 if none does.
		// For example, with headers [DEPOSITS & INVESTMENTS, CREDIT CARDS & LOANS], section 2
		// gives row 1 and section 1 gives -1.
		String sectionHeader = SECTIONS.get(section);

		int position = -1;
		int count = 0;
		for (CesPeekBalanceAccount account : accounts) {
			if (account.getSectionHeader().equals(sectionHeader)) {
				position = count;
				break;
			}

			count++;
		}

		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the index of this account's header in SECTIONS. For example, "CREDIT CARDS &
		// LOANS" gives 2, and an unlisted header gives -1.
		CesPeekBalanceAccount account = accounts.get(position);

		int count = 0;
		int section = -1;

		for (String sectionHeader : SECTIONS) {
			if (account.getSectionHeader().equals(sectionHeader)) {
				section = count;
				break;
			}

			count++;
		}

		return section;
	}

	@Override
	public Object[] getSections() {
		return SECTIONS.toArray();
	}

	/**
	 * @return the showHeaderDividers
	 */
	public boolean isShowHeaderDividers() {
		return showHeaderDividers;
	}

	/**
	 * @param show
	 *            the showHeaderDividers to set
	 */
	public void setShowHeaderDividers(boolean show) {
		this.showHeaderDividers = show;
	}
}
