/*
 * Runs the recipient-selection screen. It fills in the base class's title, menu and icon hooks and
 * wires the views and child fragments to the shared selectRecipientViewModel. Filter keystrokes go
 * to the view model, and the loading flag comes back as the progress bar's visibility. Taps in the
 * contacts list or the recent-recipients list both go to addNewRecipient. A matched recipient is
 * stored in the view model before navigating to amount entry. The contact list is refreshed on
 * every resume, and the filter is cleared on destroy.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.databinding.FragmentSelectRecipientsBinding
import com.brarario.feature.zelle.model.MatchedRecipient
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import viewbinding.viewBinding
import extensions.toVisibility

class SelectRecipientsFragment :
    SelectRecipientsBaseFragment(ZelleResources.layout.fragment_select_recipients) {
    // region properties
    override var titleResource: Int? = ZelleResources.string.title_select_recipients
    override var menuResource: Int? = ZelleResources.menu.mmz_recipients_menu
    override var navigationIconResource: Int? = 2131231009

    private val binding: FragmentSelectRecipientsBinding by viewBinding(
        FragmentSelectRecipientsBinding::bind
    )
    // endregion

    // region private methods
    private fun handleLoading() {
        // The observer is tied to viewLifecycleOwner, so it is removed with the view and is not
        // stacked again if the view is recreated.
        selectRecipientViewModel.loading.observe(viewLifecycleOwner) {
            binding.progressBarLoadingIndicator.visibility = it.toVisibility()
        }
    }

    private fun handleOnContactListClick() {
        // The cast throws if the layout has no contacts list fragment under this id by the time
        // onViewCreated runs.
        val contactListFragment =
            childFragmentManager.findFragmentById(ZelleResources.id.contactsListFragment) as ContactsListFragment
        contactListFragment.setContactClickCallback {
            addNewRecipient(it)
        }
    }

    private fun handleOnFilterTextChanged() {
        binding.filterInputText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke sends the whole current text, not just the change, so the view
                // model always filters on the full string.
                selectRecipientViewModel.setFilterText(text.toString())
            }
        })
    }

    private fun handleOnRecentRecipientsClick() {
        // A nullable cast, because the header may not be attached yet when onViewCreated runs.
        // That is why there are two branches below.
        val contactListHeaderFragment =
            childFragmentManager.findFragmentByTag("contact_list_header_fragment") as ContactsListHeaderFragment?
        if (contactListHeaderFragment != null) {
            // The recent-recipients list is a grandchild, so it is looked up in the header's own
            // child fragment manager.
            val recentRecipientsFragment =
                contactListHeaderFragment!!.childFragmentManager.findFragmentById(
                    ZelleResources.id.recentRecipientsFragment
                ) as RecentRecipientsFragment
            recentRecipientsFragment.setRecipientClickCallback {
                addNewRecipient(it)
            }
        } else {
            // The header fragment is not attached yet, so the callback is set once it and its child attach
            childFragmentManager.addFragmentOnAttachListener { _, contactListHeaderFragment ->
                if (contactListHeaderFragment.tag == "contact_list_header_fragment") {
                    // The listener fires for each child the header attaches. Only
                    // RecentRecipientsFragment instances get the callback, and one attached again
                    // later receives it again.
                    contactListHeaderFragment.childFragmentManager.addFragmentOnAttachListener { _, recentRecipientsFragment ->
                        if (recentRecipientsFragment is RecentRecipientsFragment) {
                            recentRecipientsFragment.setRecipientClickCallback {
                                addNewRecipient(it)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initScanQRCodeViews() {
        // The container and divider are shown only through this path, which onViewCreated takes
        // when the view model reports QR codes as enabled.
        binding.scanQRCodeContainer.visibility = View.VISIBLE
        binding.scanQRCodeDivider.visibility = View.VISIBLE
        binding.scanQRCodeContainer.setOnClickListener {
            findNavController().navigate(
                SelectRecipientsFragmentDirections.actionSelectRecipientsFragmentToQrCodeFragment(
                    requestMoneyState = SendMoneyState.requestMoney
                )
            )
        }
    }
    // endregion

    // region fragment methods
    override fun onDestroy() {
        // Clears the filter before teardown, so a view model that outlives this fragment does not
        // start the next visit already filtered.
        selectRecipientViewModel.setFilterText("")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the contact list every time the screen comes back to the foreground, including
        // returns from screens it navigated to.
        selectRecipientViewModel.forceContactListRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered before the listeners, so loading and error states are shown
        // while the child fragments are still being wired.
        handleLoading()
        handleErrors()
        if (selectRecipientViewModel.getQrCodeIsEnabled()) {
            initScanQRCodeViews()
        }
        handleOnFilterTextChanged()
        handleOnContactListClick()
        handleOnRecentRecipientsClick()
        handleOnMatchRecipientResult()
    }
    // endregion

    override fun setMatchedRecipientAndNavigate(matchedRecipient: MatchedRecipient) {
        // The recipient is stored first, so the amount screen can read it from the view model. The
        // filter list is reset only after navigation is started.
        selectRecipientViewModel.setMatchedRecipient(matchedRecipient)
        this.navigateToDestination(ZelleResources.id.action_selectRecipientsFragment_to_enterAmountFragment)
        selectRecipientViewModel.resetContactFilterList()
    }
}
