/*
 * Draws a "recent recipients" section header into this fragment's layout and shows it only when
 * the select-recipient view model has any recent recipients. The state comes from a
 * ZelleStateViewModel scoped to the navigation graph. It also uses an optional
 * ZelleGlobalStateViewModel found in the activity's store. A SelectRecipientViewModel, built
 * lazily by a custom factory, combines both. Building the header in onViewCreated relies on the
 * root view and binding already existing.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.brarario.feature.zelle.databinding.FragmentContactsListHeaderBinding
import com.brarario.feature.zelle.network.ManageRecipientsRepository
import com.brarario.feature.zelle.network.RecipientRepository
import com.brarario.feature.zelle.usecases.MatchRecipientUseCase
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.viewmodel.SelectRecipientViewModel
import com.brarario.feature.zelle.viewmodel.ZelleGlobalStateViewModel
import com.brarario.feature.zelle.viewmodel.ZelleStateViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.zelle.R
import listitem.FTDSListSectionHeaderViewHolder
import viewbinding.viewBinding
import viewutils.toVisibility

/**
 * Header of the contacts list showing the recent recipients section.
 */
internal class ContactsListHeaderFragment : Fragment(R.layout.fragment_contacts_list_header) {

  private val zelleStateViewModel: ZelleStateViewModel by navGraphViewModels(R.id.zelle_host_navigation)
  /**
   * Scans every view model in the activity's store and returns the first
   * ZelleGlobalStateViewModel, or null when the activity holds none; null then reaches
   * SelectRecipientViewModel as a null global state.
   */
  private val globalStateViewModel: ZelleGlobalStateViewModel? by lazy {
    val activity = requireActivity()
    // Looks up the global state view model already held by the hosting activity, if any
    for (key in activity.viewModelStore.keys()) {
      val viewModel = activity.viewModelStore.get(key)
      if (viewModel is ZelleGlobalStateViewModel) {
        return@lazy viewModel
      }
    }
    null
  }

  /**
   * Scoped to this fragment; the factory runs only when no instance exists yet, and it never reads
   * modelClass, so it always builds a SelectRecipientViewModel and casts it to T.
   */
  private val selectRecipientViewModel by lazy {
    ViewModelProvider(
      this,
      object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          // The use case and the view model both read the same zelleStateData from the nav-graph
          // view model, so they share one state source.
          val fetchRecipientsUseCase = MatchRecipientUseCase(
            RecipientRepository(),
            ManageRecipientsRepository(),
            zelleStateViewModel.zelleStateData
          )
          return SelectRecipientViewModel(
            zelleState = zelleStateViewModel.zelleStateData,
            globalState = globalStateViewModel?.zelleGlobalState,
            matchRecipientUseCase = fetchRecipientsUseCase,
            featureFlagProvider = ZelleFeatureFlagProvider(zelleStateViewModel.viewModelScope)
          ) as T
        }
      }
    ).get(SelectRecipientViewModel::class.java)
  }

  private val binding: FragmentContactsListHeaderBinding by viewBinding(
    FragmentContactsListHeaderBinding::bind
  )

  /** lifecycle **/

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The cast assumes the fragment root is a ViewGroup; it is used as the parent, the title is
    // bound, and only the holder's itemView is kept.
    val sectionHeader = FTDSListSectionHeaderViewHolder.Factory.create(view as ViewGroup).apply {
        bind(getString(R.string.recent_recipients))
      }.itemView

    sectionHeader.visibility = View.VISIBLE
    (sectionHeader.layoutParams as ViewGroup.MarginLayoutParams).apply {
      // The cast assumes the header's layout params are MarginLayoutParams; getDimension returns
      // pixels as a float, truncated here to an int.
      bottomMargin = resources.getDimension(R.dimen.space_16)
        .toInt()
    }
    // Index 0 places the header above any other children of contactsListHeader.
    binding.contactsListHeader.addView(sectionHeader, 0)
    // Overrides the earlier VISIBLE and hides the header, by way of toVisibility, when
    // recentRecipients has no elements; this first access also triggers creation of the lazy view
    // model.
    sectionHeader.visibility = selectRecipientViewModel.recentRecipients.any().toVisibility()
  }
}
