package com.brarario.feature.movemoney.fragments;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.widget.Button;

import com.brarario.feature.movemoney.fragments.manage.externalaccounts.ExternalAccountBrokerageModifyFragment;

import app.torrevio.TorreVio;

/**
 * Two-argument callback that receives a Button and an TorreVio. Selector 0 goes to
 * MoveMoneyBaseFragment, and every other value goes to ExternalAccountBrokerageModifyFragment.
 */
public final class MoveMoneyButtonAction implements Function2 {
    // Chooses which fragment's button handler this instance forwards to.
    public final int selector;
    public final Function0 target;

    public MoveMoneyButtonAction(Function0 function0, int i) {
        this.selector = i;
        this.target = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.target;
        switch (this.selector) {
            case 0:
                return MoveMoneyBaseFragment.handleDialogButton(function0, (Button) obj, (TorreVio) obj2);
            default:
                return ExternalAccountBrokerageModifyFragment.handleDialogButton(function0, (Button) obj, (TorreVio) obj2);
        }
    }
}
