/*
 * Places a floating messaging call-to-action button over an activity's content view and hosts the
 * tagged MessagingCtaFooterFragment inside it. showFooter looks up a saved button position on the
 * main thread. findActivityContentView then builds a transparent container holding a
 * CTAButtonFrame, or reuses the existing one, and createCTAFragment adds or refreshes the
 * fragment. The fields messagingData, isCTATextVisible, isFlagEnable and checkJeaniePositionExist
 * are set by initMessagingModule, modifyUI, updateFeatureFlag and showFooter, and are read when
 * the views and fragment are built. initMessagingModule must run before the fragment is created,
 * or the fragment gets MessagingUtils.default data instead.
 */
package com.brarario.domain.digitalmessaging.cta

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import callback.LivePersonInitListener
import com.brarario.core.contract.messaging.MessagingData
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.providers.AnalyticsProvider
import app.auth.AuthProvider
import com.brarario.core.persistence.PersistenceProvider
import com.brarario.domain.digitalmessaging.analytics.MessagingAnalyticAction
import com.brarario.domain.digitalmessaging.db.JeaniePositionDbRepository
import com.brarario.domain.digitalmessaging.model.MessagingUtils
import com.brarario.feature.digitalmessaging.R
import com.evdedex.infra.MessagingInitProperties
import com.evdedex.infra.analytics.LPAPIVersion
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.messaging.sdk.api.EvdeDex
import monitoring.AppInstallId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import messaging.response.AppComponent
import app.pusher.UnregisterPushTask

class MessagingFooterModule @JvmOverloads constructor(
    private val analytics: AnalyticsProviding = AnalyticsProvider(),
) {
    companion object {
        /**
         * These fixed ids let later calls find the container and the button frame again with
         * findViewById, without keeping references. The fragment is added into the view that has
         * the root id.
         */
        const val PROMPT_FRAGMENT_PARENT_VIEW_ID = 43
        const val PROMPT_FRAGMENT_ROOT_VIEW_ID = 38
    }

    /**
     * Stays null until initMessagingModule runs; createCTAFragment falls back to
     * MessagingUtils.default while it is null.
     */
    private var messagingData: MessagingData? = null

    /**
     * Starts true. Once modifyUI sets it to false, each footer fragment it reaches, and each
     * fragment created afterwards, has its "ask us" text removed.
     */
    private var isCTATextVisible = true

    /**
     * When false, findActivityContentView returns at once, so showFooter builds nothing.
     */
    private var isFlagEnable: Boolean = true

    /**
     * showFooter sets this before building the container; it chooses between the default
     * bottom-end gravity and recoverJeaniePosition.
     */
    private var checkJeaniePositionExist: Boolean = false

    private fun createCTAContainer(
        rootViewGroup: ViewGroup,
        fragmentManager: FragmentManager
    ) {
        val existingView =
            rootViewGroup.findViewById<View>(PROMPT_FRAGMENT_PARENT_VIEW_ID)
        val context = rootViewGroup.context

        // An existing container is never rebuilt, only its fragment is added or refreshed, so
        // repeated showFooter calls never stack a second container. If a view with that id is not
        // a ViewGroup, nothing is done.
        val checkIfViewCreated = existingView != null
        if (checkIfViewCreated) {
            if (existingView is ViewGroup) {
                createCTAFragment(fragmentManager, context)
            }
            return
        }

        val mainLayout = FrameLayout(context)
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mainLayout.layoutParams = layoutParams
        mainLayout.id = PROMPT_FRAGMENT_PARENT_VIEW_ID

        // The primary colour with alpha 0 gives a fully transparent drawable, which both the
        // container and the button frame share.
        val color = ContextCompat.getColor(context, R.color.primary)
        val transBackground = ColorDrawable(color)
        transBackground.alpha = 0
        mainLayout.background = transBackground

        val buttonFrame = CTAButtonFrame(context)
        buttonFrame.id = PROMPT_FRAGMENT_ROOT_VIEW_ID
        val resources = context.resources
        val layoutParamsButton = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The end margin is the difference of two dimensions, for example 24 minus 8 gives 16
        // pixels. The bottom margin adds the bottom navigation bar height so the button sits above
        // that bar.
        layoutParamsButton.marginEnd =
            resources.getDimension(R.dimen.cta_fragment_view_margin_end).toInt() -
                resources.getDimension(R.dimen.cta_fragment_view_margin).toInt()
        layoutParamsButton.bottomMargin =
            resources.getDimension(R.dimen.cta_fragment_view_margin_bottom).toInt() +
                resources.getDimension(R.dimen.ads_bottom_navigation_bar_height).toInt()
        // Default gravity applies only when no saved position exists; a saved position is applied
        // through recoverJeaniePosition once the frame is inside mainLayout.
        if (checkJeaniePositionExist == false) {
            layoutParamsButton.gravity = Gravity.BOTTOM or Gravity.END
        }
        buttonFrame.layoutParams = layoutParamsButton

        buttonFrame.background = transBackground

        // A click first hides the CTA text through modifyUI(false), and then asks every footer
        // fragment found to open the messaging screen.
        buttonFrame.setCTAClickListener {
            analytics.track(MessagingAnalyticAction.JEANIE_CLICK)
            modifyUI(context, false)
            openEvdeDex(context)
        }

        mainLayout.addView(buttonFrame)

        if (checkJeaniePositionExist == true) {
            buttonFrame.recoverJeaniePosition()
        }

        rootViewGroup.addView(mainLayout)

        // Keep the button clear of the status bar (top) and navigation bar (bottom)
        ViewCompat.setOnApplyWindowInsetsListener(buttonFrame) { _, windowInsetsCompat ->
            val statusBarInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBarInset = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
            buttonFrame.setSystemInset(statusBarInset.top, navBarInset.bottom)
            // The insets are returned unconsumed, so other views still receive them.
            windowInsetsCompat
        }

        // Stretch the container over the root view once it has been laid out
        val vto = mainLayout.viewTreeObserver
        // The container starts as WRAP_CONTENT. On its first layout it takes the root's pixel
        // size, and the listener then removes itself, so later changes to the root's size are not
        // followed.
        vto.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutParams = mainLayout.layoutParams
                layoutParams.height = rootViewGroup.height
                layoutParams.width = rootViewGroup.width
                mainLayout.layoutParams = layoutParams
            }
        })

        // Before STARTED, only the views are added. The next showFooter then takes the
        // existing-container branch and adds the fragment.
        if (context is AppCompatActivity &&
            context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            createCTAFragment(fragmentManager, context)
        }
    }

    private fun createCTAFragment(
        fragmentManager: FragmentManager,
        context: Context
    ) {
        val existingFragment = fragmentManager
            .findFragmentByTag("MESSAGING_FOOTER_TAG")
        // Despite its name, this holds a fragment: the one found by tag, or a new one whose second
        // argument is true when the CTA text is hidden.
        val transaction = existingFragment ?: run {
            MessagingCtaFooterFragment.newInstance(
                messagingData ?: MessagingUtils
                    .default((context.applicationContext as AuthProvider).isEnabled),
                !isCTATextVisible,
            )
        }

        // For a fragment that already exists, its badge count is refreshed, and the text is
        // removed if it has been switched off meanwhile.
        if (existingFragment is MessagingCtaFooterFragment) {
            existingFragment.fetchBadgeCountAndUpdate()
            if (!isCTATextVisible) {
                existingFragment.removeAskUs()
            }
        }

        if (existingFragment == null && context is AppCompatActivity &&
            context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            // The fragment is added into the button frame's id, so the container must already be
            // in the hierarchy. commitNowAllowingStateLoss avoids an exception if state was saved
            // after the STARTED check, and adds it at once, so that a second showFooter finds it
            // by its tag instead of adding another.
            fragmentManager.beginTransaction()
                .add(
                    PROMPT_FRAGMENT_ROOT_VIEW_ID,
                    transaction,
                    "MESSAGING_FOOTER_TAG",
                )
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Returns without any effect while the feature flag is off or the activity has no content
     * view.
     */
    private fun findActivityContentView(activity: AppCompatActivity) {
        if (!isFlagEnable) return
        val rootView = activity
            .findViewById<ViewGroup>(android.R.id.content) ?: return
        val fragmentManager = activity.supportFragmentManager
        createCTAContainer(rootView, fragmentManager)
    }

    /**
     * Walks from the content view to the container to the button frame, and returns null if any
     * step is missing.
     */
    private fun getCTAFrameView(activity: AppCompatActivity): CTAButtonFrame? {
        val rootView = activity.findViewById<ViewGroup>(
            android.R.id.content
        ) ?: return null
        val parentView = rootView.findViewById<FrameLayout>(
            PROMPT_FRAGMENT_PARENT_VIEW_ID
        ) ?: return null
        return parentView.findViewById(PROMPT_FRAGMENT_ROOT_VIEW_ID)
    }

    /**
     * Searches top-level fragments and one level of their child fragments; deeper nesting is not
     * reached. Every match is asked to open.
     */
    private fun openEvdeDex(context: Context) {
        if (context is AppCompatActivity) {
            val fragmentManager = context.supportFragmentManager
            fragmentManager.fragments.forEach { fragment ->
                if (fragment is MessagingCtaFooterFragment) {
                    fragment.openLiverPerson()
                }
                fragment.childFragmentManager.fragments.forEach { inner ->
                    if (inner is MessagingCtaFooterFragment) {
                        inner.openLiverPerson()
                    }
                }
            }
        }
    }

    private fun removeAskUsFromFragment(fragment: Fragment) {
        if (fragment is MessagingCtaFooterFragment && !isCTATextVisible) {
            fragment.removeAskUs()
        }
    }

    /**
     * Lets the button frame resize itself after the CTA text visibility changes.
     */
    private fun updateCTAFrame(activity: AppCompatActivity) {
        val ctaFrameView = getCTAFrameView(activity)
        ctaFrameView?.updateSize()
    }

    /**
     * Removes the fragment but leaves the container and button views in place. The commit is
     * asynchronous and allows state loss, and nothing is done before STARTED.
     */
    fun hideFooter(
        context: AppCompatActivity,
        fragmentManager: FragmentManager
    ) {
        val footerFragment = fragmentManager.findFragmentByTag("MESSAGING_FOOTER_TAG")
        if (footerFragment != null &&
            context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            fragmentManager
                .beginTransaction()
                .remove(footerFragment)
                .commitAllowingStateLoss()
        }
    }

    fun initMessagingModule(
        context: Context,
        messagingData: MessagingData
    ) {
        MessagingUtils.default((context.applicationContext as AuthProvider).isEnabled)

        // Stored so fragments created later receive the real data instead of the default.
        this.messagingData = messagingData

        EvdeDex.initialize(
            context,
            MessagingInitProperties(
                messagingData.brandID,
                AppInstallId(messagingData.appInstallID),
                object : LivePersonInitListener {
                    override fun onInitFailed(e: Exception) { }
                    override fun onInitSucceed() { }
                }
            )
        )
    }

    /**
     * Shows the fragment only while it is still registered under the tag. A fragment that
     * hideFooter has already removed is not added back.
     */
    fun makeFooterVisible(
        context: AppCompatActivity,
        fragmentManager: FragmentManager
    ) {
        val footerFragment = fragmentManager.findFragmentByTag("MESSAGING_FOOTER_TAG")
        if (footerFragment != null &&
            context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            fragmentManager
                .beginTransaction()
                .show(footerFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Acts only when the value actually changes. Passing true just updates the flag and the frame
     * size, because existing fragments are only ever told to remove the text, never to restore it.
     */
    fun modifyUI(
        context: Context?,
        isCTATextVisible: Boolean
    ) {
        // Fragments are scanned to the same depth as in openEvdeDex.
        if (context is AppCompatActivity && this.isCTATextVisible != isCTATextVisible) {
            this.isCTATextVisible = isCTATextVisible

            val fragmentManager = context.supportFragmentManager
            fragmentManager.fragments.forEach { fragment ->
                removeAskUsFromFragment(fragment)
                fragment.childFragmentManager.fragments.forEach { inner ->
                    removeAskUsFromFragment(inner)
                }
            }

            updateCTAFrame(context)
        }
    }

    /**
     * Each footer fragment found, at top level or one level down, removes itself; the container
     * views stay in the hierarchy.
     */
    fun removeFragmentFromActivity(context: Context) {
        if (context is AppCompatActivity) {
            val fragmentManager = context.supportFragmentManager
            fragmentManager.fragments.forEach { fragment ->
                if (fragment is MessagingCtaFooterFragment) {
                    fragment.removeCtaFragment()
                }
                fragment.childFragmentManager.fragments.forEach { inner ->
                    if (inner is MessagingCtaFooterFragment) {
                        inner.removeCtaFragment()
                    }
                }
            }
        }
    }

    fun showFooter(context: Context?) {
        if (context == null || context !is AppCompatActivity) return
        // Lazy, so the database and DAO are touched only when the coroutine runs.
        val dao by lazy {
            JeaniePositionDbRepository(
                (context.applicationContext as PersistenceProvider).getCache().database.jeaniePositionDao(),
            )
        }
        // lifecycleScope cancels this work when the activity is destroyed. It is posted to the main
        // thread, not run in place: showFooter is called from fragment callbacks while the manager
        // runs its transactions, where the fragment's commitNow would throw.
        context.lifecycleScope
            .launch(Dispatchers.Main) {
                // A count above zero means a saved position exists for the current orientation
                // value.
                checkJeaniePositionExist = dao.checkUserExist(
                    getCurrentOrientation(context)
                ) > 0
                // A dialog shown meanwhile (e.g. the biometric reminder) already took the footer off; its close
                // gives it back.
                if (context.supportFragmentManager.fragments.any { (it as? DialogFragment)?.dialog?.isShowing == true }) return@launch
                findActivityContentView(context)
            }
    }

    fun unregisterDigitalMessagingNotifications() {
        // Null when initMessagingModule has not run.
        val brandId = this.messagingData?.brandID
        val appId = "YOUR_APP_ID"
        Logger.info("EvdeDex", "Un-registering for Push Notifications")

        val evdedex = EvdeDex.isInitialized()

        // In both branches the unregistration is reported to analytics: with a reason when the SDK
        // is not initialized, and with a null reason after the task is started.
        if (!evdedex) {
            val reason =
                "SDK is not initialized. Cancelling push un-registration."
            Logger.e("EvdeDex", ErrorCode.ERR_00000123, reason)
            LPAnalyticsFacadeWrapper.trackUnregisterPusher(
                LPAPIVersion.VERSION_2,
                brandId,
                !TextUtils.isEmpty(appId),
                reason
            )
        } else {
            val components = AppComponent.getInstance().messagingComponents
            val task = UnregisterPushTask(
                components, brandId, appId, null, null, false
            )
            task.execute()

            LPAnalyticsFacadeWrapper.trackUnregisterPusher(
                LPAPIVersion.VERSION_2,
                brandId,
                !TextUtils.isEmpty(appId),
                null
            )
        }
    }


    /**
     * The flag is stored before showFooter because findActivityContentView reads it. Disabling
     * removes only the fragments, not the container.
     */
    fun updateFeatureFlag(enable: Boolean, context: AppCompatActivity) {
        this.isFlagEnable = enable
        if (enable) {
            showFooter(context)
        } else {
            removeFragmentFromActivity(context)
        }

    }
}
