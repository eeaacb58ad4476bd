/*
 * Chooses which amount screen to embed in R.id.amountFragment. When to_account's type is in the
 * credit-card list, TransferCreditAmountFragment is embedded once account details matching that
 * account are in the arguments; until then, the listener is asked to load them. Every other type
 * gets TransferAmountFragment. receiveUpdatedAccountDetails embeds a child from newly supplied
 * details. hasLoadedChildFragment records that a child was embedded, and activity results reaching
 * this fragment are passed on to its children.
 */
package com.dalvenia.mobilebanking.fragment.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cardinalsolutions.android.arch.autowire.AndroidLayout;
import com.cardinalsolutions.android.arch.autowire.SaveInstance;
import com.lanlevel.fth.R;
import com.dalvenia.mobilebanking.model.CesAccount;
import com.dalvenia.mobilebanking.model.CesAccountDetail;

import java.util.Arrays;

@AndroidLayout(R.layout.amount_choice_fragment)
public class TransferAmountChoiceFragment extends BaseTransferFragment {

    @SaveInstance
    private boolean hasLoadedChildFragment;

    @Override
    protected void afterAutowire(Bundle savedInstanceState) {
        if (!hasLoadedChildFragment) {
            // to_account must be present, since it is dereferenced here and below.
            if (isCreditCardToType()) {
                CesAccountDetail detail = (CesAccountDetail) getArguments().getSerializable("details_key");
                CesAccount toAccount = (CesAccount) getArguments().getSerializable("to_account");
                // Details are reused only when their account id equals to_account's id. Missing
                // details, or details for another account, go to the else branch.
                if (detail != null && toAccount.getId().equals(detail.getAccountId())) {
                    TransferCreditAmountFragment tcaf = new TransferCreditAmountFragment();
                    tcaf.setArguments(getArguments());
                    getChildFragmentManager().beginTransaction().replace(R.id.amountFragment, tcaf).commit();
                    hasLoadedChildFragment = true;
                } else { 
                	// Nothing is embedded and the flag stays false, so the choice is made again on
                	// recreation or when receiveUpdatedAccountDetails is called.
                	listener.loadAccountDetails();
                }
            } else {
                TransferAmountFragment taf = new TransferAmountFragment();
                taf.setArguments(getArguments());
                getChildFragmentManager().beginTransaction().replace(R.id.amountFragment, taf).commit();
                hasLoadedChildFragment = true;
            }
        }
    }

    /**
     * With non-null details and a credit-card destination, the credit child is embedded; any other
     * case falls back to the plain amount child. The details are put into getArguments() itself,
     * so this fragment's own arguments gain them too.
     */
    public void receiveUpdatedAccountDetails(CesAccountDetail detail) {
    	if (detail != null && isCreditCardToType()) {
        	Bundle args = getArguments();
			args.putSerializable("details_key", detail);
        	TransferCreditAmountFragment tcaf = new TransferCreditAmountFragment();
        	tcaf.setArguments(args);
        	// commitAllowingStateLoss lets the replace proceed even when this runs after the state
        	// was saved; the trade-off is that the transaction may be missing after a restore.
        	getChildFragmentManager().beginTransaction().replace(R.id.amountFragment, tcaf).commitAllowingStateLoss();
        	hasLoadedChildFragment = true;
        } else {
            TransferAmountFragment taf = new TransferAmountFragment();
            taf.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(R.id.amountFragment, taf).commitAllowingStateLoss();
            hasLoadedChildFragment = true;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TransferCreditAmountFragment starts its activity through getParentFragment(), so results
        // land here and must be forwarded to the children. A replaced child leaves a null entry in
        // getFragments(), which is skipped.
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f != null) {
                f.onActivityResult(requestCode, resultCode, data);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Membership is an exact match on one entry of this comma-joined list.
     */
    private boolean isCreditCardToType() {
        // Example: type "MCC" gives true, "MC" gives false. A missing to_account throws
        // NullPointerException here.
        return Arrays.asList("BAC,MCC,RCD,RCC".split(",")).contains(((CesAccount) getArguments().getSerializable("to_account")).getAccountType());
    }

}
