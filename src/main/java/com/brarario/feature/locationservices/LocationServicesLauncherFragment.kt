/*
 * Acts as a navigation destination whose only job is to open LocationServicesActivity: when
 * created, it navigates up to remove itself from the back stack, then starts the activity.
 */
package com.brarario.feature.locationservices

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Launches the LocationServicesActivity
 */
class LocationServicesLauncherFragment: Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(requireContext(), LocationServicesActivity::class.java)
        findNavController().navigateUp()
        startActivity(intent)
    }
}
