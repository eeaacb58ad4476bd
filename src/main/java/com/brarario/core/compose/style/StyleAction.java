/*
 * Function0 that either runs the wrapped action itself or hands it to
 * AmountNetworkViewModel.runAction, depending on the kind fixed at construction.
 */
package com.brarario.core.compose.style;

import com.brarario.feature.movemoney.viewmodel.transfer.amount.AmountNetworkViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StyleAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public StyleAction(Function0 function0, int kind) {
        this.kind = kind;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 discards the action's return value and yields Unit.
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 returns runAction's own result.
                return AmountNetworkViewModel.runAction(this.action);
        }
    }
}
