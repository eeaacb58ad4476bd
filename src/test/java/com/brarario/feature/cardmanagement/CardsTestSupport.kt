package com.brarario.feature.cardmanagement

import com.brarario.feature.dashboard.AccountsTestSupport
import com.brarario.feature.featureflags.FFLDManager
import java.time.Duration
import org.junit.After

/**
 * AccountsTestSupport for the cards, balance transfer and savings goals tests: the main looper's clock keeps
 * pace with real time as they wait, and the flags' client ends with each test.
 */
abstract class CardsTestSupport : AccountsTestSupport() {
    override val clockStep: Duration? = Duration.ofMillis(20)

    @After
    fun stopFlags() {
        FFLDManager.destroy()
    }
}
