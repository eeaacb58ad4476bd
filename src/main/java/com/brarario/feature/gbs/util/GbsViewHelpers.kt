package com.brarario.feature.gbs.util

import android.view.View
import bottomnavigation.FTDSBottomNavigationHost
import navbar.hideFTDSNavBar
import navbar.showFTDSNavBar

/** Hides the soft keyboard shown for this view's window. */
internal fun View.hideKeyboard() = app.view.hideKeyboard(this)

internal fun hideBottomNavigation(host: FTDSBottomNavigationHost) = host.hideFTDSNavBar()

internal fun showBottomNavigation(host: FTDSBottomNavigationHost) = host.showFTDSNavBar()
