package com.evdedex.messaging

import android.view.View
import android.widget.TextView
import com.brarario.domain.digitalmessaging.cta.CTAButtonFrame
import com.brarario.domain.digitalmessaging.cta.MESSAGING_FOOTER_TAG
import com.brarario.domain.digitalmessaging.cta.MessagingCtaFooterFragment
import com.brarario.domain.digitalmessaging.cta.MessagingFooterModule
import com.brarario.feature.digitalmessaging.R
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** The app puts the messaging footer ("Ask us") on the screens it shows, here the login screen. */
@RunWith(RobolectricTestRunner::class)
class MessagingFooterShowsTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LoginTestSupport.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("bank.server")
        }
    }

    @Test
    fun theLoginScreenShowsTheMessagingFooter() {
        val welcome = LoginTestSupport.launchWelcome().get()
        var footer: MessagingCtaFooterFragment? = null
        LoginTestSupport.waitFor("the messaging footer") {
            footer = welcome.supportFragmentManager.findFragmentByTag(MESSAGING_FOOTER_TAG) as MessagingCtaFooterFragment?
            footer?.view != null
        }
        // The footer sits in the draggable button frame over the screen's content.
        assertNotNull(welcome.findViewById<CTAButtonFrame>(MessagingFooterModule.PROMPT_FRAGMENT_ROOT_VIEW_ID))
        val view = footer!!.requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.messagingCtaFooter).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.messagingSupportCtaFooter).visibility)
        assertEquals(welcome.getString(R.string.ask_us), view.findViewById<TextView>(R.id.messagingCtaFooterText).text.toString())
    }
}
