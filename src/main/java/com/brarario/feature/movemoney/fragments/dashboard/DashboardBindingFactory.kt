package com.brarario.feature.movemoney.fragments.dashboard

import android.view.View
import com.brarario.feature.movemoney.databinding.FragmentMmDashboardBinding

/**
 * View binding factory for the MoveMoney dashboard screen.
 */
internal object DashboardBindingFactory :
    (View) -> FragmentMmDashboardBinding by FragmentMmDashboardBinding::bind
