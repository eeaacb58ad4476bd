/*
 * Manages a structured content container and its description text. setPercentWidth reports to each
 * Logger sink and to Logcat, then sets the container's percent width and requests a new layout.
 * buildDescription writes a description from the node, counting items for list content. layout has
 * to be assigned before setPercentWidth is called.
 */
package structuredcontent

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.camera.camera2.internal.ContainerSizing
import androidx.constraintlayout.widget.ConstraintLayout
import app.body.BaseRequestBody
import app.messages.list.StructuredContentCallback
import com.evdedex.lp_structured_content.logger.SCLogLevel
import model.ContentNode
import elements.ListContent
import logging.Logger
import handlers.ContentHandler
import handlers.EventBus

internal class StructuredContentHandler(private val context: Context, callback: StructuredContentCallback, private val sizing: ContainerSizing, private val eventBus: EventBus) : ContentHandler {
    var layout: ConstraintLayout? = null
    var content: ContentNode? = null
    private val config: BaseRequestBody = callback

    override fun setPercentWidth(percentWidth: Float) {
        for (sink in Logger.sinks) {
            sink.log(SCLogLevel.INFO, "Setting up percent width of structured content container")
        }
        Log.i("StructuredContentHandler", "Setting up percent width of structured content container")

        (layout?.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth =
            percentWidth

        layout?.requestLayout()
    }

    /**
     * An empty list is described like any other node, using the view group's content description
     * or an empty string when it has none. A list with 3 items uses the list description string
     * formatted with 3.
     */
    fun buildDescription(node: ContentNode, viewGroup: ViewGroup): String {
        return if (node is ListContent) {
            val listSize = node.items.size
            if (listSize < 1) {
                context.getString(
                    R.string.structured_content_request_content_description,
                    viewGroup.contentDescription ?: ""
                )
            } else {
                context.getString(R.string.structured_content_request_list_content_description, listSize)
            }
        } else {
            context.getString(R.string.structured_content_request_content_description, viewGroup.contentDescription ?: "")
        }
    }

}
