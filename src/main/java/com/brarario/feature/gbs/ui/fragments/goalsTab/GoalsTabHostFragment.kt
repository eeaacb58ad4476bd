/*
 * Hosts the goals tab. It owns three fragment-scoped view models, shows its bottom sheets
 * (tooltip, confirmation, photo picker, goal celebration) and manages an activity options menu.
 * Sheets are shown by tag; the base class later calls onContentViewLoaded, which picks the setup
 * to run from that tag. Shared fields carry state from the show call to that setup: the
 * confirmation lambda and the celebration navigate callback are stored first, then read when the
 * sheet's view loads. The menu provider is kept in a field so the previous one can be removed
 * before another is added, and again when the view is destroyed.
 */
package com.brarario.feature.gbs.ui.fragments.goalsTab

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.feature.gbs.R
import com.brarario.feature.gbs.databinding.BottomSheetCelebrationBinding
import com.brarario.feature.gbs.databinding.BottomSheetConfirmationBinding
import com.brarario.feature.gbs.model.Account
import com.brarario.feature.gbs.model.CelebrationDialogInfo
import com.brarario.feature.gbs.model.Goal
import com.brarario.feature.gbs.network.GoalBasedSavingsRepository
import com.brarario.feature.gbs.ui.fragments.creategoal.CreateGoalViewModel
import com.brarario.feature.gbs.ui.fragments.goaldetails.GoalDetailsViewModel
import com.brarario.feature.gbs.util.GbsLaunchDarklyFlagsProvider
import com.brarario.feature.gbs.util.getMenuProvider
import com.brarario.feature.gbs.util.getStringAndBoldArguments
import com.brarario.feature.gbs.util.showConfirmationBottomSheet
import models.sheet.FTDSBottomSheetOptions
import photo.FTDSPhotoPickerFragment
import sheet.FTDSBottomSheetDialogFragment

/**
 * Goals tab host: shows the goal bottom sheets, the photo picker and the options menu.
 */
class GoalsTabHostFragment : FTDSPhotoPickerFragment(R.layout.fragment_goals_tab_host) {

  /**
   * Built lazily on first access. The factory ignores modelClass and always builds a
   * GoalsTabViewModel with a new repository, so it should only be asked for that class. There is
   * one instance per this fragment's ViewModelStore.
   */
  val goalsTabViewModel by lazy {
    ViewModelProvider(this, object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST") return GoalsTabViewModel(GoalBasedSavingsRepository()) as T
      }
    }).get(GoalsTabViewModel::class.java)
  }
  internal val createViewModel by lazy {
    ViewModelProvider(this, object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST") return CreateGoalViewModel(GoalBasedSavingsRepository()) as T
      }
    }).get(CreateGoalViewModel::class.java)
  }
  /**
   * The saved-state factory seeds the SavedStateHandle from the fragment arguments, or from an
   * empty Bundle when there are none. GoalDetailsViewModel receives that handle.
   */
  val detailsViewModel: GoalDetailsViewModel by createViewModelLazy(GoalDetailsViewModel::class,
    storeProducer = { viewModelStore }, factoryProducer = {
    object : AbstractSavedStateViewModelFactory(this, arguments ?: Bundle()
    ) {
      override fun <T : ViewModel> create(
        key: String, modelClass: Class<T>, handle: SavedStateHandle,
      ): T {
        @Suppress("UNCHECKED_CAST") return GoalDetailsViewModel(GoalBasedSavingsRepository(), handle) as T
      }
    }
  })

  /**
   * Stored by showBottomSheetDialog and invoked from setupForConfirmationSheet. It is never
   * cleared, so a later confirmation sheet runs the last stored lambda unless a new one replaces
   * it.
   */
  private var onContentViewLoadedLambda: ((
    FTDSBottomSheetDialogFragment, BottomSheetConfirmationBinding,
  ) -> Unit)? = null

  // navigation callback for the celebration sheet's create goal button
  private var celebrationOnNavigate: (() -> Unit)? = null
  private var celebrationGoalId: String? = null

  val featureFlagProvider = GbsLaunchDarklyFlagsProvider()

  override var maxImageFileBytes: Int = 500000

  private var transactionConfirmationShowing: Boolean = false
  private var currentMenuProvider: MenuProvider? = null

  /**
   * The previously attached provider is removed before the new one is added. Repeated calls
   * therefore leave at most one provider from this fragment on the activity.
   */
  fun attachMenu(featureName: String, onExit: () -> Unit) {
    currentMenuProvider?.let {
      requireActivity().removeMenuProvider(it)
    }
    val menuProvider = getMenuProvider(featureName) {
      onExit()
    }
    requireActivity().addMenuProvider(menuProvider)
    currentMenuProvider = menuProvider
  }

  /**
   * Removes the provider but keeps the reference, so onDestroyView or a later attachMenu removes
   * it again.
   */
  fun detachMenu() {
    currentMenuProvider?.let {
      requireActivity().removeMenuProvider(it)
    }
  }

  fun showTransactionTooltip() {
    FTDSBottomSheetDialogFragment.newInstance(FTDSBottomSheetOptions.Builder(
      context = requireContext(),
      titleText = getString(R.string.goal_tooltip_title),
      headerRightIconDrawable = R.drawable.ic_close_circle,
      contentViewResId = R.layout.bottom_sheet_tooltip,
    ).build()).showFrom(this@GoalsTabHostFragment, "BOTTOM_SHEET_TRANSACTION_TIP")
  }

  /**
   * Example: a goal with accountId "A1", while the tab info lists only "B2", gets
   * Account(accountId = "A1") with that class's other defaults.
   */
  fun prepareGoalDetailsViewModel(goal: Goal) {
    // The Account fallback covers a missing tab info or account list, or no account with the
    // goal's accountId.
    val masterAccount = goalsTabViewModel.goalsTabInfo.value?.accounts?.firstOrNull { savingsAccount ->
      savingsAccount.accountId == goal.accountId
    } ?: Account(accountId = goal.accountId)
    detailsViewModel.updateValues(goal, masterAccount)
  }

  fun prepareCreateGoalVMForCreate(savingsAccounts: List<Account>) {
    createViewModel.prepareVMForGoalCreation(savingsAccounts)
  }

  fun prepareCreateGoalVMForEditing(account: Account, goalId: String) {
    createViewModel.prepareVMForGoalEditing(account, goalId)
  }

  /**
   * Cropping is turned off while touch exploration is on, so screen-reader users skip the crop
   * step.
   */
  override fun shouldAllowImageCropping(): Boolean {
    return !isAccessibilityActive()
  }

  private fun isAccessibilityActive(): Boolean {
    val accessibilityManager: AccessibilityManager? =
      ContextCompat.getSystemService(requireContext(), AccessibilityManager::class.java)
    // Both isEnabled and touch exploration must be true. A null manager yields false.
    val accessibilityServicesEnabled =
      accessibilityManager?.isEnabled == true && accessibilityManager.isTouchExplorationEnabled
    return accessibilityServicesEnabled
  }

  /**
   * Recovers a goal from a celebration sheet tag. Example: tag "BOTTOM_GOAL_CELEBRATION_DIALOG" +
   * "42" returns the details goal when its id is "42" and it has a celebration; otherwise the tab
   * goal with id "42" is returned. The result is null when the tab info or its goal list is null
   * or no id matches.
   */
  private fun getGoalWithCelebration(dialogTag: String): Goal? {
    // check to see if this goal was pulled from details screen
    val detailScreenGoal = detailsViewModel.goalDetailsInfo.value.goal
    // The details screen goal is checked first; the tab list is searched only when it has no
    // celebration or the tag was not built from its id.
    if (detailScreenGoal.celebration != null && dialogTag ==
        "BOTTOM_GOAL_CELEBRATION_DIALOG" + detailScreenGoal.id
    ) return detailScreenGoal

    // A tab goal is matched by id alone; its celebration field is not checked here.
    val tabGoalsWithCelebration = goalsTabViewModel.goalsTabInfo.value?.goals
    return tabGoalsWithCelebration?.find { goal -> dialogTag == "BOTTOM_GOAL_CELEBRATION_DIALOG" + goal.id }
  }

  /**
   * The early return allows only one celebration sheet per goal id while one is still registered
   * under that tag.
   */
  fun showGoalCelebration(goal: Goal, onNavigate: () -> Unit) {
    val celebrationInfo = getCelebrationInfo(goal, onNavigate)
    val dialogTag = "BOTTOM_GOAL_CELEBRATION_DIALOG" + goal.id
    if (parentFragmentManager.findFragmentByTag(dialogTag) != null) {
      // sheet already exists
      return
    }
    // A null celebration, or a displayNeeded that is not true, shows nothing and stores nothing.
    if (goal.celebration?.displayNeeded == true) {
      // These are stored even when the sheet is suppressed below, so a later content load uses the
      // latest callback.
      celebrationOnNavigate = onNavigate
      celebrationGoalId = goal.id
      if (!transactionConfirmationShowing) {
        FTDSBottomSheetDialogFragment.newInstance(FTDSBottomSheetOptions.Builder(
          context = requireContext(),
          titleText = celebrationInfo.title,
          headerRightIconDrawable = R.drawable.ic_close_circle,
          contentViewResId = R.layout.bottom_sheet_celebration,
        ).build()).showFrom(this@GoalsTabHostFragment, dialogTag)
        // Both view models are updated only when the sheet is actually shown.
        goalsTabViewModel.updateCelebrationStatus(goal)
        detailsViewModel.updateGoalCelebrationStatus(goal)
      }
    }
  }

  private fun getCelebrationInfo(
    goal: Goal, onNavigate: () -> Unit,
  ): CelebrationDialogInfo {
    // The highest band the threshold reaches is used. Example: 80 gives the 75 texts, and 100 or
    // more gives the 100 texts. A null threshold, a null name, or a value below 25 gives the 25
    // title with an empty message.
    val celebrationThreshold = goal.celebration?.celebrationThreshold
    return if (celebrationThreshold == null || goal.name == null) {
      CelebrationDialogInfo(getString(R.string.goal_cb_25_title),
        SpannableString(""),
        ContextCompat.getDrawable(requireContext(), R.drawable.ill_fp_celebration_25))
    } else {
      when {
        celebrationThreshold >= 100 -> {
          CelebrationDialogInfo(getString(R.string.goal_cb_100_title),
            getStringAndBoldArguments(R.string.goal_cb_100_message, goal.name),
            ContextCompat.getDrawable(requireContext(), R.drawable.ill_fp_celebration_100),
            goalsTabViewModel.goalsTabInfo.value?.goals?.size?.run { this < 4 } ?: false,
            onNavigate)
        }
        celebrationThreshold >= 90 -> {
          CelebrationDialogInfo(getString(R.string.goal_cb_90_title),
            getStringAndBoldArguments(R.string.goal_cb_90_message, goal.name),
            ContextCompat.getDrawable(requireContext(), R.drawable.ill_fp_celebration_90))
        }
        celebrationThreshold >= 75 -> {
          CelebrationDialogInfo(getString(R.string.goal_cb_75_title),
            getStringAndBoldArguments(R.string.goal_cb_75_message, goal.name),
            ContextCompat.getDrawable(requireContext(), R.drawable.ill_fp_celebration_75))
        }
        celebrationThreshold >= 50 -> {
          CelebrationDialogInfo(getString(R.string.goal_cb_50_title),
            getStringAndBoldArguments(R.string.goal_cb_50_message, goal.name),
            ContextCompat.getDrawable(requireContext(), R.drawable.ill_fp_celebration_50))
        }
        celebrationThreshold >= 25 -> {
          CelebrationDialogInfo(getString(R.string.goal_cb_25_title),
            getStringAndBoldArguments(R.string.goal_cb_25_message, goal.name),
            ContextCompat.getDrawable(requireContext(), R.drawable.ill_fp_celebration_25))
        }
        else -> {
          CelebrationDialogInfo(getString(R.string.goal_cb_25_title),
            SpannableString(""),
            ContextCompat.getDrawable(requireContext(), R.drawable.ill_fp_celebration_25))
        }
      }
    }
  }

  /**
   * Clicking the create button prepares the create view model with the tab's accounts (skipped
   * when they are null), then dismisses the sheet, then calls onNavigate if one was given.
   */
  private fun setupGoalCelebration(
    infoValue: CelebrationDialogInfo, view: View, ftdsSheetFragment: FTDSBottomSheetDialogFragment,
  ): BottomSheetCelebrationBinding {
    val binding = BottomSheetCelebrationBinding.bind(view)
    binding.message.text = infoValue.message
    binding.dismissBtn.setOnClickListener {
      ftdsSheetFragment.dismiss()
    }
    binding.celebrationAnimView.playAnimation()
    binding.createGoalBtn.isVisible = infoValue.showCreateButton
    binding.createGoalBtn.setOnClickListener {
      goalsTabViewModel.goalsTabInfo.value?.accounts?.let { savingsAccounts ->
        prepareCreateGoalVMForCreate(savingsAccounts)
      }
      ftdsSheetFragment.dismiss()
      infoValue.onNavigate?.invoke()
    }
    return binding
  }

  /**
   * The provider is removed before super.onDestroyView so the activity does not keep a menu tied
   * to this destroyed view.
   */
  override fun onDestroyView() {
    currentMenuProvider?.let {
      requireActivity().removeMenuProvider(it)
    }
    super.onDestroyView()

  }

  private fun setupForConfirmationSheet(
    view: View, ftdsSheet: FTDSBottomSheetDialogFragment,
  ) {
    val binding = BottomSheetConfirmationBinding.bind(view)
    // The drawable is tinted only when getDrawable returns one; a null drawable clears the image.
    binding.illustrationImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ill_fp_success)
      ?.apply {
        setTint(requireContext().getColor(R.color.feature_primary))
      })
    // With no stored lambda, only the illustration is set.
    onContentViewLoadedLambda?.invoke(ftdsSheet, binding)
  }

  /**
   * The two fixed tags must match exactly. A celebration tag only has to contain the prefix,
   * because the goal id is appended to it. Other tags get no setup here.
   */
  override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
    if (dialog.tag == "BOTTOM_CONFIRMATION_SHEET") {
      setupForConfirmationSheet(view, dialog)
    } else if (dialog.tag == "BOTTOM_SHEET_PHOTO_SELECTION") {
      setupPhotoSelectionBottomSheet(view = view,
        ftdsSheet = dialog,
        customImageVisible = createViewModel.customGoalImageShowing())
    } else if (dialog.tag?.contains("BOTTOM_GOAL_CELEBRATION_DIALOG") == true) {
      // The goal is recovered from the tag because this callback gets only the view and the
      // dialog.
      val dialogTag = dialog.tag
      val tagGoal = if (dialogTag != null) getGoalWithCelebration(dialogTag) else null
      val celebrationInfo = getCelebrationInfo(
        tagGoal ?: Goal(), celebrationOnNavigate ?: {})
      setupGoalCelebration(celebrationInfo, view, dialog)
    }
  }

  /**
   * The right icon closes whichever sheet it is on.
   */
  override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
    dialog.dismiss()
  }

  fun showPhotoPicker(titleRes: Int) {
    showPhotoSelectionBottomSheet(
      photoCaptureTitleResId = titleRes)
  }

  fun showBottomSheetDialog(@StringRes title: Int, onContentLoaded: (
    FTDSBottomSheetDialogFragment, BottomSheetConfirmationBinding,
  ) -> Unit,
  ) {
    // The lambda must be stored before the sheet is shown, because the content-loaded path reads
    // it.
    onContentViewLoadedLambda = onContentLoaded
    showConfirmationBottomSheet(title)
  }

}
