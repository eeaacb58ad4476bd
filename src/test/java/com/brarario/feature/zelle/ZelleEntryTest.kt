package com.brarario.feature.zelle

import android.view.View
import com.brarario.feature.movemoney.MoveMoneyScreenSupport
import com.brarario.feature.zelle.fragments.NewUserCarouselFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Move Money hub's Zelle card opens Zelle (its enrolment for a customer not yet enrolled). */
@RunWith(RobolectricTestRunner::class)
class ZelleEntryTest : MoveMoneyScreenSupport() {
    @Test
    fun theMoveMoneyHubOpensZelle() {
        signIn()
        val (activity, hub) = openMoveMoney()
        hub.requireView().findViewById<View>(com.brarario.feature.movemoney.R.id.actionSendMoneyWithZelle).findViewById<View>(R.id.cardView).performClick()
        waitUntil("the Zelle enrolment") { activity.shown(NewUserCarouselFragment::class.java) != null }
    }
}
