package com.evdedex.infra.messaging_ui

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment
import messaging.response.AppComponent
import java.lang.ref.WeakReference

/**
 * The conversation screen that EvdeDex.showConversation opens: a toolbar (back, "End
 * conversation") over the ConversationFragment. The extras are the brand (brand_id), the
 * consumer's sign-in (auth_key) and the view params (view_params).
 */
class ConversationActivity : AppCompatActivity() {

    /** The brand of this screen. */
    var brandId: String = ""
        private set

    private val conversationFragment: ConversationFragment?
        get() = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as ConversationFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showing = WeakReference(this)
        setContentView(R.layout.chat_conversation_activity)
        val toolbar = findViewById<Toolbar>(R.id.chat_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.chat_title)

        brandId = intent.getStringExtra(EXTRA_BRAND_ID)
            ?: AppComponent.getInstance().messagingComponents.activeBrandId.orEmpty()
        if (savedInstanceState == null) {
            val authParams = parcelable(EXTRA_AUTH_KEY, LPAuthenticationParams::class.java) ?: LPAuthenticationParams()
            val viewParams = parcelable(EXTRA_VIEW_PARAMS, ConversationViewParams::class.java) ?: ConversationViewParams()
            supportFragmentManager.beginTransaction()
                .add(R.id.chat_fragment_container, ConversationFragment.newInstance(brandId, authParams, viewParams), FRAGMENT_TAG)
                .commitNow()
        }
    }

    private fun <T : android.os.Parcelable> parcelable(key: String, type: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(key, type)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(key)
        }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chat_conversation_menu, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Ending is offered only while a conversation is open.
        menu.findItem(R.id.chat_menu_end_conversation)?.isVisible = conversationFragment?.hasOpenConversation == true
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            R.id.chat_menu_end_conversation -> {
                AlertDialog.Builder(this)
                    .setMessage(R.string.chat_end_conversation_confirm)
                    .setPositiveButton(R.string.chat_end) { _, _ ->
                        AppComponent.getInstance().messagingComponents.closeConversation(brandId)
                    }
                    .setNegativeButton(R.string.chat_cancel, null)
                    .show()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        if (showing?.get() === this) showing = null
        super.onDestroy()
    }

    companion object {
        const val EXTRA_BRAND_ID = "brand_id"
        const val EXTRA_AUTH_KEY = "auth_key"
        const val EXTRA_VIEW_PARAMS = "view_params"
        private const val FRAGMENT_TAG = "ConversationFragment"

        private var showing: WeakReference<ConversationActivity>? = null

        /** Closes the conversation screen if one is showing (EvdeDex.hideConversation). */
        @JvmStatic
        fun finishShowing() {
            showing?.get()?.finish()
        }
    }
}
