package com.brarario.feature.zelle

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Enrolling in Zelle as a new customer does it: signed in on the login screen, MainActivity's Move Money tab,
 * the Zelle card, the terms read to their end, the contact method, the account and the code; the Zelle landing
 * then offers sending and requesting.
 */
@RunWith(RobolectricTestRunner::class)
class ZelleEnrolmentScreenTest : ZelleTestSupport() {
    @Test
    fun aNewCustomerEnrolsFromTheMoveMoneyTab() {
        enrol()
        shown<View>(R.id.cardSendMoney)
        shown<View>(R.id.cardRequestMoney)
    }
}
