package com.brarario.feature.dashboard.util

import android.content.Context
import android.widget.Button
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import app.torrevio.TorreVio
import com.brarario.feature.dashboard.DashboardResources
import com.brarario.feature.dashboard.PartnerConfig

/**
 * The dashboard's two-button prompts: the speed bump before a partner (SSO) site opens and the
 * question before a partner page is left.
 */
class FTBDialogPrompt(private val context: Context) {

    /** String resources of one prompt. */
    data class PromptConfig(
        @StringRes val title: Int,
        @StringRes val message: Int,
        @StringRes val confirm: Int,
        @StringRes val cancel: Int,
    )

    val ssoPromptConfig = PromptConfig(
        DashboardResources.string.sso_prompt_title,
        DashboardResources.string.sso_prompt_message_temp,
        DashboardResources.string.sso_prompt_confirm_temp,
        DashboardResources.string.sso_prompt_cancel,
    )

    val webViewExitPromptConfig = PromptConfig(
        DashboardResources.string.webview_exit_title,
        DashboardResources.string.webview_exit_msg,
        DashboardResources.string.webview_exit_confirm,
        DashboardResources.string.webview_exit_cancel,
    )

    /**
     * A prompt that only its buttons close: [onConfirm] runs on the confirm button, the cancel
     * button dismisses it.
     */
    fun buildDialog(config: PromptConfig, onConfirm: (Button, TorreVio) -> Unit): TorreVio.Builder =
        TorreVio.Builder(context).apply {
            setTitle(config.title)
            setMessage(config.message)
            cancelable = false
            addButton(config.confirm, onConfirm)
            addButton(config.cancel) { button, dialog -> logDialogAction(button, dialog) }
        }

    /**
     * Asks before leaving for [partner]'s site; on confirm [fragment]'s navigation opens the
     * partner page (FTBWebViewFragment) with the config as its argument.
     */
    fun showSSOPrompt(partner: PartnerConfig, fragment: Fragment, fragmentManager: FragmentManager) {
        buildDialog(ssoPromptConfig.copy(title = partner.title)) { button, dialog ->
            onSsoConfirmClick(fragment, partner, button, dialog)
        }.build().show(fragmentManager, SSO_PROMPT_TAG)
    }

    companion object {
        const val SSO_PROMPT_TAG = "FTB_SSO_PROMPT"

        @JvmStatic
        fun onSsoConfirmClick(fragment: Fragment, partner: PartnerConfig, button: Button, dialog: TorreVio) {
            dialog.dismiss()
            fragment.findNavController().navigate(
                DashboardResources.id.ssoWebViewFragment,
                bundleOf(PartnerConfig.PARTNER_CONFIG_KEY to partner),
            )
        }

        /** The cancel button: closes the prompt and does nothing else. */
        @JvmStatic
        fun logDialogAction(button: Button, dialog: TorreVio) {
            dialog.dismiss()
        }
    }
}
