package com.brarario.feature.locationservices

import alert.FTDSAlertView
import android.widget.LinearLayout
import android.widget.Toast
import com.brarario.feature.locationservices.model.EntityListItem

/**
 * Shared handler: kind 0 forwards a list item click to [EntityFragment],
 * any other kind shows an alert's title as a toast and runs the optional action.
 */
internal class ViewActionHandler : (Any?) -> Any? {

    @JvmField
    val kind: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val argument: Any?

    constructor(kind: Int, receiver: Any?, argument: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Kind 0 expects an EntityFragment receiver, a List<Entity> argument and an Int? input.
        // Any mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                return EntityFragment.onListItemClicked(receiver as EntityFragment, argument as List<EntityListItem>, input as Int?)
            }
        }
        // Every other kind expects a LinearLayout receiver, an FTDSAlertView input and an optional
        // no-argument action.
        val action = this.argument as (() -> Unit)?
        val context = (receiver as LinearLayout).context
        var value = (input as FTDSAlertView).title
        if (value == null) {
            value = ""
        }
        // Duration 0 is Toast.LENGTH_SHORT. A null title is shown as empty text.
        Toast.makeText(context, value, 0).show()
        if (action != null) action.invoke()
        return Unit
    }
}
