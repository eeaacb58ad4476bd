package com.dalvenia.mobilebanking.digital

import android.view.View

/**
 * The action of the precondition success snackbar (PreconditionCollector): its end icon closes the
 * snackbar. Snackbar dismisses itself after any action click, so the listener has nothing more to do;
 * kind tells the callers' actions apart (0: the success snackbar).
 */
class SnackbarDismissListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
