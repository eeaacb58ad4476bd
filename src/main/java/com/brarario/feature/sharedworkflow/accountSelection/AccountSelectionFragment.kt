/*
 * Shows a list of selectable accounts that arrives as a base64-encoded JSON navigation argument,
 * and hands the chosen account id back to the previous screen. onViewCreated decodes the list,
 * sets up the host activity's app bar when there is one, and then sets the Compose content. The
 * choice travels through the previous back-stack entry's savedStateHandle under "accountId". The
 * same key is read back as a state flow, so the list recomposes with the new selection each time
 * onSelect writes it.
 */
package com.brarario.feature.sharedworkflow.accountSelection

import alertbanner.showAlerts
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import appbar.FTDSCollapsingAppBar
import window.AppBarHostActivity
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.core.compose.style.ApplyTheme
import com.brarario.core.contract.accounts.models.SelectableAccountGroup
import com.brarario.feature.sharedworkflow.R
import com.brarario.feature.sharedworkflow.databinding.BasicComposeLayoutBinding
import kotlinx.serialization.builtins.ListSerializer
import util.DateComparisons
import viewbinding.viewBinding

class AccountSelectionFragment : Fragment(R.layout.basic_compose_layout) {
    /**
     * Both accountList and pageTitle are optional base64 strings, and each is decoded here before
     * use.
     */
    val args: AccountSelectionFragmentArgs by navArgs()
    val binding: BasicComposeLayoutBinding by viewBinding(BasicComposeLayoutBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Leave this screen when it is being recreated from saved state
        if (savedInstanceState != null) {
            findNavController().navigateUp()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        showAlerts(this, false, null)

        // A null accountList leaves accounts null, and the list below then shows empty.
        val accounts =
            args.accountList
                ?.base64Decode()
                ?.let {
                    DateComparisons.createJson(true)
                        .decodeFromString(ListSerializer(SelectableAccountGroup.serializer()), it)
                }

        with(requireActivity()) {
            // Other host activities keep their app bar as it is, and the account list still
            // renders.
            if (this is AppBarHostActivity) {
                appBar?.apply {
                    setExpanded(true)
                    type = FTDSCollapsingAppBar.Type.STANDARD
                    toolbar?.setNavigationIcon(R.drawable.ic_navigation_back)
                    // The toolbar's back arrow leaves the screen the same way system back does, by
                    // popping to the previous entry.
                    toolbar?.setNavigationOnClickListener {
                        findNavController().navigateUp()
                    }
                    // Plain let passes a null result through, so a missing title or one that
                    // decodes to the text "null" falls back to the select_account string. Any
                    // other decoded text is used as is.
                    setTitle(args.pageTitle?.base64Decode().let { if (it == null || it == "null") getString(R.string.select_account) else it })
                }
            }
        }

        binding.root.setContent {
            ApplyTheme {
                // When there is no previous back-stack entry, the selected id is null and onSelect
                // stores nothing.
                Column(
                    modifier =
                        Modifier
                            .padding(
                                horizontal = dimensionResource(R.dimen.spacing_40),
                            ),
                ) {
                    // A chosen id is written to the previous back-stack entry's savedStateHandle
                    // under "accountId". selectedAccountId reads that same key.
                    AccountListDisplay(
                        accounts = accounts ?: emptyList(),
                        itemSpacing = 2131165718,
                        onSelect = {
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                "accountId",
                                it.selectableAccountId,
                            )
                        },
                        currentSelectedId =
                            findNavController().previousBackStackEntry
                                ?.savedStateHandle
                                ?.getStateFlow<String?>("accountId", null)
                                ?.collectAsState()
                                ?.value,
                    )
                }
            }
        }
    }
}
