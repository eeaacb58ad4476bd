/*
 * Builds the navigation actions that leave the location details screen, with the FAQ action
 * carrying no arguments. The private constructor leaves only the companion factories, which return
 * NavDirections for the FAQ and scheduler destinations.
 */
package com.brarario.feature.locationservices

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LocationDetailsFragmentDirections private constructor() {
  data class ActionLocationDetailsFragmentToSchedulerWebViewFragment(
    public val scheduleURL: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_locationDetailsFragment_to_schedulerWebViewFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read and holds the URL under "scheduleURL", the key the
        // receiving screen must read.
        val result = Bundle()
        result.putString("scheduleURL", this.scheduleURL)
        return result
      }
  }

  companion object {
    public fun actionLocationDetailsFragmentToFAQFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_locationDetailsFragment_to_FAQFragment)

    public fun actionLocationDetailsFragmentToSchedulerWebViewFragment(scheduleURL: String):
        NavDirections = ActionLocationDetailsFragmentToSchedulerWebViewFragment(scheduleURL)
  }
}
