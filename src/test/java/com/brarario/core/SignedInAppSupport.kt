package com.brarario.core

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dalvenia.mobilebanking.digital.LoginTestSupport
import com.dalvenia.mobilebanking.digital.LoginTestSupport.views
import com.dalvenia.mobilebanking.digital.MainActivity
import com.dalvenia.mobilebanking.digital.StandInServerSupport
import driver.Device
import java.time.Duration
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as a user runs it (MainApplication from the manifest, the launcher, the login screen) against a
 * stand-in server started for the test class; taps on what shows, the app's clock moving as it waits.
 */
abstract class SignedInAppSupport : StandInServerSupport() {
    protected val app get() = RuntimeEnvironment.getApplication()

    /** alex.morgan signed in on the login screen, the biometric reminder declined. */
    protected fun signIn(): MainActivity =
        LoginTestSupport.signInToMainActivity(LoginTestSupport.USER, LoginTestSupport.PASSWORD).also { LoginTestSupport.declineBiometricReminder(it) }

    protected fun waitFor(what: String, condition: () -> Boolean) = LoginTestSupport.waitFor(what, Duration.ofMillis(100), condition)

    protected fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The shown views of the activity's window and of the dialogs over it. */
    protected fun shownViews(activity: FragmentActivity): List<View> =
        (listOf(activity.window.decorView) + fragments(activity.supportFragmentManager).filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }).flatMap { views(it) }.filter { it.isShown }

    /** The shown view whose words (or description) are [text], once it shows. */
    protected fun shown(activity: FragmentActivity, text: String): View {
        var view: View? = null
        waitFor("\"$text\"") {
            view = shownViews(activity).firstOrNull { ((it as? TextView)?.text ?: it.contentDescription)?.toString() == text }
            view != null
        }
        return view!!
    }

    /** A finger on [text] (brought into view first), through the nearest view that takes taps. */
    protected fun tap(activity: FragmentActivity, text: String) =
        Device.tap(generateSequence(shown(activity, text)) { it.parent as? View }.first { it.isClickable })

    /** The intent by which [from] starts the activity [type], once it does. */
    protected fun startIntent(from: Activity, type: Class<out Activity>): Intent {
        var intent: Intent? = null
        waitFor(type.simpleName) { intent = shadowOf(from).nextStartedActivity; intent?.component?.className == type.name }
        return intent!!
    }

    /** The shown view [id] of the activity or of a dialog over it, once it shows. */
    protected fun view(activity: FragmentActivity, id: Int): View {
        var view: View? = null
        waitFor(app.resources.getResourceEntryName(id)) { view = shownViews(activity).firstOrNull { it.id == id }; view != null }
        return view!!
    }

    protected fun tap(activity: FragmentActivity, id: Int) = Device.tap(view(activity, id))

    protected fun type(activity: FragmentActivity, id: Int, text: String) = (view(activity, id) as EditText).apply { requestFocus(); setText(text) }

    /** Runs [block] on the main thread as the screens' coroutines do, while the app's clock moves. */
    protected fun <T> call(block: suspend () -> T): T {
        var result: Result<T>? = null
        MainScope().launch { result = runCatching { block() } }
        waitFor("the call") { result != null }
        return result!!.getOrThrow()
    }

    /** The activity of [type] that [from] starts, once it does, created and resumed. */
    protected fun <A : Activity> started(from: Activity, type: Class<A>): A = Robolectric.buildActivity(type, startIntent(from, type)).setup().get()
}
