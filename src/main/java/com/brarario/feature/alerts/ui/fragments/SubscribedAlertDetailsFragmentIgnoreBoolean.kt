/*
 * A function object that takes a Boolean and ignores it.
 */
package com.brarario.feature.alerts.ui.fragments

private object SubscribedAlertDetailsFragmentIgnoreBoolean : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {}
}
