/*
 * Hosts the Transact web flow in its own activity and reports how it ended to the caller.
 * attachBaseContext first makes split code loadable here, either by installing a split loader or
 * by reinstalling the verified split APKs. onCreate builds a Config from the intent extras, embeds
 * the browser container, turns CLOSE and FINISH into activity results, and registers a receiver
 * that closes the activity on a DISMISS broadcast. onDestroy unregisters it and cancels the
 * coroutine scopes of the page, the automation page and Transact.
 */
package financial.atomic.transact.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import financial.atomic.automation.Automation
import financial.atomic.muppet.Page
import financial.atomic.transact.Config
import financial.atomic.transact.R
import financial.atomic.transact.Transact
import java.io.File
import kotlinx.coroutines.cancel
import splitcompat.SplitLoader
import splitcompat.SplitStorage

class TransactActivity : AppCompatActivity() {

    private lateinit var transact: Transact

    /**
     * Inner so it can call the activity's finish(); broadcasts with no extras, no "type" string or
     * any type other than "DISMISS" are ignored.
     */
    inner class DismissReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val bundle = intent?.extras ?: return
            val eventType = bundle.getString("type") ?: return
            when (eventType) {
                "DISMISS" -> {
                    finish()
                }
            }
        }
    }

    private val receiver = DismissReceiver()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        val splitCompat = SplitLoader.instance.get()
        // With no loader yet, installs one for the application context, when available, and for
        // this activity.
        if (splitCompat == null) {
            applicationContext?.let { SplitLoader.install(it, false) }
            SplitLoader.install(this, false)
        } else {
            // Ensure context is installed
            val installer = splitCompat.installer
            // Copies the loaded split ids under their lock so the loop below works on a fixed set
            // even if other threads change the collection.
            val verifiedSplits = synchronized(splitCompat.loadedSplits) {
                HashSet(splitCompat.loadedSplits)
            }
            synchronized(installer) {
                var policy: StrictMode.ThreadPolicy? = null
                try {
                    policy = StrictMode.getThreadPolicy()
                    // Disk access is allowed for the directory and file work that follows; the
                    // saved policy is restored in finally, unless reading it failed and left it
                    // null.
                    StrictMode.allowThreadDiskReads()
                    StrictMode.allowThreadDiskWrites()
                } catch (e: Exception) {
                    Log.i("SplitCompat", "Unable to set up strict mode.", e)
                }
                try {
                    val splitZips = HashSet<File>()
                    verifiedSplits.forEach { verifiedSplitId ->
                        val verifiedSplitDir = File(installer.storage.baseDir(), "verified-splits")
                        SplitStorage.ensureDir(verifiedSplitDir)
                        val verifiedSplitZip = SplitStorage.resolveFile(verifiedSplitDir, "$verifiedSplitId.apk")
                        splitZips.add(verifiedSplitZip)
                    }
                    installer.installSplits(this, splitZips)
                } catch (e: Exception) {
                    Log.e("SplitCompat", "Error installing additional splits", e)
                } finally {
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        setContentView(R.layout.transact_activity)
        // Both extras are required: a missing one throws at !!, and environment must equal a
        // Config.Environment constant name or valueOf throws.
        val environment = intent.getStringExtra("environment")!!
        val token = intent.getStringExtra("token")!!
        val clearCookies = intent.getBooleanExtra("clearCookies", false)
        val config = Config(
            publicToken = token,
            product = Config.Product.NONE,
            environment = Config.Environment.valueOf(environment),
            nativeAuthentication = false,
            clearCookies = clearCookies,
            webContentsDebuggingEnabled = false,
        )
        transact = Transact(
            context = this,
            config = config
        )
        val transactContainer = findViewById<FrameLayout>(R.id.transact_container)
        // The browser's container view must be a FrameLayout for this cast; it becomes the child
        // of transact_container.
        transactContainer.addView(transact.browser.value.container.value as FrameLayout)
        // Close maps to RESULT_CANCELED with the event's reason, which is null when the event
        // carries no data.
        transact.on(Transact.Event.CLOSE, {
            val intent = Intent()
            val reason = it.value?.optString("reason")
            intent.putExtra("reason", reason)
            setResult(Activity.RESULT_CANCELED, intent)
            finish()
        })
        // Finish maps to RESULT_OK with the event's taskId, likewise null without data.
        transact.on(Transact.Event.FINISH, {
            val intent = Intent()
            val taskId = it.value?.optString("taskId")
            intent.putExtra("taskId", taskId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        })

        // From API 33 the flagged overload is used, so RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                receiver, IntentFilter(
                    "financial.atomic.transact.EVENT"
                ), RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                receiver, IntentFilter(
                    "financial.atomic.transact.EVENT"
                )
            )
        }
    }

    override fun onDestroy() {
        try {
            unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // The receiver was already unregistered; ignore this exception.
        }
        (transact.page.value as Page).scope.cancel()
        (transact.dataSource.value as Automation).page.scope.cancel()
        transact.scope.cancel()
        super.onDestroy()
    }
}
