/*
 * Shows goal categories in a two-column grid; tapping one stores it in the shared createViewModel
 * and navigates to the goal name screen. On view creation it sets up the app bar so its menu
 * action asks for exit confirmation, fetches categories only if none are held yet, then wires the
 * grid and observers. Category lists are collected while the view is at least STARTED and handed
 * to the adapter, and load-state changes go to showLoadState.
 */
package com.brarario.feature.gbs.ui.fragments.creategoal

import viewbinding.viewBinding
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.RecyclerWithTitleLayoutBinding
import com.brarario.feature.gbs.ui.adapters.GoalCategoryListRecyclerViewAdapter
import com.brarario.feature.gbs.util.setupAppBar
import com.brarario.feature.gbs.util.showLoadState
import com.brarario.feature.gbs.util.updateTitleInChildFragment
import kotlinx.coroutines.launch

class GoalCategoryListFragment : CreateGoalChildFragment(R.layout.recycler_with_title_layout) {

    private val binding by viewBinding(RecyclerWithTitleLayoutBinding::bind)

    /**
     * Lazy, so one adapter serves every view this fragment creates; the category is saved before
     * navigating so the next screen can read it from the view model.
     */
    internal val adapter by lazy {
        GoalCategoryListRecyclerViewAdapter { goalCategory ->
            createViewModel.setGoalCategory(goalCategory)
            findNavController().navigate(
                GoalCategoryListFragmentDirections.actionToGoalNameFragment()
            )
        }
    }

    private fun configureObservers() {
        viewLifecycleOwner.lifecycleScope.launch {

            // Collection pauses below STARTED and restarts on return, then receives the flow's
            // current list.
            createViewModel.categoriesFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                adapter.apply {
                    goalCategories = it
                }
            }
        }
        createViewModel.loadState.observe(viewLifecycleOwner) {
            showLoadState(it)
        }
    }

    private fun configureRecyclerView() {
        binding.recyclerView.apply {
            adapter = this@GoalCategoryListFragment.adapter
            layoutManager = GridLayoutManager(this@GoalCategoryListFragment.context, 2)
        }
    }

    private fun configureViews() {
        configureRecyclerView()
        binding.title.apply {
            text = getString(R.string.category_selection_title)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar(addBar = true, showBackIcon = true, onAttach = {
            hostFragment.attachMenu(getString(R.string.create_savings_goal_page_title)) {
                showExitConfirmationDialog()
            }
        })
        createViewModel.completeLoadingState()
        // Skips refetching when categories are already loaded, such as after navigating back here.
        if (createViewModel.categoriesFlow.value.isEmpty()) {
            createViewModel.fetchGoalCategories()
        }
        configureViews()
        configureObservers()
        updateTitleInChildFragment(R.string.create_savings_goal_title)
    }
}
