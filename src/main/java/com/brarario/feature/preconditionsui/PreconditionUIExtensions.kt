/*
 * Typed accessors that let a fragment reach its host activity. Each one calls requireActivity(),
 * which throws IllegalStateException when the fragment is not attached. It then safe-casts the
 * result to the expected host class. A host of any other class also ends in IllegalStateException,
 * whose message names the fragment. Call these only while the fragment is attached.
 */
package com.brarario.feature.preconditionsui

import androidx.fragment.app.Fragment

import com.brarario.feature.preconditionsui.activity.ActionRequiredActivity
import com.brarario.feature.preconditionsui.activity.CreateDefaultContactActivity
import com.brarario.feature.preconditionsui.activity.EmailHardBounceActivity
import com.brarario.feature.preconditionsui.activity.MFAActivity
import com.brarario.feature.preconditionsui.activity.TermsAndConditionsActivity

/**
 * Returns the host already typed, so callers can read members like evalRiskToken or
 * phoneNumberViewModel without casting.
 */
fun Fragment.requireMFAActivity(): MFAActivity {
    return requireActivity() as? MFAActivity ?: throw IllegalStateException("Fragment $this not attached to an MFAActivity")
}
fun Fragment.requireActionRequiredActivity(): ActionRequiredActivity {
    return requireActivity() as? ActionRequiredActivity
        ?: throw IllegalStateException("Fragment $this not attached to an ActionRequiredActivity")
}
fun Fragment.requireEmailHardBounceActivity(): EmailHardBounceActivity {
    return requireActivity() as? EmailHardBounceActivity
        ?: throw IllegalStateException("Fragment $this not attached to an EmailHardBounceActivity")
}

fun Fragment.requireDefaultContactActivity(): CreateDefaultContactActivity {
    return requireActivity() as? CreateDefaultContactActivity
        ?: throw IllegalStateException("Fragment $this not attached to an CreateDefaultContactActivity")
}

fun Fragment.requireTermsAndConditionsActivity(): TermsAndConditionsActivity {
    return requireActivity() as? TermsAndConditionsActivity
        ?: throw IllegalStateException("Fragment $this not attached to an TermsAndConditionsActivity")
}
