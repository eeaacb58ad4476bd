package com.dalvenia.mobilebanking.digital.messaging

import com.brarario.domain.digitalmessaging.cta.DisallowedScreenType
import com.brarario.feature.checkdeposit.misnapworkflow.MiSnapWorkflowActivity
import com.dalvenia.mobilebanking.digital.welcome.WelcomeActivity
import com.evdedex.infra.messaging_ui.ConversationActivity

/**
 * The screens that never show the messaging footer: the conversation screen itself (the footer
 * opens it), the full-screen check capture, and the login screen (the footer's tap asks the
 * activity for the device token as a PushEnrollmentHandler, which only the signed-in MainActivity
 * is, and the chat signs in with the session's SSO code). MainApplication asks for activities,
 * FragmentLifecycleCallback for fragments.
 */
object DisallowedFooterScreens {
    private val screens: Map<DisallowedScreenType, Set<Class<*>>> =
        mapOf(
            DisallowedScreenType.ACTIVITY to setOf(ConversationActivity::class.java, MiSnapWorkflowActivity::class.java, WelcomeActivity::class.java),
            DisallowedScreenType.FRAGMENT to emptySet(),
        )

    /** True when the class, or a class it extends, is listed under the type. */
    fun isDisallowed(
        screen: Class<*>,
        type: DisallowedScreenType,
    ): Boolean = screens[type].orEmpty().any { it.isAssignableFrom(screen) }

    /** The same as isDisallowed. */
    fun isScreenDisallowed(
        screen: Class<*>,
        type: DisallowedScreenType,
    ): Boolean = isDisallowed(screen, type)
}
