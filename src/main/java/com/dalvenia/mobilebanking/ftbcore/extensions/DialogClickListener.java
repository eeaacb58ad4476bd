/*
 * Wraps a Kotlin no-argument function as a dialog click listener, running it on every click.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogClickListener
        implements DialogInterface.OnClickListener {
    public final Function0 action;

    public DialogClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog and the button index are ignored, and a null action makes a click do nothing.
        Function0 action = this.action;
        if (action != null) {
            action.invoke();
        }
    }
}
