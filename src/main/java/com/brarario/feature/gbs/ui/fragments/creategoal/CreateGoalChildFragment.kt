/*
 * Gives every create-goal screen shared state by reaching two fragment levels up to the goals-tab
 * host and lazily borrowing its view models, so all child screens work on one CreateGoalViewModel.
 * Lifecycle overrides restore that view model from a saved bundle, save it back, and hide the
 * bottom navigation on each resume. The photo helper draws the goal image, opens the host's picker
 * on tap, and stores each picked photo before redrawing.
 */
package com.brarario.feature.gbs.ui.fragments.creategoal

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bottomnavigation.FTDSBottomNavigationHost
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.GoalPhotoWithEditOverlayBinding
import com.brarario.feature.gbs.model.GoalCategory
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabHostFragment
import com.brarario.feature.gbs.ui.fragments.goalsTab.GoalsTabViewModel
import com.brarario.feature.gbs.util.getFileElseNull
import com.brarario.feature.gbs.util.setupForGoalImage
import app.torrevio.TorreVio as ActionDialog
import kotlinx.coroutines.launch
import com.brarario.feature.gbs.util.hideBottomNavigation

/**
 * Base fragment for all Create Goal flow screens.
 * Provides shared access to:
 * - CreateGoalViewModel (host-scoped)
 * - GoalsTabViewModel (host-scoped)
 * - Common utilities (exit flow, photo picker, exit confirmation dialog)
 */
abstract class CreateGoalChildFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId) {

    // Get the hosting GoalsTabHostFragment (parent of the parent fragment)
    val hostFragment: GoalsTabHostFragment by lazy {
        // The cast throws if the grandparent is not a GoalsTabHostFragment, and the lookup needs
        // the fragment attached.
        requireParentFragment().requireParentFragment() as GoalsTabHostFragment
    }

    // Host-scoped ViewModels
    internal val createViewModel: CreateGoalViewModel by lazy {
        // Taken from the host, so values entered on one child screen are seen by the next.
        hostFragment.createViewModel
    }

    val goalsTabViewModel: GoalsTabViewModel by lazy {
        hostFragment.goalsTabViewModel
    }

    // Exit Create Goal flow and return to goal list
    fun exitFlow() {
        // Passing true also pops the graph entry itself, removing every create-goal screen at
        // once.
        findNavController().popBackStack(
            R.id.gbs_create_goals_graph,
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restore saved state if present
        savedInstanceState?.let {
            // This is the first lazy access, so the host lookup runs in onCreate; a null bundle
            // leaves the view model untouched.
            createViewModel.restoreViewModelState(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Throws if the host's activity is not an FTDSBottomNavigationHost.
        hideBottomNavigation(hostFragment.activity as FTDSBottomNavigationHost)
    }

    // persistence
    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the same bundle later reaches restoreViewModelState in onCreate.
        createViewModel.saveViewModelState(outState)
        super.onSaveInstanceState(outState)
    }

    // photos
    fun GoalPhotoWithEditOverlayBinding.setupGoalImageLayout() {
        // Load initial image
        val imageFile = createViewModel.goalImagePath.value.getFileElseNull()
        // A null category falls back to a default GoalCategory.
        goalImage.setupForGoalImage(
            imageFile,
            createViewModel.goalCategory.value ?: GoalCategory()
        )

        // Setup click listener for photo selection
        root.setOnClickListener {
            hostFragment.showPhotoPicker(R.string.photo_select_title_edit_goal)
        }

        // Observe photo selections from hosted PhotoViewModel
        viewLifecycleOwner.lifecycleScope.launch {
            // Uses viewLifecycleOwner, so call only after the view exists; collection pauses below
            // STARTED.
            hostFragment.photoViewModel.selectedPhoto
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { photoFile ->
                    createViewModel.updateGoalImage(photoFile)
                    // Refresh UI with new photo
                    goalImage.setupForGoalImage(
                        photoFile,
                        createViewModel.goalCategory.value ?: GoalCategory()
                    )
                }
        }
    }

    // dialog helpers
    fun showExitConfirmationDialog(): Boolean {
        val context = requireContext()
        val builder = ActionDialog.Builder(context)
        builder.setTitle(R.string.exit_confirmation_title)
        builder.setMessage(R.string.exit_confirmation_message)
        builder.addButton(R.string.exit_workflow_button) { _, dialog ->
            dialog.dismiss()
            exitFlow()
        }
        builder.addButton(R.string.nevermind) { _, _ -> }
        builder.cancelable = true
        builder.build()
            .show(parentFragmentManager, "EXIT_CONFIRM")
        // Returns true whichever button is later chosen.
        return true
    }
}
