/*
 * Waiting texts that VerifyOOBViewModel.message looks up by name with valueOf. It builds the name
 * from the retry count rounded down to an even number, so renaming a constant or breaking the
 * MFA_ERROR_OOB_PENDING_ plus even-number pattern makes that lookup throw.
 */
package com.brarario.feature.preconditionsui.viewstate

enum class MFAOOBPendingMessages(var oobPendingMessage: String) {
    MFA_ERROR_OOB_PENDING_0("Ugh, isn't waiting the worst?"),
    /**
     * Chosen for retry counts 2 and 3.
     */
    MFA_ERROR_OOB_PENDING_2("Ugh, isn't waiting the worst?"),
    MFA_ERROR_OOB_PENDING_4("It's not you. It's us."),
    MFA_ERROR_OOB_PENDING_6("We promise your page isn't frozen."),
    MFA_ERROR_OOB_PENDING_8("Don't give up hope."),
    MFA_ERROR_OOB_PENDING_10("It's OK to go grab some coffee, we'll be right here."),
    MFA_ERROR_OOB_PENDING_12("Our loading indicator is getting tired too..."),
    MFA_ERROR_OOB_PENDING_14("Uh oh, this is taking longer than we thought it would."),
    MFA_ERROR_OOB_PENDING_16("We know you have better things to do than sit here and wait"),
    MFA_ERROR_OOB_PENDING_18("I think we’re almost there..."),
    MFA_ERROR_OOB_PENDING_20("We're really sorry about this");
}
