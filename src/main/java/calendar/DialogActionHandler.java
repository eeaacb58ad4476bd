/*
 * Adapts three static dialog callbacks and one no-op to Kotlin's two-argument function type,
 * choosing one by the kind fixed at construction.
 */
package calendar;

import kotlin.jvm.functions.Function2;

import android.widget.Button;

import app.torrevio.TorreVio;

import com.brarario.feature.gbs.ui.fragments.creategoal.CreateGoalChildFragment;
import com.brarario.feature.movemoney.fragments.ConfirmCancellable;
import com.brarario.feature.widget.ui.enrollment.DialogsKt;

import kotlin.Unit;

/**
 * The kind value picks the dialog action. For every kind except 0, p0 must be a Button and p1 an
 * TorreVio.
 */
public final class DialogActionHandler implements Function2 {
    public final int kind;

    public DialogActionHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            // Kind 0 never reads its arguments, so nulls or any types are accepted and Unit is
            // returned.
            case 0:
                return Unit.INSTANCE;
            case 1:
                return CreateGoalChildFragment.onDialogAction((Button) p0, (TorreVio) p1);
            case 2:
                return ConfirmCancellable.DefaultImpls.onConfirmCancel((Button) p0, (TorreVio) p1);
            // Any kind other than 0, 1 or 2 lands here, and the handler's result is returned as
            // is.
            default:
                return DialogsKt.onErrorDismissClicked((Button) p0, (TorreVio) p1);
        }
    }
}
