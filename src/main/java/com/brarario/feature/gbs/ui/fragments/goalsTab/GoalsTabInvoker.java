/*
 * Returns an object from one of four static factories chosen by kind, and holds no other state.
 * Kind 0 calls GoalsTabHostFragment.emptyContentAction, 1 calls
 * StatementAdapterItem.createSerializer, 2 calls PayeesFragment.createSharedViewModelFactory, and
 * any other value calls NavigationKeys.createSerializer. Every invoke() calls the factory again;
 * nothing is cached here.
 */
package com.brarario.feature.gbs.ui.fragments.goalsTab;

import J8.a_2;

import com.brarario.feature.idproof.models.StatementAdapterItem;
import com.brarario.feature.movemoney.fragments.manage.payees.PayeesFragment;
import com.brarario.feature.pointofentry.support.model.NavigationKeys;

/**
 * Lambda invoker that dispatches to a static method selected by kind.
 */
public final class GoalsTabInvoker implements a_2 {

    public final int kind;

    public GoalsTabInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return GoalsTabHostFragment.emptyContentAction();
            case 1:
                return StatementAdapterItem.createSerializer();
            case 2:
                return PayeesFragment.createSharedViewModelFactory();
            default:
                return NavigationKeys.createSerializer();
        }
    }
}
