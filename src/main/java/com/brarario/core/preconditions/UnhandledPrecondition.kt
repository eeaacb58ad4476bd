/*
 * Non-dismissible Unit precondition that carries no fields.
 */
package com.brarario.core.preconditions

class UnhandledPrecondition : Precondition<Unit>(isDismissible = false)
