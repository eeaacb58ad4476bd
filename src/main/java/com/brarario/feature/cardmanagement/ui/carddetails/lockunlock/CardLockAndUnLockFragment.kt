/*
 * Shows one card's lock state and lets the user lock or unlock it with a switch, for a card
 * reached either from the card details flow or from a feature link. Which source applies is
 * decided by the landing view model's isFromFeatureLinkLockUnlock flag, read from the grandparent
 * fragment; it picks where the card comes from, where Back goes, and whether the shared selected
 * card is updated. A user toggle sends a lock or unlock request through this fragment's own view
 * model. Its success and error events then redraw the views, show a toast or dialog, and sync the
 * new state back.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.lockunlock

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import appbar.FTDSCollapsingAppBar
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.databinding.FragmentLockAndUnlockBinding
import com.brarario.feature.cardmanagement.network.cardlock.CardLockUnlockRepositoryImpl
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.cardmanagement.ui.landing.CMLandingViewModel
import com.brarario.feature.cardmanagement.utils.CardImagesModule
import com.brarario.feature.cardmanagement.utils.CesManageableCardProductCode
import toast.FTDSToast
import viewbinding.viewBinding
import window.AppBarHostActivity
import java.util.Locale

private const val TRANSPARENT_FLOAT = 0x3F

private const val NON_TRANSPARENT_FLOAT = 0xFF

class CardLockAndUnLockFragment : BaseFragment(R.layout.fragment_lock_and_unlock) {

    private val binding: FragmentLockAndUnlockBinding by viewBinding(FragmentLockAndUnlockBinding::bind)

    /**
     * Built through a hand-written factory, so this view model is scoped to this fragment and gets
     * its own new repository instance.
     */
    private val cardLockAndUnlockViewModel: CardLockAndUnlockViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CardLockAndUnlockViewModel(CardLockUnlockRepositoryImpl()) as T
            }
        })[CardLockAndUnlockViewModel::class.java]
    }

    /**
     * Shared with every fragment in the cm_card_navigation graph; its selectedCard is the card for
     * the non-feature-link path.
     */
    private val cardDetailViewModel: CardDetailViewModel by navGraphViewModels(R.id.cm_card_navigation)

    private val cmLandingViewModel: CMLandingViewModel by viewModels(
            ownerProducer = { requireParentFragment().requireParentFragment()}
    )


    /**
     * Views are filled from the card data before the observers are attached, so the switch starts
     * in the card's stored state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateAppBar()
        setupLayout()
        setupObservers()
    }

    /**
     * Collapses the shared activity app bar and clears its title, subtitle and center icon; the
     * navigation icon routes Back through handleBackNavigation.
     */
    override fun updateAppBar() {
        (activity as? AppBarHostActivity)?.getAppBar()?.apply {
            setExpanded(false)
            type = FTDSCollapsingAppBar.Type.STANDARD
            // navigation icon drawable
            toolbar?.setNavigationIcon(R.drawable.drawable_7f080121)
            toolbar?.setNavigationOnClickListener { handleBackNavigation() }
            centerIcon = null
            centerIconContentDescription = ""
            elevation = 0f
            title = ""
            subtitle = ""
        }
    }

    private fun handleBackNavigation() {
        //This check will confirm if the current flow is opened based on feature link or not.
        if (cmLandingViewModel.isFromFeatureLinkLockUnlock) {
            // The grandparent's nav controller owns the card management flow, so this navigation
            // closes the whole flow rather than popping one screen.
            parentFragment?.parentFragment?.findNavController()?.let { controller ->
                controller.navigate(R.id.cm_close_cm_flow)
            }
        } else {
            back()
        }
    }

    private fun onLocked() {
        setLockedView()
        showToastWithMessage(true)
        updateCardLockStatusForSelectedCard(isCardLocked = true)
    }

    private fun onUnlocked() {
        setUnLockedView()
        showToastWithMessage(false)
        updateCardLockStatusForSelectedCard(isCardLocked = false)
    }

    /**
     * The card id comes from the same source setupViewForCurrentCard used. If no id is found, no
     * request is sent.
     */
    private fun requestCardLockOrUnlock(isChecked: Boolean) {
        val cardId = if(cmLandingViewModel.isFromFeatureLinkLockUnlock){
            cmLandingViewModel.getCardData()?.id
        }else{
            cardDetailViewModel.selectedCard.value?.id
        }
        cardId?.let { id ->
            if (isChecked)
                cardLockAndUnlockViewModel.lockCard(id)
            else
                cardLockAndUnlockViewModel.unLockCard(id)
        }
    }

    private fun setLockedView() {
        binding.toggleswitch.isChecked = true
        // imageAlpha runs from 0 to 255, so 63 leaves the locked card art at about a quarter
        // opacity.
        binding.cardArtImage.imageAlpha = 63
        binding.currentstatusTV.text = resources.getText(R.string.locked)
        // locked icon drawable
        binding.lockCardIV.setImageResource(R.drawable.drawable_7f080323)
    }

    private fun setUnLockedView() {
        binding.toggleswitch.isChecked = false
        // 255 restores full opacity.
        binding.cardArtImage.imageAlpha = 255
        binding.currentstatusTV.text = resources.getText(R.string.unlocked)
        // unlocked icon drawable
        binding.lockCardIV.setImageResource(R.drawable.drawable_7f08050f)
    }


    private fun setupLayout() {
        setupViewForCurrentCard()
        // The isPressed check lets only a user's touch send a request; the isChecked changes made
        // by setLockedView and setUnLockedView pass through this listener without calling the view
        // model.
        binding.toggleswitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView?.isPressed == true) {
                requestCardLockOrUnlock(isChecked)
            }
        }
    }

    private fun setupObservers() {

        // Shows the progress dialog while the view model reports loading and hides it when loading
        // turns false.
        cardLockAndUnlockViewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                showProgressDialog()
            } else {
                hideProgressDialog()
            }
        }

        cardLockAndUnlockViewModel.cardLockedEvent.observe(viewLifecycleOwner) {
            // The lock flow only runs when getContentIfNotHandled returns a value, so an event it
            // has already given out does nothing here.
            if (it.getContentIfNotHandled() != null) {
                onLocked()
            }
        }

        cardLockAndUnlockViewModel.cardUnLockedEvent.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() != null) {
                onUnlocked()
            }
        }

        // A failed lock puts the switch, which the user had turned on, back to the unlocked view
        // before the error dialog is shown.
        cardLockAndUnlockViewModel.onCardLockError.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { showDialogEvent ->
                setUnLockedView()
                showDialog(showDialogEvent)
            }
        }

        // A failed unlock likewise puts the switch back to locked.
        cardLockAndUnlockViewModel.onCardUnLockError.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { showDialogEvent ->
                setLockedView()
                showDialog(showDialogEvent)
            }
        }
    }

    private fun setupViewForCurrentCard() {
        if (!cmLandingViewModel.isFromFeatureLinkLockUnlock) {
            setupViewFromSelectedCard()
        } else {
            setupViewFromFeatureLinkArguments()
        }
    }

    private fun setupViewFromFeatureLinkArguments() {
        val cardDetail = cmLandingViewModel.getCardData()
        if (cardDetail != null) {
            if (cardDetail.displayName != null && cardDetail.displayAccountNumber != null) {
                // For example, display name "Card" and account number "AB1234" show as "Card
                // ab1234". If either value is null, the label keeps its layout text.
                binding.cardnumberTV.text =
                        cardDetail.displayName + " " + cardDetail.displayAccountNumber.lowercase(
                                Locale.getDefault()
                        )
            }
            cardDetail.productCode?.let {
                // A product code string that matches no constant name gives null, which shows
                // the default card art.
                val cardProductCode: CesManageableCardProductCode? =
                        CesManageableCardProductCode.values().firstOrNull { code -> code.name == it }
                binding.cardArtImage.setImageResource(CardImagesModule.getLargeCardArtFromCardProductCode(cardProductCode))
            }
            // A null isLockedByUser leaves the switch and status text as the layout defines them.
            cardDetail.isLockedByUser?.let {
                if (it) {
                    setLockedView()
                } else {
                    setUnLockedView()
                }
            }
        }
    }

    private fun setupViewFromSelectedCard() {
        val cardDetail = cardDetailViewModel.selectedCard.value
        if (cardDetail != null) {
            if (cardDetail.displayName != null && cardDetail.displayAccountNumber != null) {
                binding.cardnumberTV.text =
                        cardDetail.displayName + " " + cardDetail.displayAccountNumber.lowercase(
                                Locale.getDefault()
                        )
            }

            cardDetail.productCode?.let {
                // Unlike the feature-link path, the selected card's productCode is passed straight
                // to CardImagesModule without a name lookup.
                binding.cardArtImage.setImageResource(CardImagesModule.getLargeCardArtFromCardProductCode(it))
            }
            cardDetail.isLockedByUser?.let {
                if (it) {
                    setLockedView()
                } else {
                    setUnLockedView()
                }
            }
        }
    }

    /**
     * Function to show Toast message with string values.
     */
    private fun showToastWithMessage(isLocked: Boolean){
        // The toast text is picked from the new state, either now locked or now unlocked.
        val message = getString(if (isLocked) R.string.card_lock_card_now_locked else R.string.card_lock_card_now_unlocked)
        val builder = FTDSToast.Builder(requireContext())
        builder.setType(FTDSToast.Type.SUCCESS)
        builder.labelText = message
        builder.build().show()
    }

    private fun updateCardLockStatusForSelectedCard(isCardLocked: Boolean){
        // On the feature-link path, cardDetailViewModel holds no selected card for this screen, so
        // only the normal path writes the new lock state back to it for other screens in the
        // graph.
        if (!cmLandingViewModel.isFromFeatureLinkLockUnlock){
            cardDetailViewModel.updateCardLockStatusForSelectedCard(isCardLocked)
        }
    }
}
