/*
 * Builds the navigation actions that leave the location services screen. Each nested data class
 * pairs a fixed action id with the arguments Bundle the destination reads. The companion functions
 * create these actions and return them typed as NavDirections. The Bundle is rebuilt on every
 * read, so it always carries the values the action currently holds.
 */
package com.brarario.feature.locationservices

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.locationservices.model.DalveNiaEntity
import java.io.Serializable

class LocationServicesFragmentDirections private constructor() {
    data class ActionLocationServicesFragmentToLocationDetailsFragment(
        val entity: DalveNiaEntity
    ) : NavDirections {
        override val actionId: Int = 
            R.id.action_locationServicesFragment_to_locationDetailsFragment
    
        override val arguments: Bundle get() = Bundle().apply {
            // Checks the entity's declared class at runtime and stores the entity under the key
            // "entity", as a Parcelable if it is one and otherwise as a Serializable. If the type
            // is neither, reading arguments throws, which means navigation fails when it asks for
            // them.
            if (Parcelable::class.java.isAssignableFrom(DalveNiaEntity::class.java)) {
                    putParcelable("entity", this@ActionLocationServicesFragmentToLocationDetailsFragment.entity as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(DalveNiaEntity::class.java)) {
                    putSerializable("entity", this@ActionLocationServicesFragmentToLocationDetailsFragment.entity as
                        Serializable)
            } else {
                throw UnsupportedOperationException(DalveNiaEntity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    data class ActionLocationServicesFragmentToSchedulerWebViewFragment(
        val scheduleURL: String
    ) : NavDirections {
        override val actionId: Int = 
            R.id.action_locationServicesFragment_to_schedulerWebViewFragment
    
        override val arguments: Bundle get() = Bundle().apply {
            // Stored under the key "scheduleURL", so the receiving destination must read the
            // argument by that exact name.
            putString("scheduleURL", this@ActionLocationServicesFragmentToSchedulerWebViewFragment.scheduleURL)
        }
    }

    companion object {
        fun actionLocationServicesFragmentToLocationDetailsFragment(entity: DalveNiaEntity):
                NavDirections =
                ActionLocationServicesFragmentToLocationDetailsFragment(entity)

        fun actionLocationServicesFragmentToSchedulerWebViewFragment(scheduleURL: String):
                NavDirections = ActionLocationServicesFragmentToSchedulerWebViewFragment(scheduleURL)
    }
}
