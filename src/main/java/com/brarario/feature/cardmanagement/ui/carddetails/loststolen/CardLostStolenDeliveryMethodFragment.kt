/*
 * Runs the delivery-method step of the lost/stolen card flow. It loads the mailing address and
 * delivery fees, lets the user pick one of three delivery options, and then moves on to the review
 * screen. onCreate asks the shared view model for delivery data. onViewCreated wires the clicks
 * and subscribes to LiveData streams and a Flow, whose emissions control what is visible and
 * whether Next is enabled. A loading or refresh signal hides the content until new data arrives,
 * while an error or a recent-address-change event replaces the normal path.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentCardLostStolenDeliveryMethodBinding
import com.brarario.feature.cardmanagement.ui.base.CardDetailBaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.model.DeliveryOptionsUIMapper
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardLostStolenViewModel
import com.brarario.feature.cardmanagement.utils.createSpannablePhoneNumberInText
import kotlinx.coroutines.launch
import window.AppBarHostActivity

class CardLostStolenDeliveryMethodFragment : CardDetailBaseFragment(R.layout.fragment_card_lost_stolen_delivery_method) {
    private lateinit var binding: FragmentCardLostStolenDeliveryMethodBinding
    /**
     * Scoped to the lost/stolen navigation graph, so the selected option and delivery data outlive
     * this fragment. Other fragments in that graph get the same instance.
     */
    private val cardLostStolenViewModel: CardLostStolenViewModel by navGraphViewModels(R.id.cm_lost_stolen_navigation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requested in onCreate rather than onViewCreated, so returning here from the back stack
        // recreates only the view and does not fetch again.
        getUserAddress()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCardLostStolenDeliveryMethodBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The safe call leaves the menu unchanged when it has no close item.
        menu.findItem(R.id.action_close)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        setObserver()
        // Runs on every view creation, so the shared host app bar is reconfigured each time this
        // screen is shown again.
        updateAppBar()
    }

    override fun updateAppBar() {
        (activity as? AppBarHostActivity)?.appBar?.let {
            it.setExpanded(false)
            it.type = FTDSCollapsingAppBar.Type.STANDARD
            it.toolbar?.setNavigationIcon(2131231009)
            it.toolbar?.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            // Clears the centre icon, title and subtitle so nothing set by another screen stays
            // visible here.
            it.centerIcon = null
            it.centerIconContentDescription = ""
            it.elevation = 0f
            it.title = ""
            it.subtitle = ""
        }
    }

    private fun setupLayout() {
        // The info icon and message start hidden; only onAddressUpdatedRecently shows them.
        binding.infoicon.visibility = View.GONE
        binding.selectedQuestionInfoMessage.visibility = View.GONE
        binding.backBtn.setOnClickListener { back() }
        binding.notCorrectAddressTv.setOnClickListener {
            showDialog(
                getString(R.string.mailing_address),
                getString(R.string.mailing_address_error),
                getString(R.string.got_it),
                isDismissible = true, hasSpannablePhoneNumber = true
            )
        }
        binding.nextBtn.setOnClickListener { gotoNextScreen() }
        binding.swipeRefresh.setOnRefreshListener(cardLostStolenViewModel.cardSwipeRefreshListener)
        // Indexes 0, 1 and 2 go to the view model. The chosen index comes back through
        // selectedOptionQuestionThree, and its observer checks the matching view.
        binding.deliveryOptionOne.setOnClickListener { cardLostStolenViewModel.changeSelectedOption(0) }
        binding.deliveryOptionTwo.setOnClickListener { cardLostStolenViewModel.changeSelectedOption(1) }
        binding.deliveryOptionThree.setOnClickListener { cardLostStolenViewModel.changeSelectedOption(2) }
    }

    private fun getUserAddress() {
        cardLostStolenViewModel.getCardDeliveryData()
    }

    /**
     * Next is enabled only for a non-empty address, so an empty string shows the address area but
     * leaves Next disabled.
     */
    private fun setupMailingAddress(address: String) {
        binding.addressViewsHolder.visibility = View.VISIBLE
        binding.deliveryOptionsLayout.visibility = View.VISIBLE
        binding.mailingAddress.text = address
        if (address.isNotEmpty()) {
            enableNextButton()
        } else {
            disableNextButton()
        }
    }

    /**
     * Hides the address and options and disables Next, so the user cannot continue on stale data
     * while a load or refresh is running.
     */
    private fun resetUI() {
        binding.nextBtn.isEnabled = false
        binding.addressViewsHolder.visibility = View.GONE
        binding.deliveryOptionsLayout.visibility = View.GONE
        binding.mailingAddress.setText("")
    }

    private fun setObserver() {
        // Only true resets the UI, but both true and false are copied to the swipe spinner.
        cardLostStolenViewModel.loading.observe(viewLifecycleOwner, { loading ->
            if (loading) {
                resetUI()
            }
            binding.swipeRefresh.isRefreshing = loading
        })
        // Any value other than 1 or 2, including 0 or an unexpected number, checks the first
        // option.
        cardLostStolenViewModel.selectedOptionQuestionThree.observe(viewLifecycleOwner, { option ->
            when (option) {
                2 -> binding.deliveryOptionThree.setChecked(true)
                1 -> binding.deliveryOptionTwo.setChecked(true)
                else -> binding.deliveryOptionOne.setChecked(true)
            }
        })

        cardLostStolenViewModel.onRefreshTriggered.observe(viewLifecycleOwner, {
            // The comparison with true treats an already-handled event (null content) as nothing,
            // so a later observer does not reset the UI again.
            if (it.getContentIfNotHandled() == true) {
                resetUI()
            }
        })

        cardLostStolenViewModel.mailingAddress.observe(viewLifecycleOwner, { address ->
            setupMailingAddress(address)
        })

        // Collection is tied to the view's coroutine scope and runs only while the lifecycle is at
        // least STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            cardLostStolenViewModel.deliveryDetails.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect {
                setupDeliveryOptions(it)
            }
        }

        // Every emission stops the spinner and disables Next. The dialog appears only the first
        // time the event's content, a string resource id, is read.
        cardLostStolenViewModel.errorState.observe(viewLifecycleOwner, {
            binding.swipeRefresh.isRefreshing = false
            disableNextButton()
            it?.getContentIfNotHandled()?.let { resId ->
                showDialog(
                    getString(R.string.somethings_not_right),
                    getString(resId),
                    getString(R.string.ok),
                    isDismissible = true, hasSpannablePhoneNumber = true
                )
            }
        })

        cardLostStolenViewModel.addressUpdatedRecently.observe(viewLifecycleOwner, {
            it.getContentIfNotHandled()?.let {
                onAddressUpdatedRecently()
            }
        })
    }

    private fun disableNextButton() {
        binding.nextBtn.isEnabled = false
    }

    private fun enableNextButton() {
        binding.nextBtn.isEnabled = true
    }

    /**
     * Hides the address and option picker and shows an info message with a clickable phone number.
     * It still enables Next and forces option index 2, so the user can continue without choosing.
     */
    private fun onAddressUpdatedRecently() {
        binding.addressViewsHolder.visibility = View.GONE
        binding.deliveryOptionsLayout.visibility = View.GONE

        binding.infoicon.visibility = View.VISIBLE
        binding.selectedQuestionInfoMessage.visibility = View.VISIBLE
        binding.selectedQuestionInfoMessage.createSpannablePhoneNumberInText(
            requireContext(),
            getString(R.string.clickable_phone_number)
        )
        binding.buttonLayout.visibility = View.VISIBLE

        enableNextButton()
        cardLostStolenViewModel.changeSelectedOption(2)
    }

    private fun gotoNextScreen() {
        // The review screen reads the selection from the same graph-scoped view model.
        findNavController().navigate(R.id.cmAction_deliveryMethodFragment_to_reviewFragment)
    }

    /**
     * Writes the same address view as the mailingAddress observer, so whichever source emits last
     * sets the text.
     */
    fun setupDeliveryOptions(deliveryOptionsUIMapper: DeliveryOptionsUIMapper) {
        binding.addressViewsHolder.visibility = View.VISIBLE
        binding.deliveryOptionsLayout.visibility = View.VISIBLE

        // A null address and an empty one both leave Next disabled; only a non-empty address
        // enables it.
        deliveryOptionsUIMapper.shippingToAddress?.let {
            binding.mailingAddress.text = deliveryOptionsUIMapper.shippingToAddress
            if (it.isNotEmpty()) {
                enableNextButton()
            } else {
                disableNextButton()
            }
        } ?: run {
            disableNextButton()
        }

        setDeliveryFees(deliveryOptionsUIMapper.regularDeliveryFee, deliveryOptionsUIMapper.expressDeliveryFee)
    }

    /**
     * Each fee maps to a title in the same way. Null gives the priced string with an empty amount,
     * 0 gives the free string, and 15 gives the priced string with "15".
     */
    private fun setDeliveryFees(regularDeliveryFee: Int?, expressDeliveryFee: Int?) {
        regularDeliveryFee?.let {
            if (it == 0) {
                binding.deliveryOptionOne.title = getString(R.string.card_lost_stolen_delivery_regular_free)
            } else {
                binding.deliveryOptionOne.title =
                    getString(R.string.card_lost_stolen_delivery_regular_price, "$it")
            }
        } ?: run {
            binding.deliveryOptionOne.title =
                getString(R.string.card_lost_stolen_delivery_regular_price, "")
        }
        // The express fee also fills the info message in every case, so a fee of 0 puts "0" in the
        // message while the title reads free.
        expressDeliveryFee?.let {
            if (it == 0) {
                binding.deliveryOptionTwo.title = getString(R.string.card_lost_stolen_delivery_express_free)
            } else {
                binding.deliveryOptionTwo.title =
                    getString(R.string.card_lost_stolen_delivery_express_price, "$it")
            }
            binding.expressdeliveryInfoMessage.text =
                getString(R.string.card_lost_stolen_express_delivery_message, "$it")
        } ?: run {
            binding.deliveryOptionTwo.title =
                getString(R.string.card_lost_stolen_delivery_express_price, "")
            binding.expressdeliveryInfoMessage.text =
                getString(R.string.card_lost_stolen_express_delivery_message, "")
        }
    }
}
