/*
 * Shows the goals tab landing screen as a recycler fed by the GoalsTabViewModel shared through
 * GoalsTabChildFragment, with pull-to-refresh repeating the same request. The adapter's click
 * callbacks first call preparation methods on the host fragment and then navigate, so that state
 * is set before the destination opens. onStart configures the app bar, tracks the landing, hides
 * bottom navigation and requests data. onStop shows bottom navigation again, so the two calls stay
 * paired each time the screen becomes visible and then hidden.
 */
package com.brarario.feature.gbs.ui.fragments.goalsTab

import com.brarario.feature.gbs.util.hideBottomNavigation
import com.brarario.feature.gbs.util.showBottomNavigation
import viewbinding.viewBinding
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import appbar.FTDSCollapsingAppBar
import bottomnavigation.FTDSBottomNavigationHost
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.FragmentGoalsTabEntryBinding
import com.brarario.feature.gbs.model.LoadingState
import com.brarario.feature.gbs.ui.adapters.GoalsTabRecyclerAdapter
import com.brarario.feature.gbs.util.GbsAnalyticState
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.showSomethingNotRightError
import window.AppBarHostActivity

internal class GoalsTabEntryFragment : GoalsTabChildFragment(R.layout.fragment_goals_tab_entry) {

    private val binding: FragmentGoalsTabEntryBinding by viewBinding(FragmentGoalsTabEntryBinding::bind)
    private val analytics: AnalyticsProvider by lazy { AnalyticsProvider() }
    /**
     * Built on first access in onViewCreated. It reads hostFragment, so it must not be touched
     * before this fragment is attached two levels below the host. It lives as long as the
     * fragment, not just the view.
     */
    private val adapter: GoalsTabRecyclerAdapter by lazy {
        GoalsTabRecyclerAdapter(
            analytics,
            hostFragment.featureFlagProvider,
            null,
            onAddMoneyToGoalClick = {
                findNavController().navigate(R.id.gbs_goalsTabRecyclerPickerFragment)
            },
            onCreateGoalClick = {
                viewModel.goalsTabInfo.value?.accounts?.let {
                    hostFragment.prepareCreateGoalVMForCreate(it)
                }
                findNavController().navigate(
                    R.id.gbs_create_goals_graph
                )
            },
            onGoalCardClick = { goal ->
                hostFragment.prepareGoalDetailsViewModel(goal)
                findNavController().navigate(
                    R.id.gbs_goal_details_graph
                )
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // On each resume, every file listed directly in the app's external pictures directory is
        // deleted. Nothing happens if the directory is unavailable or cannot be listed.
        requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.listFiles()?.forEach { file ->
            file.delete()
        }
        hostFragment.detailsViewModel.updateShouldShowCelebration(true)
    }

    override fun onStart() {
        super.onStart()
        setupAppbar()
        analytics.track(GbsAnalyticState.GOALS_TAB_LANDING)
        hostFragment.detachMenu()
        // Requires the host activity to implement FTDSBottomNavigationHost, and the same cast is
        // repeated in onStop.
        hideBottomNavigation(hostFragment.activity as FTDSBottomNavigationHost)
        showLoadState(LoadingState.COMPLETE)
        // Runs on every start, so returning from the create or details flows reloads the list.
        viewModel.getGoalsTabInfo()
    }

    override fun onStop() {
        super.onStop()
        showBottomNavigation(hostFragment.activity as FTDSBottomNavigationHost)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        /**
         *  set up the recycler
         */
        binding.goalsTabRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.goalsTabRecycler.adapter = adapter
        // The spinner is not cleared here; the loadState observer turns it off once the state
        // leaves LOADING.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getGoalsTabInfo()
        }
    }

    private fun setupAppbar() {
        (activity as? AppBarHostActivity)?.let {
            it.setDefaultAppBarOptions()
            it.appBar.setExpanded(true)
            // A STANDARD bar gets the tab title and an AMOUNT bar an empty amount title; the
            // subtitle is cleared in both cases.
            when (it.appBar.type) {
                FTDSCollapsingAppBar.Type.STANDARD -> {
                    it.appBar.title = getString(R.string.savings_tab_title)
                }
                FTDSCollapsingAppBar.Type.AMOUNT -> {
                    it.appBar.setAmountTitle("")
                }
            }
            it.appBar.subtitle = ""
        }
    }

    private fun setupObservers() {
        // Tied to viewLifecycleOwner, so these observers end with the view and are registered
        // again on each onViewCreated without piling up.
        viewModel.goalsTabInfo.observe(viewLifecycleOwner) { info ->
            adapter.updateInfo(info)
        }
        viewModel.loadState.observe(viewLifecycleOwner) { state ->
            binding.swipeRefresh.isRefreshing = state == LoadingState.LOADING
            if (state == LoadingState.ERROR) {
                showSomethingNotRightError()
            }
        }
    }
}
