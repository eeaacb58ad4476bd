package com.brarario.feature.zelle

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.brarario.core.contract.dto.Balance
import com.brarario.feature.movemoney.MoveMoneyTestSupport
import com.brarario.feature.zelle.domain.state.ZelleGlobalState
import com.brarario.feature.zelle.model.RegisterAccount
import com.brarario.feature.zelle.network.RegistrationRepository
import com.brarario.feature.zelle.usecases.PaymentAccountUseCase
import com.brarario.feature.zelle.usecases.RegistrationValidationUseCase
import com.brarario.feature.zelle.usecases.TransferTokenUseCase
import com.brarario.feature.zelle.viewmodel.SendMoneyState
import com.brarario.feature.zelle.viewmodel.ValidateAccountViewModel
import com.brarario.feature.zelle.viewmodel.ZelleGlobalStateViewModel
import org.junit.Before
import org.robolectric.Robolectric

/**
 * The Zelle screens against the stand-in server: opened in ZelleScreenHost at ZelleHostFragment (as
 * the Move Money hub and the feature links open Zelle), with the ways a customer finds, taps and
 * types into them.
 */
abstract class ZelleScreenTestSupport : MoveMoneyTestSupport() {

    @Before
    fun resetSendMoneyState() {
        SendMoneyState.reset()
    }

    protected fun enrol(accountId: String, token: String) {
        val registration = RegistrationRepository()
        val validate = ValidateAccountViewModel(
            ZelleGlobalState(), PaymentAccountUseCase(registration),
            RegistrationValidationUseCase(registration), TransferTokenUseCase(registration)
        )
        // Registered through the use case that registerUser runs, so the code goes after its answer.
        call("registration") { PaymentAccountUseCase(registration).register(RegisterAccount(accountId, token)) }
        validate.setOTPCode("123456")
        validate.sendValidationRequest()
        waitUntil("code accepted") { validate.validateAccountResult.replayCache.isNotEmpty() }
    }

    /**
     * Opens Zelle at [mainNav] in a host that, as MainActivity and the dashboard do, holds the Zelle
     * state with the account balances.
     */
    protected fun open(mainNav: String, preferencesNav: String = ""): ZelleScreenHost {
        val balances = balances().map { (id, available) -> Balance(id, available, available, available) }
        return Robolectric.buildActivity(ZelleScreenHost::class.java, Intent(app, ZelleScreenHost::class.java).putExtras(bundleOf("mainNav" to mainNav, "preferencesNav" to preferencesNav)))
            .create().also { host ->
                host.get().viewModelStore.keys().map { host.get().viewModelStore[it] }
                    .filterIsInstance<ZelleGlobalStateViewModel>().single().updateAccountBalances(balances)
            }.start().resume().visible().get()
    }

    protected fun ZelleScreenHost.awaitScreen(id: Int) {
        waitUntil(resources.getResourceEntryName(id) + " (at " + navController.currentDestination?.displayName + ")") {
            navController.currentDestination?.id == id && screen()?.view != null
        }
    }

    protected fun ZelleScreenHost.screen(): Fragment? =
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment

    protected fun <T : View> ZelleScreenHost.view(id: Int): T = screen()!!.requireView().findViewById(id)

    protected fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { (if (it is DialogFragment && it.dialog?.isShowing == true) listOf(it) else emptyList()) + dialogs(it.childFragmentManager) }

    protected fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the button with [text] in the dialog that is showing. */
    protected fun ZelleScreenHost.tapDialogButton(text: String) {
        var button: Button? = null
        waitUntil("a dialog with '$text'") {
            button = dialogs(supportFragmentManager).flatMap { buttons(it.dialog!!.window!!.decorView) }.firstOrNull { it.text == text }
            button != null
        }
        button!!.performClick()
    }
}
