/*
 * Adds check-deposit steps to the amount callbacks: choosing the deposit account, confirming the
 * captured check images and retaking photos.
 */
package com.dalvenia.mobilebanking.listener;

import com.dalvenia.mobilebanking.model.RemoteDepositEligibleAccount;

public interface CheckDepositListener extends SelectAmountListener {
    /**
     * Keys for values passed between deposit steps; TO_ACCOUNT_KEY holds the same string as
     * TransferListener's.
     */
    public static final String ELIGIBLE_ACCOUNTS_KEY = "eligible_accounts";
    public static final String TO_ACCOUNT_KEY = "to_account";
    public static final String DEPOSIT_LIMIT_KEY = "deposit_limit";

    void retakePhotos();

    void selectedDepositAccount(RemoteDepositEligibleAccount eligibleAccount);

    void selectedCheckImages();


}
