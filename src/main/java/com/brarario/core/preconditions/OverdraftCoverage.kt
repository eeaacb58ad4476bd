/*
 * A dismissible precondition whose result carries no value (Unit).
 */
package com.brarario.core.preconditions

class OverdraftCoverage : Precondition<Unit>(isDismissible = true)
