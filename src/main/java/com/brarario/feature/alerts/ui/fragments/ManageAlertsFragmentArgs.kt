/*
 * Carries the optional alert subscription and subscription type passed to the manage-alerts
 * screen, and converts them to and from a Bundle or a SavedStateHandle. Both writers and both
 * readers use the same keys, "subscription" and "subscription_type", so toBundle pairs with
 * fromBundle and toSavedStateHandle pairs with fromSavedStateHandle. The subscription is stored as
 * Parcelable if its class implements that, otherwise as Serializable. An absent key reads back as
 * null, matching the constructor defaults.
 */
package com.brarario.feature.alerts.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.alerts.network.model.AlertSubscription
import java.io.Serializable

data class ManageAlertsFragmentArgs(
    val subscription: AlertSubscription? = null,
    val subscriptionType: String? =null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the declared class, not the value, so a null subscription is still
        // written under the key as null. If the class implements neither interface, nothing is
        // written, and fromBundle later reads null.
        if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
            result.putParcelable("subscription", this.subscription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
            result.putSerializable("subscription", this.subscription as Serializable?)
        }
        result.putString("subscription_type",  this.subscriptionType)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
            result.set("subscription", this.subscription as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
            result.set("subscription", this.subscription as Serializable?)
        }
        result.set("subscription_type", this.subscriptionType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageAlertsFragmentArgs {
            // Sets the bundle's class loader to this class's loader so the stored subscription can
            // be unmarshalled when it is read.
            bundle.classLoader = ManageAlertsFragmentArgs::class.java.getClassLoader()
            val __subscription : AlertSubscription?
            if (bundle.containsKey("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
                    // Parcelable and Serializable values both come back through the untyped get
                    // and are then cast. A present key whose class supports neither interface
                    // throws instead.
                    __subscription = bundle.get("subscription") as AlertSubscription?
                } else {
                    throw UnsupportedOperationException(AlertSubscription::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subscription = null
            }
            val __subscriptionType: String? = if (bundle.containsKey("subscription_type")) {
                bundle.getString("subscription_type")
            }else null
            return ManageAlertsFragmentArgs(__subscription, __subscriptionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ManageAlertsFragmentArgs {
            val __subscription : AlertSubscription?
            if (savedStateHandle.contains("subscription")) {
                if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java) ||
                        Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
                    __subscription = savedStateHandle.get<AlertSubscription?>("subscription")
                } else {
                    throw UnsupportedOperationException(AlertSubscription::class.java.getName() +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subscription = null
            }
            val __subscriptionType: String? =if (savedStateHandle.contains("subscription_type")) savedStateHandle["subscription_type"]
            else null
            return ManageAlertsFragmentArgs(__subscription, __subscriptionType)
        }
    }
}
