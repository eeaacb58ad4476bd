package com.brarario.core.preconditions

/**
 * A precondition when added indicates something is preventing the currentEmail being checked
 * from receiving email.
 *
 * @param currentEmail currentEmail address.
 */
class EmailHardBounce(val currentEmail: String?) : Precondition<Unit>(isDismissible = false)
