package com.dalvenia.mobilebanking.digital.placeholder

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.dalvenia.mobilebanking.digital.R
import bottomnavigation.FTDSBottomNavigationHost
import window.AppBarHostActivity

class PlaceholderFragment : Fragment(R.layout.placeholder_fragment) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The app bar title mirrors the label of the selected bottom-navigation item; if the
        // activity is not a FTDSBottomNavigationHost, the title falls back to an empty string.
        val title = (requireActivity() as? FTDSBottomNavigationHost)?.let {
            val navigationView = it.bottomNavigation
            val menuItem = navigationView.menu.findItem(
                navigationView.selectedItemId
            )
            menuItem.title.toString()
        } ?: ""
        (requireActivity() as? AppBarHostActivity)?.let {
            it.setDefaultAppBarOptions()
            it.appBar.title = title
            it.appBar.subtitle = ""
            it.appBar.setExpanded(true)
        }
    }
}
