/*
 * Carries the single required scheduleURL navigation argument and converts it to and from a Bundle
 * or a SavedStateHandle under the key "scheduleURL". The to methods write that one key, and the
 * from factories read it back and throw IllegalArgumentException when the key is absent or holds
 * null, so every instance they build has a non-null URL.
 */
package com.brarario.feature.locationservices

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

internal data class SchedulerWebViewFragmentArgs(
    val scheduleURL: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("scheduleURL", this.scheduleURL)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("scheduleURL", this.scheduleURL)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SchedulerWebViewFragmentArgs {
            // The bundle gets this class's loader before any value is read from it.
            bundle.setClassLoader(SchedulerWebViewFragmentArgs::class.java.classLoader)
            val __scheduleURL : String?
            if (bundle.containsKey("scheduleURL")) {
                __scheduleURL = bundle.getString("scheduleURL")
                // A key that is present but holds null is rejected separately from a missing key,
                // so the two failures give different messages.
                if (__scheduleURL == null) {
                    throw IllegalArgumentException("Argument \"scheduleURL\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scheduleURL\" is missing and does not have an android:defaultValue")
            }
            return SchedulerWebViewFragmentArgs(__scheduleURL)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SchedulerWebViewFragmentArgs {
            // Applies the same two checks as fromBundle, using the handle's contains and get
            // instead of the bundle's.
            val __scheduleURL : String?
            if (savedStateHandle.contains("scheduleURL")) {
                __scheduleURL = savedStateHandle.get<String>("scheduleURL")
                if (__scheduleURL == null) {
                    throw IllegalArgumentException("Argument \"scheduleURL\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"scheduleURL\" is missing and does not have an android:defaultValue")
            }
            return SchedulerWebViewFragmentArgs(__scheduleURL)
        }
    }
}
