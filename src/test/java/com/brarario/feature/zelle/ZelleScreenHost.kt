package com.brarario.feature.zelle

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import appbar.FTDSAppBarHost
import appbar.FTDSCollapsingAppBar
import bottomnavigation.FTDSBottomNavigationHost
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.marketing.momentum.providers.MMTOnboardDataProvider
import com.brarario.core.marketing.momentum.providers.MMTOnboardProfileProvider
import com.brarario.feature.zelle.extensions.createZelleViewModel
import com.dalvenia.mobilebanking.digital.review.AppReviewPreferences
import com.dalvenia.mobilebanking.digital.review.AppReviewViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import review.ReviewViewModelProvider

/**
 * The frame the Zelle screens need from their activity, as MainActivity gives it (an app bar and a
 * bottom bar, which BaseFragment sets up and hides, the app-review model that a payment counts in,
 * and the activity's view models), around a NavHost on the Zelle graph, entered at ZelleHostFragment with the arguments that the
 * Move Money hub or a feature link gives it.
 */
class ZelleScreenHost : AppCompatActivity(), FTDSAppBarHost, FTDSBottomNavigationHost, ReviewViewModelProvider {
    private lateinit var bar: FTDSCollapsingAppBar
    private lateinit var bottomBar: BottomNavigationView

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
        // As MainActivity does: the Zelle state that the screens share with the rest of the app.
        createZelleViewModel()
        // and the onboarding checklist model that enrolling records its completion in.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                MMTOnboardViewModel(MMTOnboardProfileProvider(), MMTOnboardDataProvider()) as T
        })[MMTOnboardViewModel::class.java]
        bar = FTDSCollapsingAppBar(this, null)
        bottomBar = BottomNavigationView(this)
        val container = FragmentContainerView(this).apply { id = View.generateViewId() }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar)
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bottomBar)
        })
        val host = NavHostFragment.create(R.navigation.zelle_host_navigation, intent.extras)
        supportFragmentManager.beginTransaction().replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
    }

    val navController get() = (supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController

    override fun getAppBar(): FTDSCollapsingAppBar = bar

    override fun setDefaultAppBarOptions() {}

    override fun getBottomNavigationView(): BottomNavigationView = bottomBar

    override fun getViewModel(): AppReviewViewModel =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AppReviewViewModel(AppReviewPreferences(application)) as T
        })[AppReviewViewModel::class.java]
}
