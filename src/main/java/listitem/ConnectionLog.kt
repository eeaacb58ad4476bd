package listitem

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that shows custom content inside a list-item container: [container] is the row's
 * view, and [content] is added into it and kept as [contentHolder].
 */
class ConnectionLog(content: View, container: View) : RecyclerView.ViewHolder(container) {
    val contentHolder: RecyclerView.ViewHolder = object : RecyclerView.ViewHolder(content) {}

    init {
        (container as? ViewGroup)?.addView(content)
    }
}
