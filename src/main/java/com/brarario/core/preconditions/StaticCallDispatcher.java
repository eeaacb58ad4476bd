/*
 * Chooses one of three static factories by opcode and returns what that factory creates. No target
 * object is stored, so instances differ only in their opcode.
 */
package com.brarario.core.preconditions;

import functions.NoArgCallback;

import com.brarario.feature.accountopen.models.AccountOpenActionType;
import com.brarario.feature.directdeposit.DirectDepositFragment;

// Invocations of static methods
public final class StaticCallDispatcher implements NoArgCallback {
    public final int mOpcode;

    public StaticCallDispatcher(int opcode) {
        this.mOpcode = opcode;
    }

    @Override
    public final Object invoke() {
        // Opcodes 0 and 1 are named, and any other value falls to the DirectDepositFragment
        // branch.
        switch (mOpcode) {
            case 0:
                return PreconditionActivity.getLoggingService();
            case 1:
                return AccountOpenActionType.createSerializer();
            default:
                return DirectDepositFragment.createLazyValue();
        }
    }
}
