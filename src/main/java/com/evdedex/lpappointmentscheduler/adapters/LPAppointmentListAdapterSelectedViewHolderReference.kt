/*
 * Exposes the adapter's selectedViewHolder as a bound mutable property reference. get and set read
 * and write that field on the receiver adapter, and name, signature and owner describe the
 * property.
 */
package com.evdedex.lpappointmentscheduler.adapters

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.reflect.KDeclarationContainer

internal class LPAppointmentListAdapterSelectedViewHolderReference(receiver: LPAppointmentListAdapter) : MutablePropertyReference0(receiver) {
    public override fun get(): Any? {
        return (receiver as LPAppointmentListAdapter).selectedViewHolder
    }

    /**
     * The cast throws for any value that is not a ViewHolder, including null.
     */
    public override fun set(value : Any?) {
        (receiver as LPAppointmentListAdapter).selectedViewHolder = value as LPAppointmentListAdapter.ViewHolder
    }

    public override val name: kotlin.String
        get() = "selectedViewHolder"

    public override fun getSignature(): kotlin.String {
        return "getSelectedViewHolder()Lcom/evdedex/lpappointmentscheduler/adapters/LPAppointmentListAdapter\$ViewHolder;"
    }

    public override fun getOwner(): KDeclarationContainer {
        return LPAppointmentListAdapter::class
    }

}
