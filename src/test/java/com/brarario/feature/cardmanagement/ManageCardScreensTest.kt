package com.brarario.feature.cardmanagement

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.feature.cardmanagement.databinding.FragmentChangePinBinding
import com.brarario.feature.cardmanagement.databinding.FragmentEnterCurrentPinBinding
import com.brarario.feature.cardmanagement.databinding.FragmentManageCardActionsBinding
import com.brarario.feature.cardmanagement.databinding.ItemViewCardDetailsBinding
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.ChangePinFragment
import com.brarario.feature.cardmanagement.ui.carddetails.changepin.EnterCurrentPinFragment
import com.brarario.feature.dashboard.AccountsTestSupport
import com.dalvenia.mobilebanking.digital.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sheet.FTDSBottomSheetDialogFragment

/**
 * Card management's screens as the app opens them: an account's "Manage card" quick action in
 * MainActivity, the card list, the card's actions, then a PIN change (current PIN, new PIN twice)
 * that ends on the success sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ManageCardScreensTest : AccountsTestSupport() {

    /** The fragments shown, from MainActivity's nav host down to the innermost screen. */
    private fun MainActivity.screens(): List<Fragment> = generateSequence(supportFragmentManager.primaryNavigationFragment) {
        it.childFragmentManager.primaryNavigationFragment ?: it.childFragmentManager.fragments.lastOrNull()
    }.toList()

    private fun MainActivity.screen(): Fragment? = screens().lastOrNull()

    private inline fun <reified T : Fragment> MainActivity.await(what: String): T {
        waitUntil(what) { screens().filterIsInstance<T>().singleOrNull()?.view != null }
        return screens().filterIsInstance<T>().single()
    }

    @Test
    fun quickActionOpensTheCardAndItsPinIsChanged() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.handleQuickAction(Bundle().apply {
            putParcelable("quickActionTransactionType", QuickActionTransactionType.MANAGE_CARD)
            putString("accountID", CHECKING)
        })
        waitUntil("the card list") { activity.screen()?.view?.findViewById<RecyclerView>(R.id.listItemRecyclerView)?.adapter?.itemCount == 1 }
        val list = activity.screen()!!.view!!.findViewById<RecyclerView>(R.id.listItemRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        ItemViewCardDetailsBinding.bind(list.getChildAt(0)).accountDetailsCardView.performClick()

        waitUntil("the card's actions") { activity.screen()?.view?.findViewById<View>(R.id.changePin) != null }
        FragmentManageCardActionsBinding.bind(activity.screen()!!.view!!).changePin.performClick()

        val current = FragmentEnterCurrentPinBinding.bind(activity.await<EnterCurrentPinFragment>("current PIN").requireView())
        current.textInputEditTextCurrentPin.setText("1234")
        current.nextBtn.performClick()

        val changePin = activity.await<ChangePinFragment>("new PIN")
        with(FragmentChangePinBinding.bind(changePin.requireView())) {
            textInputEditTextNewPin.setText("5678")
            textInputEditTextConfirmPin.setText("5678")
            submitBtn.performClick()
        }
        waitUntil("PIN changed") { changePin.childFragmentManager.fragments.any { it is FTDSBottomSheetDialogFragment } }
    }
}
