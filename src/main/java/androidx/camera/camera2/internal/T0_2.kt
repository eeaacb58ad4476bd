/*
 * Dispatches on the tag a_5 to one of several UI or messaging actions on payload b, which each
 * branch casts to the type it needs. Branches remove a surface from a shared collection, reshape a
 * conversation toolbar, load images, update empty-state views, notify conversation listeners and
 * resume offline handling. Any tag without its own branch runs the logout-success callback.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.impl.DeferrableSurface
import broadcast.LocalBroadcaster
import calendar.ClickHandler
import com.google.android.material.datepicker.DateSelector
import com.evdedex.infra.Infra
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.messaging_ui.uicomponents.AmsEnterMessage
import config.Configuration
import connection.ActiveConversationTask
import app.messages.list.MessagesAsListLoader
import logging.Logger
import logout.LogoutCallback
import messaging.CallbackDispatcher
import text.TextUtil
import threading.ThreadPool

class T0_2(
    @JvmField val a_5: Int,
    @JvmField val b: Any?
) : Runnable {
    override fun run() {
        when (this.a_5) {
            0 -> {
                val surface: DeferrableSurface = this.b as DeferrableSurface
                // Removes the surface from ProcessingCaptureSession's static collection n, which
                // every session shares.
                ProcessingCaptureSession.n.remove(surface)
            }
            1 -> {
                this.b as androidx.room.q_2
                kotlin.jvm.internal.p_2.o("observer")
                throw NullPointerException()
            }
            2 -> {
                DateSelector.k(this.b as View)
            }
            3 -> {
                val installations = this.b as com.google.firebase.installations.a_2
                val lock = com.google.firebase.installations.a_2.m
                installations.a(false)
            }
            4 -> {
                val activity: ConversationActivity = this.b as ConversationActivity
                // Sets b and c to visibility 8 and e to 0. It then gives e an empty title, a
                // navigation description and icon from resources, and the click handler
                // ClickHandler(25, activity).
                activity.b.setVisibility(8)
                activity.c.setVisibility(8)
                activity.e.setVisibility(0)
                activity.e.sendAccessibilityEvent(8)
                activity.e.setTitle("")
                activity.e.setNavigationContentDescription(2131953729)
                activity.e.setNavigationIcon(activity.getResources().getDrawable(2131231573))
                activity.e.setNavigationOnClickListener(ClickHandler(25, activity))
            }
            5 -> {
                val message: AmsEnterMessage = this.b as AmsEnterMessage
                val w0 = AmsEnterMessage.w0
                message.F()
            }
            6 -> {
                // g is read through get(), so the TextView may be null, in which case nothing is
                // changed.
                val view: View? = (this.b as com.evdedex.infra.messaging_ui.uicomponents.inlinemessages.b_2).g
                    .get() as TextView?
                if (view != null) {
                    view.setVisibility(8)
                }
            }
            7 -> {
                val loader: MessagesAsListLoader = this.b as MessagesAsListLoader
                Logger.debug("MessagesAsListLoader_LOAD", "removing empty state!")
                val delegate = loader.delegate
                // A null delegate means nothing happens beyond the log line.
                if (delegate != null) {
                    val fragment = delegate as com.evdedex.infra.messaging_ui.fragment.i_2
                    // f0 gets 8 when the first config flag is false. When that flag is true, f0
                    // gets 8 if both d0 and e0 are set, otherwise 8 if the second flag is set,
                    // otherwise 0.
                    if (Configuration.getBoolean(2131034145)) {
                        if (fragment.d0 && fragment.e0) {
                            fragment.f0.setVisibility(8)
                        } else if (Configuration.getBoolean(2131034148)) {
                            fragment.f0.setVisibility(8)
                        } else {
                            fragment.f0.setVisibility(0)
                        }
                    } else {
                        fragment.f0.setVisibility(8)
                    }
                    // f and h are changed only when they differ from the wanted value, which
                    // avoids redundant visibility calls.
                    if (fragment.f.getVisibility() != 0) {
                        fragment.f.setVisibility(0)
                    }
                    if (fragment.h.getVisibility() != 4) {
                        fragment.h.setVisibility(4)
                    }
                }
            }
            8 -> {
                val holder = this.b as com.evdedex.infra.messaging_ui.view.adapter.viewholder.k_2
                // y is resolved through TextUtil with A before use, and an empty result skips
                // image loading entirely.
                holder.y = TextUtil.resolve(holder.A, holder.y)
                if (!holder.y.isEmpty()) {
                    val imageView: ImageView = holder.t
                    val request = androidx.compose.material.C0_2.c(imageView.context).f(holder.y)
                    // The request is sized to 250 by 250 before it is loaded into t, with
                    // j_2(holder) passed along with the view.
                    request.b.a(250, 250)
                    request.i()
                    request.a()
                    request.e(imageView, com.evdedex.infra.messaging_ui.view.adapter.viewholder.j_2(holder))
                }
            }
            9 -> {
                (this.b as CallbackDispatcher).listener.onConversationMarkedAsNormal()
                val applicationContext: Context = Infra.instance.applicationContext
                val intent: Intent = Intent("LP_ON_CONVERSATION_MARKED_AS_NORMAL_INTENT_ACTION")
                LocalBroadcaster.getInstance(applicationContext.applicationContext).sendBroadcast(intent)
            }
            10 -> {
                val task = this.b as ActiveConversationTask
                val controller = task.controller
                val dialog = controller.dialogs.getActiveDialog()
                // Acts only when the active dialog's conversation id equals the task's. In that
                // case the offline manager gets b(true), and a G_2 job for that dialog is queued
                // on ThreadPool.
                if ((if (dialog != null) dialog.conversationId else null) == task.conversationId) {
                    val offlineManager = controller.offlineManager
                    offlineManager.b(true)
                    ThreadPool.execute(G_2(6, offlineManager, dialog!!))
                }
            }
            else -> {
                (this.b as LogoutCallback).onLogoutSucceed()
            }
        }
    }
}
