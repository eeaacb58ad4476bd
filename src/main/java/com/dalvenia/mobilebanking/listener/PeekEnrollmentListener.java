package com.dalvenia.mobilebanking.listener;

import com.dalvenia.mobilebanking.model.CesPeekBalanceSetupItem;

import java.util.List;

/**
 * Called by 'Additional Accounts' Activities and their Fragments. This interface
 * provides a way for the fragment to show a progress bar after one or more
 * date/account combinations are updated.
 */
public interface PeekEnrollmentListener {

	/**
	 * One or more account/date mappings were updated, so a progress bar
	 * should be shown while the updates are submitted.
	 *
	 * @param updatingItems A list of the {@code CesPeekBalanceSetupItem}
	 *                      corresponding to the updates that were just applied.
	 */
	void startUpdateForItems(List<CesPeekBalanceSetupItem> updatingItems);

	/**
	 * Called by the button in the custom progress bar view. Clicking it means that
	 * the user wants to try the entire update process again.
	 */
	void reloadAllData();
}
