/*
 * Non-dismissible Unit precondition that holds no data of its own.
 */
package com.brarario.core.preconditions

class TermsAndConditions : Precondition<Unit>(isDismissible = false)
