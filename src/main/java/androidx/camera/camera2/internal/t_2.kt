/*
 * Dispatches one of several small deferred UI and callback actions, chosen by kind, with target
 * and bValue cast to the types each branch needs. Branches share no state; each acts only on the
 * two objects it was given. Kind 1 has no branch and, like any value above 7, takes the else case,
 * which lifts a LinearLayout so that it sits above an anchor view.
 */
package androidx.camera.camera2.internal

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.camera.core.impl.k_2
import androidx.camera.core.impl.m_2
import com.brarario.feature.cardmanagement.ui.cardlessAtm.QRScannerFragment
import com.google.firebase.messaging.FirebaseMessaging
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.o_2
import com.evdedex.infra.ui.view.uicomponents.BaseEnterMessage
import compat.ColorResources
import completion.CompletionSource
import app.concurrent.ExecutingFuture
import app.messaging.db.CoBrowseMetadata
import config.FeatureFlags
import java.util.concurrent.atomic.AtomicReference
import pipeline.PipelineNode
import pipeline.PipelineOutput

class t_2(val kind: Int, val target: Any?, val bValue: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // The m_2 value may be null and is passed on unchanged.
            0 -> {
                val callback = target as k_2
                callback.b(bValue as m_2?)
            }
            2 -> {
                val node = target as PipelineNode
                // A null listener is cast and added as is.
                val listener = bValue as PipelineNode.Listener?
                node.listeners.add(listener)
            }
            3 -> {
                val output = target as PipelineOutput
                val reference = bValue as AtomicReference<*>
                // The consumer is read from the reference when run() executes, so a value swapped
                // in after this Runnable was queued is the one that gets used.
                val consumer = reference.get() as androidx.core.util.a_2<Any?>
                consumer.accept(androidx.camera.core.h_2(output))
            }
            4 -> {
                QRScannerFragment.handleScanResult(target as QRScannerFragment, bValue as ExecutingFuture?)
            }
            // Kind 5 completes the source with messaging.a() or with any Exception it throws.
            // Errors are not caught.
            5 -> {
                val messaging = target as FirebaseMessaging
                val completionSource = bValue as CompletionSource<String?>
                try {
                    completionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }
            // Kind 6 always sets the icon x, and tints it only when its flag is off. The second
            // image y is set only when the integer resource is nonzero.
            6 -> {
                val holder = target as o_2
                val metadata = bValue as CoBrowseMetadata
                val drawable = holder.itemView.resources.getDrawable(2131231571)
                val x = holder.x
                x.setImageDrawable(drawable)
                if (!FeatureFlags.isEnabled(2131034156)) {
                    x.setColorFilter(ColorResources.ColorResolver.getColor(holder.itemView.context, 2131101606))
                }
                if (holder.itemView.resources.getInteger(2131361825) != 0) {
                    val borderDrawable = holder.itemView.resources.getDrawable(2131231570)
                    val y = holder.y
                    y.setImageDrawable(borderDrawable)
                    if (!FeatureFlags.isEnabled(2131034157)) {
                        y.setColorFilter(ColorResources.ColorResolver.getColor(holder.itemView.context, 2131101608))
                    }
                }
                // "VIDEO_CALL".equals returns false for a null type, so a missing type selects the
                // second string instead of throwing.
                val string: String = if ("VIDEO_CALL".equals(metadata.type)) {
                    holder.itemView.getContext().resources.getString(2131955727)
                } else {
                    holder.itemView.getContext().resources.getString(2131955789)
                }
                holder.z.text = string
            }
            // Kind 7 shows the bitmap held in field A of the outer BaseEnterMessage and makes the
            // view visible.
            7 -> {
                val enterMessageListener = target as BaseEnterMessage.a
                val imageView = bValue as ImageView
                imageView.setImageBitmap(enterMessageListener.`this$0`.A)
                imageView.visibility = View.VISIBLE
            }
            else -> {
                val linearLayout = target as LinearLayout
                val anchor = bValue as View
                val layoutParams = linearLayout.layoutParams
                val marginLayoutParams = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
                // Nothing changes unless the layout uses margin params and its parent is a
                // ViewGroup.
                if (marginLayoutParams != null) {
                    val viewParent = linearLayout.parent
                    val viewGroup = if (viewParent is ViewGroup) viewParent else null
                    if (viewGroup != null) {
                        val parentLocation = IntArray(2)
                        viewGroup.getLocationInWindow(parentLocation)
                        val anchorLocation = IntArray(2)
                        anchor.getLocationInWindow(anchorLocation)
                        // The margin is the distance from the anchor's top to the parent's bottom,
                        // in window coordinates. Example: a parent at y 100 with height 800 and an
                        // anchor at y 600 give 300, so the layout's bottom sits at the anchor's
                        // top.
                        marginLayoutParams.bottomMargin = parentLocation[1] + viewGroup.height - anchorLocation[1]
                        // Assigning the params back, rather than only mutating them, makes the
                        // view apply the new margin through a layout request.
                        linearLayout.layoutParams = marginLayoutParams
                    }
                }
            }
        }
    }
}
