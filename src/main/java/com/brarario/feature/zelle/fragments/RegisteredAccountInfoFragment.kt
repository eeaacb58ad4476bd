/*
 * Shows the details of one registered account. The view model is built from the account passed as
 * a navigation argument, and it supplies the label, the string resources and the update button's
 * visibility, which onViewCreated applies to the binding. The learn-more button opens a bottom
 * sheet whose options are built here. As the sheet's listener, this class fills in the sheet's
 * text when its content loads and dismisses it when the right icon is tapped. The close menu item
 * and the update button leave the screen by action id.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDestination
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.databinding.FragmentAccountRegisteredInfoBinding
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider
import com.brarario.feature.zelle.viewmodel.RegisteredAccountInfoViewModel
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import viewbinding.viewBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class RegisteredAccountInfoFragment :
    BaseFragment(R.layout.fragment_account_registered_info),
    FTDSBottomSheetListener {

    private val args: RegisteredAccountInfoFragmentArgs by navArgs()
    private val binding by viewBinding(FragmentAccountRegisteredInfoBinding::bind)

    /**
     * Lazy, so the first access in onViewCreated creates it. ViewModelProvider hands back the
     * instance already in this fragment's store when there is one, so the factory only runs when
     * none exists yet.
     */
    private val viewModel: RegisteredAccountInfoViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The flag provider's scope lives as long as the view model, not this fragment.
                val scope = MainScope()
                @Suppress("UNCHECKED_CAST")
                return RegisteredAccountInfoViewModel(
                    args.account,
                    ZelleFeatureFlagProvider(scope)
                ).apply { addCloseable { scope.cancel() } } as T
            }
        }
        ViewModelProvider(this, factory)[RegisteredAccountInfoViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            learnMoreButton.setOnClickListener {
                // The sheet is hosted by childFragmentManager, so it is tied to this fragment
                // rather than the activity.
                FTDSBottomSheetDialogFragment.newInstance(buildBottomSheetLearnMore())
                    .show(childFragmentManager, "LEARN_MORE")
            }
            registeredAccountInfoLabel.text = viewModel.getRegisteredAccountInfoLabelText()
            // The view model returns a resource id, not text, so it is resolved here against the
            // fragment's context.
            bodyMessage.text = getString(viewModel.getBodyMessageTextResId())
            // The value is assigned straight to View.visibility, so the view model must return one
            // of View's visibility constants.
            updateAccountButton.visibility = viewModel.getUpdateAccountButtonVisibility()
            updateAccountButton.setOnClickListener {
                navigateToDestination(R.id.action_mmzRegisteredAccountInfoFragment_to_mmzUpdateZelleAccountFragment)
            }
        }
    }

    override var titleResource: Int? = R.string.preferences_header_registered_accounts

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val res = item.itemId
        // Returning true consumes the close item; every other item falls through to the base
        // class.
        if (res == R.id.mmz_close_menu) {
            navigateToDestination(R.id.action_mmzRegisteredAccountInfoFragment_to_mmzPreferencesFragment)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    private fun buildBottomSheetLearnMore(): FTDSBottomSheetOptions {
        val res = requireContext().resources

        return FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = res.getString(viewModel.getLearnMoreSheetTitleResId()),
                headerRightIconDrawable = R.drawable.drawable_7f08014a,
                contentViewResId = R.layout.registered_account_learn_more
            ).build()
    }

    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment,
    ) {
        // The sheet's content layout (registered_account_learn_more) must contain this id, or the
        // text assignment fails.
        val confirmationTextView = view.findViewById<TextView>(R.id.confirmationTextView)
        confirmationTextView.text = getString(viewModel.getLearnMoreSheetTextResId())
    }
}
