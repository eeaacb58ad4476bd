/*
 * Steps of the transfer flow in declaration order: source account, destination account, amount,
 * date, then review. Unlike the check-deposit flow, the source comes before the destination. Each
 * constant maps to its fragment class through FragmentEnum, and its ordinal gives the step's
 * position.
 */
package com.dalvenia.mobilebanking.menu;

import com.dalvenia.mobilebanking.fragment.BaseFragment;
import com.dalvenia.mobilebanking.fragment.transfer.TransferAmountChoiceFragment;
import com.dalvenia.mobilebanking.fragment.transfer.TransferDateFragment;
import com.dalvenia.mobilebanking.fragment.transfer.TransferFromFragment;
import com.dalvenia.mobilebanking.fragment.transfer.TransferReviewFragment;
import com.dalvenia.mobilebanking.fragment.transfer.TransferToFragment;

public enum TransferState implements FragmentEnum {
    FROM(TransferFromFragment.class),
    TO(TransferToFragment.class),
    AMOUNT(TransferAmountChoiceFragment.class),
    DATE(TransferDateFragment.class),
    REVIEW(TransferReviewFragment.class);

    private Class<? extends BaseFragment> clazz;

    TransferState(Class<? extends BaseFragment> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Class<? extends BaseFragment> getFragment() {
        return clazz;
    }
}
