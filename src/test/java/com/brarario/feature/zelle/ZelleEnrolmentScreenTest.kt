package com.brarario.feature.zelle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import driver.Device
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Enrolling in Zelle as a new customer does it: signed in on the login screen, MainActivity's Move Money tab,
 * the Zelle card, the enrolment landing's slides, the terms read to their end, the contact method, the account
 * and the code; the Zelle landing then offers sending and requesting.
 */
@RunWith(RobolectricTestRunner::class)
class ZelleEnrolmentScreenTest : ZelleTestSupport() {
    @Test
    fun aNewCustomerEnrolsFromTheMoveMoneyTab() {
        enrol(landing = ::slides)
        shown<View>(R.id.cardSendMoney)
        shown<View>(R.id.cardRequestMoney)
    }

    /**
     * The enrolment landing: the back arrow and logo at the top, below them the first slide's title over its subtitle,
     * then the dots and Get started at the bottom; the second slide waits off the screen until a swipe brings it.
     */
    private fun slides() {
        val first = app.getString(R.string.enrollment_1_title)
        val second = app.getString(R.string.enrollment_2_title)
        waitUntil("the first slide's title on the screen") { whole(first) != null }
        val title = box(whole(first)!!)
        val subtitle = box(whole(app.getString(R.string.enrollment_1_subtitle)) ?: throw AssertionError("no first subtitle on the screen"))
        val arrow = box(shown(R.id.backArrowIcon))
        val logo = box(shown(R.id.zelleLogo))
        val slide = box(shown(R.id.image2))
        val dots = box(shown(R.id.indicatorsContainer))
        val getStarted = box(shown(R.id.getStarted))
        val screen = box(shown<View>(R.id.carouselLayout).rootView)
        assertTrue("title $title below the back arrow $arrow and logo $logo", title.top >= arrow.bottom && title.top >= logo.bottom)
        assertTrue("subtitle $subtitle below the title $title", subtitle.top >= title.bottom)
        assertTrue("slide $slide holds its title $title", slide.contains(title))
        assertTrue("dots $dots below the slide $slide", dots.top >= slide.bottom)
        assertTrue("Get started $getStarted below the dots $dots, on the screen $screen", getStarted.top >= dots.bottom && screen.contains(getStarted))
        assertNull("the second slide waits off the screen", whole(second))
        Device.swipeLeft(shown(R.id.carouselLayout))
        waitUntil("the second slide's title on the screen") { frame(); whole(second) != null }
        assertTrue("the second slide's title below the back arrow", box(whole(second)!!).top >= arrow.bottom)
        assertNull("the first slide has left the screen", whole(first))
    }

    /** The view that shows [text] whole on the screen (all of it inside its window and its parents), or null. */
    private fun whole(text: String): View? = onScreen().firstOrNull { v ->
        (v as? TextView)?.text?.toString() == text && v.width > 0 && v.height > 0 &&
            Rect().let { r -> v.getGlobalVisibleRect(r) && r.width() == v.width && r.height() == v.height }
    }

    /**
     * A render pass over the app's windows, as the screen's next frame draws them: the test device has no surface to
     * draw on, and a MotionLayout moves its transition on (a swipe's end, the carousel's next slide) as it draws.
     */
    private fun frame() = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").forEach { root ->
        if (root.width > 0 && root.height > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    /** Where [view] lies on the screen. */
    private fun box(view: View): Rect {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }
}

/** Terms that fit the screen, so nothing scrolls, are accepted as they show: the enrolment goes on to its end. */
@RunWith(RobolectricTestRunner::class)
class ZelleShortTermsTest : ZelleTestSupport() {
    @Test
    fun termsThatFitTheScreenAreAccepted() {
        enrol(scrollTerms = false)
        shown<View>(R.id.cardSendMoney)
    }
}

/** A code typed wrong is told so and typed again; the right one then ends the enrolment once: one sheet says so. */
@RunWith(RobolectricTestRunner::class)
class ZelleCodeTypedAgainTest : ZelleTestSupport() {
    @Test
    fun aCodeTypedWrongIsTypedAgain() {
        enrol(code = {
            type(R.id.textFieldEnterCode, "654321")
            tap(R.id.lower_drawer_right_button)
            tap(app.getString(R.string.alert_positive_button))
        }, enrolled = {
            shown<View>(R.id.sendOrRequestMoneyButton)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals("enrolment end sheets", 1, onScreen().count { it.id == R.id.sendOrRequestMoneyButton })
        })
    }
}
