/*
 * Lists the accounts a transfer can go to and reports the tapped one through selectedToAccount.
 * The list starts from AccountsManager.getAccounts and keeps, in their original order, only the
 * accounts that allow transfers in and whose id differs from the from account in the arguments. A
 * non-selectable header sits above the rows and says when no account qualifies.
 */
package com.dalvenia.mobilebanking.fragment.transfer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.adapter.SelectAccountAdapter;
import com.dalvenia.mobilebanking.listener.TransferListener;
import com.dalvenia.mobilebanking.manager.AccountsManager;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

@AndroidLayout(R.layout.transfer_to_fragment)
public class TransferToFragment extends BaseTransferFragment implements AdapterView.OnItemClickListener {
	@AndroidView
	private ListView accountListView;

	private SelectAccountAdapter adapter;

	private View listHeaderView;

	/**
	 * Same order as the adapter rows, so a row position minus one for the header indexes into it.
	 */
	private List<CesAccount> sortedAccounts;

	@Override
	protected void afterAutowire(Bundle savedInstanceState) {
		listHeaderView = getLayoutInflater(savedInstanceState).inflate(R.layout.account_header, accountListView, false);
		accountListView.addHeaderView(listHeaderView, null, false);
		accountListView.setHeaderDividersEnabled(false);
		accountListView.setOnItemClickListener(this);

		setUpListView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header, which is not selectable and never reaches here; the first
		// account is at position 1, which is index 0.
		CesAccount account = sortedAccounts.get(position - 1);
		listener.selectedToAccount(account);
	}

	private void setUpListView() {
		sortedAccounts = accountsListByEligibleToAccounts();

		TextView headerText = (TextView) listHeaderView.findViewById(R.id.headerText);
		headerText.setClickable(true);
		headerText.setFocusable(true);
		if (sortedAccounts.isEmpty()) {
			headerText.setText(StringUtil.encode("No Eligible To Accounts"));
		} else {
			headerText.setText(StringUtil.encode("TRANSFER TO..."));
		}

		adapter = new SelectAccountAdapter(getActivity(), sortedAccounts);
		accountListView.setAdapter(adapter);
	}

	private ArrayList<CesAccount> accountsListByEligibleToAccounts() {
		List<CesAccount> accounts = AccountsManager.getAccounts();
		CesAccount fromAccount = (CesAccount) getArguments().getSerializable(TransferListener.FROM_ACCOUNT_KEY);

		ArrayList<CesAccount> eligibleAccounts = new ArrayList<>();
		for (CesAccount account : accounts) {
			// Accounts are compared by id with equals, so the from account is dropped even when it
			// is a different object.
			if (account.isTransferToOk() && !account.getId().equals(fromAccount.getId())) {
				eligibleAccounts.add(account);
			}
		}

		return eligibleAccounts;
	}
}
