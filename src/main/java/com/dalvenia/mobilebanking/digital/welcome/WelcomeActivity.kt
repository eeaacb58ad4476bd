/*
 * Shows the welcome screen and sends each pending precondition to the screen that handles it.
 * onCreate installs the splash screen before super.onCreate, then sets a full-screen layout with a
 * transparent status bar. It then collects the application's precondition flow while the activity
 * is resumed. An MFA precondition opens MFAActivity, except a device registration, which is
 * completed with a failure instead. Any other precondition opens ActionRequiredActivity with the
 * network config's olbBaseUrl.
 */
package com.dalvenia.mobilebanking.digital.welcome

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarario.core.network.NetworkApplication
import com.brarario.core.preconditions.MFA
import com.brarario.core.preconditions.preconditions
import com.brarario.feature.preconditionsui.activity.ActionRequiredActivity
import com.brarario.feature.preconditionsui.activity.MFAActivity
import kotlinx.coroutines.launch

internal class WelcomeActivity : AppCompatActivity() {

    /**
     * Finishes only when the returned result code is 0, which equals Activity.RESULT_CANCELED; any
     * other code leaves this activity open.
     */
    private val preconditionLauncher = registerForActivityResult(
        StartActivityForResult()
    ) {
        if (it.resultCode == NO_RESULT) finish()
    }

    /**
     * Finishes whatever result code comes back.
     */
    private val secondaryLauncher = registerForActivityResult(StartActivityForResult()) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate.
        installSplashScreen()
        val contentView: View = findViewById(android.R.id.content)
        contentView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener removes itself and returns true, so the first frame draws and later
                // frames are not intercepted.
                contentView.viewTreeObserver.removeOnPreDrawListener(this)
                return true
            }
        })
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_activity)
        window.run {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }
        // flowWithLifecycle stops collecting when the activity leaves RESUMED and restarts when it
        // returns.
        lifecycleScope.launch {
            (application as NetworkApplication).preconditions()
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    val intent = if (it is MFA) {
                        if (it.isDeviceRegistration) {
                            it.complete(
                                Result.failure(Exception("illegal state")),
                            )
                            // No screen is started for this emission, but collection goes on for
                            // later ones.
                            return@collect
                        }
                        Intent(
                            this@WelcomeActivity,
                            MFAActivity::class.java,
                        )
                    } else {
                        Intent(
                            this@WelcomeActivity,
                            ActionRequiredActivity::class.java,
                        ).apply {
                            putExtra(
                                "OLB_URL",
                                (application as NetworkApplication).networkConfig.olbBaseUrl,
                            )
                        }
                    }
                    intent.putExtra("REQUIRES_AUTHENTICATED_USER", false)

                    // startActivity is used, so no result comes back to either launcher.
                    startActivity(intent)
                }
        }
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    private companion object {
        const val NO_RESULT = 0
    }
}
