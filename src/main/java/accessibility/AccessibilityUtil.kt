package accessibility

import android.view.View

/**
 * Accessibility helpers of the design system.
 */
object AccessibilityUtil {
    /**
     * Makes [view], the anchor at the top of a screen, read as the back button ("Navigate up"),
     * so TalkBack starts on the way back out of the screen.
     */
    @JvmStatic
    fun ftds_setContentDescriptionForBackButtonAsTalkBack(view: View) {
        view.contentDescription = view.context.getString(androidx.appcompat.R.string.abc_action_bar_up_description)
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }
}
