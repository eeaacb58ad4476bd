package com.dalvenia.mobilebanking.digital

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.DialogFragment
import com.dalvenia.mobilebanking.R
import androidx.fragment.app.FragmentActivity
import com.dalvenia.mobilebanking.digital.welcome.login.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import driver.Device
import org.robolectric.util.ReflectionHelpers
import server.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * What the login tests share: the stand-in server (started before the app, its URL as the
 * bank.server setting), the launcher activity with its login screen, typing and signing in, and
 * waiting for the app's network calls.
 */
object LoginTestSupport {
    const val USER = "alex.morgan"
    const val PASSWORD = "Meadow#2024"

    /**
     * Starts the stand-in server and points the app at it; must run before the application is
     * created (a @BeforeClass). flags are set on the server's LaunchDarkly stand-in before the app
     * reads them; accessTokenSeconds, when given, replaces the seed's token lifetime.
     */
    fun startServer(flags: Map<String, Any> = emptyMap(), accessTokenSeconds: Int? = null): StandInServer {
        TestAndroidKeyStore.install()
        val server = if (accessTokenSeconds == null) {
            StandInServer.start(0)
        } else {
            val seed = File(System.getProperty("bank.server.seed") ?: "stubs/server/seed.json").readText()
            StandInServer.start(0, seed.replace(Regex("\"accessTokenSeconds\"\\s*:\\s*\\d+"), "\"accessTokenSeconds\": $accessTokenSeconds"))
        }
        System.setProperty("bank.server", server.url())
        if (flags.isNotEmpty()) postFlags(flags)
        return server
    }

    /** Sets flags on the stand-in server's LaunchDarkly stand-in, as the README's curl does. */
    fun postFlags(flags: Map<String, Any>) {
        val body = flags.entries.joinToString(",", "{", "}") { (key, value) ->
            "\"$key\": " + if (value is String) "\"$value\"" else value.toString()
        }
        post(System.getProperty("bank.server") + "/standin/flags", body)
    }

    fun post(url: String, json: String) {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode in 200..299) { "POST $url: ${connection.responseCode}" }
        connection.disconnect()
    }

    /** The manifest's launcher activity (WelcomeActivity, the login screen), started and resumed. */
    fun launchWelcome(): ActivityController<FragmentActivity> {
        markNetworkValidated()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<FragmentActivity>
        val controller = Robolectric.buildActivity(activityClass, launch).setup()
        idle()
        return controller
    }

    fun loginFragment(activity: FragmentActivity): LoginFragment =
        activity.supportFragmentManager.findFragmentById(R.id.welcome_login_container) as LoginFragment

    /** Types the user ID and password and taps Sign In, as a user would. */
    fun signIn(fragment: LoginFragment, user: String, password: String) {
        fragment.binding.usernameInput.setText(user)
        fragment.binding.passwordInput.setText(password)
        fragment.binding.signInButton.performClick()
        idle()
    }

    /** Signs [user] in on the launcher's login screen and opens the MainActivity that it starts. */
    fun signInToMainActivity(user: String, password: String): MainActivity {
        val welcome = launchWelcome().get()
        signIn(loginFragment(welcome), user, password)
        var next: android.content.Intent? = null
        waitFor("MainActivity to start") { next = mainActivityStarted(welcome); next != null }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * The next started intent that opens MainActivity, or null. Robolectric queues started intents for the whole app,
     * so a request for the notification permission that an earlier screen made, still queued, is skipped.
     */
    fun mainActivityStarted(welcome: FragmentActivity): android.content.Intent? =
        generateSequence { shadowOf(welcome).nextStartedActivity }
            .firstOrNull { it.component?.className == MainActivity::class.java.name }

    /** One frame of the app's clock: waits on MainActivity move it on (its screens wait and animate). */
    val FRAME: java.time.Duration = java.time.Duration.ofMillis(100)

    /**
     * Signed in on the login screen, the biometric reminder declined, the dashboard's toolbar button
     * (it keeps the back button's description) tapped: MainActivity on the profile.
     */
    fun signInToProfile(user: String = USER, password: String = PASSWORD): MainActivity {
        val main = signInToMainActivity(user, password)
        declineBiometricReminder(main)
        return openProfile(main)
    }

    /** Back to the dashboard (the system's back), then its toolbar button: the profile. */
    fun openProfile(main: MainActivity): MainActivity {
        waitFor("the dashboard", FRAME) {
            if (main.navController.currentDestination?.id != R.id.dashboardFragment) main.onBackPressedDispatcher.onBackPressed()
            main.navController.currentDestination?.id == R.id.dashboardFragment && main.getAppBar().toolbar?.navigationIcon != null
        }
        tapWhenShown(main.getAppBar().toolbar!!.navigationContentDescription.toString())
        waitFor("the profile", FRAME) { main.navController.currentDestination?.id == R.id.profileFragment }
        return main
    }

    /** The app's shown windows (the activities', their dialogs and sheets), the top one first. */
    private fun windows(): List<View> =
        ReflectionHelpers.getField<List<View>>(android.view.WindowManagerGlobal.getInstance(), "mViews").filter { it.isShown }.reversed()

    /** [v] and every view under it, depth first. */
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The screen's Compose nodes (merged as a screen reader sees them) under every Compose root of [view]. */
    fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown view whose words (or description) are [text], of the top window that has one. */
    fun shownText(text: String): View? = windows().asSequence().flatMap { views(it) }
        .firstOrNull { it.isShown && ((it as? TextView)?.text ?: it.contentDescription)?.toString() == text }

    /** The shown view [id] of the top window that has one, once it shows (the app's clock moves on as it waits). */
    fun <T : View> shownView(id: Int): T {
        var view: T? = null
        waitFor(RuntimeEnvironment.getApplication().resources.getResourceEntryName(id), FRAME) {
            view = windows().firstNotNullOfOrNull { w -> w.findViewById<T>(id)?.takeIf { it.isShown } }
            view != null
        }
        return view!!
    }

    /** A finger on the view with these words, once it shows: scrolled into view, on it or its nearest parent that takes taps. */
    fun tapWhenShown(text: String) {
        var target: View? = null
        try {
            waitFor(text, FRAME) { target = shownText(text)?.let { v -> generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable } }; target != null }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; the screen shows ${windows().flatMap { texts(it) }}")
        }
        Device.tap(target!!)
        idle()
    }

    /** Typing into the field [id] once it shows, as the start command's `type` does. */
    fun type(id: Int, text: String) {
        val field = shownView<TextView>(id)
        field.requestFocus()
        field.text = text
    }

    /**
     * Taps the shown view whose words (or description) are [text], through the nearest view that
     * listens for taps; false when none shows.
     */
    fun tap(root: View, text: String): Boolean {
        val shown = views(root).firstOrNull { it.isShown && ((it as? TextView)?.text ?: it.contentDescription)?.toString() == text } ?: return false
        return generateSequence(shown) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }?.performClick() == true
    }

    /**
     * Runs the main looper until the condition holds (the app's calls run on other threads); with a
     * [step], the app's clock moves on by it each time (for screens that wait or animate).
     */
    fun waitFor(what: String, step: java.time.Duration? = null, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            if (step != null) shadowOf(Looper.getMainLooper()).idleFor(step) else idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The login screen tells a refused sign-in from a missing connection by the active network's
     * VALIDATED capability; the test device has a validated network.
     */
    private fun markNetworkValidated() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The texts of the dialog fragment with this tag under the fragment, or null when none shows. */
    fun dialogTexts(fragment: LoginFragment, tag: String): List<String>? {
        val dialog = fragment.childFragmentManager.findFragmentByTag(tag) as? DialogFragment ?: return null
        val root = dialog.dialog?.window?.decorView ?: return null
        return texts(root)
    }

    /** The button with this text of the dialog with this tag under the activity, once it shows. */
    fun dialogButton(activity: FragmentActivity, tag: String, text: Int): Button {
        var button: Button? = null
        waitFor("the $tag dialog") {
            val root = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView
            button = root?.let { buttons(it) }?.firstOrNull { it.text.toString() == activity.getString(text) }
            button != null
        }
        return button!!
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** After a first password sign-in MainActivity shows the biometric-enrolment reminder: Not Now, then Done. */
    fun declineBiometricReminder(main: FragmentActivity) {
        dialogButton(main, "BIOMETRIC_REMINDER", R.string.biometrics_enroll_negative_button).performClick()
        dialogButton(main, "BIOMETRIC_ENROLL_DISMISS", R.string.done).performClick()
        idle()
    }

    /** The words of every text view under [view], shown or not. */
    fun allTexts(view: View): List<String> = views(view).mapNotNull { (it as? TextView)?.text?.toString() }

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun collect(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return out
    }
}
