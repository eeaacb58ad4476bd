/*
 * Shows the first lost/stolen step, where the user picks one of three questions about the card.
 * Each pick goes to the graph-scoped CardLostStolenViewModel, and the selectedQuestionRadioButton
 * observer checks the matching button and sets the info message. damageCardSelected events open a
 * dialog that leaves the flow. The card data comes from the fragment arguments and is stored in
 * the view model for later screens, and the summary screen reads it from there. Back actions
 * either close the manage cards flow through the grandparent's controller or pop the whole
 * lost/stolen graph, depending on how the flow was opened.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

import android.os.Build
import android.view.LayoutInflater
import android.view.Menu
import android.view.ViewGroup
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.cardmanagement.AppResources
import com.brarario.feature.cardmanagement.databinding.FragmentCardLostStolenSecurityQuestionsBinding
import com.brarario.feature.cardmanagement.network.carddetails.CardDetailsOptionRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.BaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.LostStolenCardData
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardLostStolenViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardLostStolenViewModel.LostOrStoleQuestionNumbers
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardLostStolenViewModelFactory
import com.brarario.feature.cardmanagement.ui.landing.CMLandingViewModel
import com.brarario.feature.cardmanagement.utils.createSpannablePhoneNumberInText
import com.brarario.feature.cardmanagement.utils.events.ShowDialogEvent
import window.AppBarHostActivity

/**
 * Must equal the literal key read in setupCardDetailsFromArguments; nothing ties the two together,
 * so changing only one loses the card data.
 */
const val CARD_LOST_STOLEN_ARG_KEY_CARD_DATA = "lostStolenCardData"

class CardLostStolenSecurityQnsFragment :
    BaseFragment(AppResources.layout.fragment_card_lost_stolen_security_questions) {

    private lateinit var binding: FragmentCardLostStolenSecurityQuestionsBinding

    /**
     * The factory is used only when the graph's store has no instance yet; any other fragment in
     * cm_lost_stolen_navigation then receives that same instance.
     */
    private val cardLostStolenViewModel by navGraphViewModels<CardLostStolenViewModel>(
        AppResources.id.cm_lost_stolen_navigation,
        factoryProducer = {
            CardLostStolenViewModelFactory(
                CardDetailsOptionRepositoryImpl(),
            )
        },
    )

    //using parent fragment as owner to get the same instance of viewmodel
    private val cmLandingViewModel by viewModels<CMLandingViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCardLostStolenSecurityQuestionsBinding.inflate(inflater, container, false)
        // Makes this fragment take part in options menu callbacks, so onPrepareOptionsMenu runs
        // and can hide the close action.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before any view exists, so question one is the starting
        // choice; coming back from the next screen rebuilds only the view, and the later choice is
        // kept.
        cardLostStolenViewModel.updateQuestionInfoMessage(LostOrStoleQuestionNumbers.QUESTION_ONE)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setupCardDetailsFromArguments runs last, yet the observers still see the card, because
        // LiveData delivers only after the view lifecycle is started, which is after onViewCreated
        // returns.
        setupLayout()
        setObserver()
        updateAppBar()
        setupCardDetailsFromArguments()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the toolbar close action; back navigation is handled by handleBackNavigation
        // instead.
        menu.findItem(AppResources.id.action_close)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    private fun gotoNextScreen() {
        // Uses the same action id that CardLostStolenSecurityQnsFragmentDirections wraps, with no
        // arguments or options; the chosen question and card travel in the shared view model.
        findNavController().navigate(
            AppResources.id.cmAction_securityQnsFragment_to_deliveryMethodFragment,
            null,
            null,
        )
    }

    /**
     * Called by the on-screen back button, the toolbar navigation icon, and both the button and
     * the dismissal of the damaged card dialog.
     */
    private fun handleBackNavigation() {
        if (cmLandingViewModel.isFromFeatureLinkLostStolen) {
            // Opened from a feature link: close the card management flow
            // through the nav controller of the parent fragment's parent.
            parentFragment?.parentFragment?.findNavController()
                ?.let { navController -> navController.navigate(AppResources.id.cm_close_cm_flow) }
        } else {
            // Otherwise pop the whole lost/stolen graph off the back stack.
            findNavController().popBackStack(
                AppResources.id.cm_lost_stolen_navigation,
                true,
            )
        }
    }

    private fun setObserver() {
        /**
         * Handle recently selected radio button item
         */

        cardLostStolenViewModel.selectedQuestionRadioButton.observe(viewLifecycleOwner) { questionType ->
            val isFromCreditCard =
                cardLostStolenViewModel.selectedCardDetails.creditCard
            // Questions one and two set the same info message, filled with "credit" or "debit"
            // from the card's creditCard flag, and then mark the phone number in it. Question
            // three only checks its button and leaves the earlier message text in place.
            when (questionType) {
                LostOrStoleQuestionNumbers.QUESTION_ONE -> {
                    binding.securityQOne.setChecked(true)
                    binding.selectedQuestionInfoMessage.text = getString(
                        AppResources.string.card_lost_stolen_question_info_message,
                        if (isFromCreditCard) {
                            "credit"
                        } else {
                            "debit"
                        },
                    )
                    // Applied again after every text assignment, because setting new text replaces
                    // whatever was in the view before.
                    binding.selectedQuestionInfoMessage.createSpannablePhoneNumberInText(
                        requireContext(),
                        getString(AppResources.string.lost_stolen_phone_number),
                    )
                }

                LostOrStoleQuestionNumbers.QUESTION_TWO -> {
                    binding.securityQTwo.setChecked(true)
                    binding.selectedQuestionInfoMessage.text = getString(
                        AppResources.string.card_lost_stolen_question_info_message,
                        if (isFromCreditCard) {
                            "credit"
                        } else {
                            "debit"
                        },
                    )
                    binding.selectedQuestionInfoMessage.createSpannablePhoneNumberInText(
                        requireContext(),
                        getString(AppResources.string.lost_stolen_phone_number),
                    )
                }

                LostOrStoleQuestionNumbers.QUESTION_THREE -> {
                    binding.securityQThree.setChecked(true)
                }

                else -> {}
            }
        }
        setObserverDamageCard()
    }

    private fun setObserverDamageCard() {
        // A null value, or null content from getContentIfNotHandled, shows no dialog.
        cardLostStolenViewModel.damageCardSelected.observe(viewLifecycleOwner) {
            it?.let {
                // The label is back to manage cards normally and got it when the flow came from a
                // feature link. The button and the dismissal both run handleBackNavigation, so any
                // way of closing the dialog leaves this screen.
                val positiveBtnText =
                    if (!cmLandingViewModel.isFromFeatureLinkLostStolen) {
                        AppResources.string.back_to_manage_cards
                    } else {
                        AppResources.string.got_it
                    }
                it.getContentIfNotHandled()?.let { message ->
                    showDialog(
                        ShowDialogEvent(
                            title = AppResources.string.damaged_card_header,
                            message = message,
                            buttonTextPositive = positiveBtnText,
                            isDismissible = true,
                            onClickListenerPositive = {
                                handleBackNavigation()
                            },
                            onDismissedListener = {
                                handleBackNavigation()
                            },
                        ),
                    )
                }
            }
        }
    }

    private fun setupCardDetailsFromArguments() {
        // API 33 and above use the typed getParcelable; older versions fall back to the deprecated
        // untyped call, hence the suppression.
        val cardDetail: LostStolenCardData? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "lostStolenCardData",
                    LostStolenCardData::class.java,
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable("lostStolenCardData")
            }

        // Missing arguments or a missing parcel leave selectedCardDetails as it already is in the
        // view model.
        cardDetail.let {
            it?.let {
                cardLostStolenViewModel.selectedCardDetails = it
            }
        }
    }

    private fun setupLayout() {
        binding.backBtn.setOnClickListener {
            handleBackNavigation()
        }
        binding.nextBtn.setOnClickListener { gotoNextScreen() }

        // Each radio button only reports its question number to the view model; the checked state
        // and message are redrawn in setObserver when selectedQuestionRadioButton emits.
        binding.securityQOne.setOnClickListener {
            cardLostStolenViewModel.updateQuestionInfoMessage(LostOrStoleQuestionNumbers.QUESTION_ONE)
        }

        binding.securityQTwo.setOnClickListener {
            cardLostStolenViewModel.updateQuestionInfoMessage(LostOrStoleQuestionNumbers.QUESTION_TWO)
        }

        binding.securityQThree.setOnClickListener {
            cardLostStolenViewModel.updateQuestionInfoMessage(LostOrStoleQuestionNumbers.QUESTION_THREE)
        }
    }

    override fun updateAppBar() {
        // Does nothing unless the host activity is an AppBarHostActivity.
        val appBar = (activity as? AppBarHostActivity)?.appBar
        if (appBar != null) {
            appBar.setExpanded(false)
            appBar.type = FTDSCollapsingAppBar.Type.STANDARD
            appBar.toolbar?.setNavigationIcon(2131231009)
            // The toolbar arrow takes the same back path as the on-screen back button.
            appBar.toolbar?.setNavigationOnClickListener { handleBackNavigation() }
            appBar.centerIcon = null
            appBar.centerIconContentDescription = ""
            appBar.setElevation(0f)
            appBar.title = ""
            appBar.subtitle = ""
        }
    }
}
