/*
 * Lets the user set or reset the nickname of the current account. Each keystroke is checked
 * through the nickname view model's checkNicknameState, and the result is shown as feedback on the
 * input layout. The confirm and remove buttons both go through processNickname, which submits only
 * once an accountId has arrived from the dashboard view model, the text is valid and no request is
 * loading. The nickname view model's loading and nicknameSuccess flows then drive the spinner and
 * either pop back or show an error toast. The binding lives only between onViewCreated and
 * onDestroyView, and every view access goes through it null-safely.
 */
package com.brarario.feature.dashboard.ui.accountdetail

import accessibility.AccessibilityUtil
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import appbar.FTDSCollapsingAppBar
import com.dalvenia.mobilebanking.digital.MainApplication
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.feature.dashboard.DashboardViewModel
import com.brarario.feature.dashboard.ModuleProvider
import com.brarario.feature.dashboard.R
import com.brarario.feature.dashboard.databinding.FragmentEditAccountNicknameBinding
import com.brarario.feature.dashboard.network.accountdetails.AccountDetailsRepositoryImpl
import com.brarario.feature.dashboard.ui.base.DashboardBaseFragment
import kotlinx.coroutines.launch
import textinput.FTDSTextInputLayout
import toast.FTDSToast
import logging.externalLogger
import app.viewmodel2.activityViewModelBuilder
import window.AppBarHostActivity

class AccountNicknameFragment :
    DashboardBaseFragment(R.layout.fragment_edit_account_nickname) {
    /**
     * Set in onViewCreated and cleared in onDestroyView so no view is held after it is destroyed;
     * every use goes through ?. so a call after that point touches no view.
     */
    private var binding: FragmentEditAccountNicknameBinding? = null

    /**
     * Built from createDashboardViewModel, which receives the SavedStateHandle; this fragment
     * reads its accountDetails and accountId and writes accountUpdateType.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModelBuilder { createDashboardViewModel(it) }
    /**
     * Lazy, so it is created on first use, either on the first keystroke or when setupLayout
     * starts its collectors; ViewModelProvider keyed on this fragment returns the same instance
     * for the fragment's store.
     */
    private val nicknameViewModel: AccountNicknameViewModel by lazy { createNicknameViewModel() }
    // UI references
    private val appBarHost: AppBarHostActivity? by lazy { activity as? AppBarHostActivity }

    /**
     * Stays null until the accountId LiveData emits; processNickname does nothing while it is
     * null.
     */
    private var accountId: String? = null
    /**
     * Mirrors the loading flow so a second submit is ignored while a request is in flight.
     */
    private var isLoading = false

    private val nicknameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // nothing happens
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            // nothing happens here
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // The Boolean result is dropped; the call only refreshes the input layout's feedback
            // as the user types.
            isValidNickname(s.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is already inflated from the id passed to the base constructor, so it is only
        // bound here.
        binding = FragmentEditAccountNicknameBinding.bind(view)
        appBarHost?.appBar?.let { appBar ->
            appBar.setExpanded(true)
            appBar.type = FTDSCollapsingAppBar.Type.STANDARD
            appBar.toolbar?.let {
                it.setNavigationIcon(R.drawable.ftds_ic_navigation_arrow_left_md)
                it.setNavigationOnClickListener {
                    findNavController().navigateUp()
                }
            }
        }
        // Gives the anchor view the back-button content description used by TalkBack.
        binding?.anchorPosition?.let { anchorView ->
            AccessibilityUtil.ftds_setContentDescriptionForBackButtonAsTalkBack(anchorView)
        }
        setupLayout()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Setup all elements in the layout except for the toolbar
     */
    private fun setupLayout() {
        // Added before the accountDetails check, so validation feedback works even when no details
        // are present.
        binding?.nicknameInputEditText?.addTextChangedListener(nicknameWatcher)

        // if we have an account details for this account then lets start some listeners
        dashboardViewModel.accountDetails?.accountDetails?.let { accountDetail ->
            appBarHost?.appBar?.title = accountDetail.nickname ?: accountDetail.accountDescription
            // Shows accountDescription, not the nickname, as the current text.
            binding?.currentNicknameText?.setText(accountDetail.accountDescription)

            binding?.lowerDrawer?.rightButton?.setOnClickListener {
                processNickname(binding?.nicknameInputEditText?.text.toString())
            }
            // removeButton is looked up by id inside lowerDrawer; it submits accountDescription,
            // so the nickname is reset to the description.
            binding?.lowerDrawer?.findViewById<View>(R.id.removeButton)?.apply {
                setOnClickListener {
                    processNickname(accountDetail.accountDescription)
                }
            }

            dashboardViewModel.accountId.observe(viewLifecycleOwner) {
                accountId = it
            }

            // observe the setting of loading flag
            viewLifecycleOwner.lifecycleScope.launch {
                // flowWithLifecycle stops collecting below STARTED and restarts when the view
                // returns, so the spinner is not updated while the view is stopped.
                nicknameViewModel.loading
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect {
                        setLoading(it)
                    }
            }

            // Observe this view model in this scope
            viewLifecycleOwner.lifecycleScope.launch {
                // true marks the dashboard data for refresh and pops back; false keeps the user
                // here with an error toast.
                nicknameViewModel.nicknameSuccess.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect { success ->
                    if (success) {
                        // Update toolbar title to reflect new nickname
                        appBarHost?.appBar?.title = accountDetail.nickname

                        // Mark account data for a refresh
                        dashboardViewModel.accountUpdateType = "updatedNicknameType"

                        // At this point we have nicknamed it and we can navigate back
                        findNavController().popBackStack()
                    } else {
                        // error occurred so we will show a toast
                        displayErrorToast()
                    }
                }
            }
        }
    }

    /**
     * The user has confirmed a nickname and we should process this.
     * @param nickname the text entered by the user
     */
    private fun processNickname(nickname: String?) {
        // A null becomes an empty string, so it still goes through validation and its feedback.
        val safeNickname = nickname ?: ""

        // start the nickname on its way, but only if we are not already loading something
        accountId?.let {
            // isValidNickname runs first, so feedback is updated even when the submit is then
            // blocked by isLoading.
            if (isValidNickname(safeNickname) && !isLoading) {
                nicknameViewModel.setAccountNickname(safeNickname, it, dashboardViewModel.accountDetails?.accountDetails)
            }
        }
    }

    /**
     * A check on the given nickname
     * @param nickname nickname to be validated
     * @return [Boolean] true if nickname is valid
     */
    fun isValidNickname(nickname: String): Boolean {
        // Public mapper from the four NicknameState values to input-layout feedback; only OK
        // returns true.
        return when (nicknameViewModel.checkNicknameState(nickname)) {
            AccountNicknameViewModel.NicknameState.EMPTY -> {
                binding?.nicknameInputLayout?.updateFeedback(
                    newFeedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
                    text = getString(R.string.mma_invalid_nickname_min_length)
                )
                false
            }
            AccountNicknameViewModel.NicknameState.TOO_LONG -> {
                binding?.nicknameInputLayout?.updateFeedback(
                    newFeedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
                    text = getString(R.string.mma_invalid_nickname_length)
                )
                false
            }
            AccountNicknameViewModel.NicknameState.WRONG_CHARS -> {
                binding?.nicknameInputLayout?.updateFeedback(
                    newFeedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
                    text = getString(R.string.mma_invalid_characters_used)
                )
                false
            }
            // OK resets the layout to NORMAL with empty text, which clears any earlier error
            // message.
            AccountNicknameViewModel.NicknameState.OK -> {
                binding?.nicknameInputLayout?.updateFeedback(
                    newFeedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL,
                    text = ""
                )
                true
            }
        }
    }

    /**
     * Show or hide the progressbar.
     */
    private fun setLoading(loading: Boolean) {
        // The flag is stored before the view is touched, so loading is still tracked when the
        // binding is null.
        isLoading = loading
        binding?.mmaNicknameSpinner?.setVisibility(if (loading) View.VISIBLE else View.GONE)
    }

    private fun displayErrorToast() {
        // requireContext throws if the fragment is detached; this is called only from a collector
        // that runs while the view is at least STARTED.
        val context = requireContext()
        FTDSToast.Builder(context).apply {
            setType(FTDSToast.Type.ERROR)
            labelText = getString(R.string.mma_account_nickname_failed)
            // 4000L is four seconds, assuming the toast takes milliseconds.
            duration = 4000L
            leftIconDrawable = ContextCompat.getDrawable(context, R.drawable.ftds_ic_general_error_24)
            showCloseButton = true
        }.build().show()
    }

    private fun createDashboardViewModel(savedStateHandle: SavedStateHandle): DashboardViewModel {
        // The application is cast to both AuthApplication and MainApplication; if it is not both,
        // the casts throw ClassCastException.
        val app = requireActivity().application as AuthApplication
        val mainApp = app as MainApplication
        val dataRepository = mainApp.dashboardProvider
        val analytics = externalLogger()
        val accountFavoriteSP =
            requireContext().getSharedPreferences("userHasLoggedInBefore", Context.MODE_PRIVATE)
        val sessionCache = (requireActivity().application as AuthApplication).sessionCache
        val accountFavoriteUtil = ModuleProvider(sessionCache)
        return DashboardViewModel(savedStateHandle, dataRepository, analytics, accountFavoriteSP, accountFavoriteUtil)
    }

    private fun createNicknameViewModel(): AccountNicknameViewModel {
        return ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // Ignores modelClass and always builds AccountNicknameViewModel with a new
                // AccountDetailsRepositoryImpl; the unchecked cast holds only because get below
                // asks for that class.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return AccountNicknameViewModel(AccountDetailsRepositoryImpl()) as T
                }
            }
        ).get(AccountNicknameViewModel::class.java)
    }
}
