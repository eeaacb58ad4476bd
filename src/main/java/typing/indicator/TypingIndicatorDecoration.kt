package typing.indicator

import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.material.C0_2
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.u_2
import compat.ColorResources
import imaging.AvatarTransformation

/**
 * Class responsible for drawing the custom agent typing indicator.
 */
internal class TypingIndicatorDecoration : RecyclerView.ItemDecoration() {
    /**
     * Null until the first onDraw inflates it. The lateinit views and ellipsisDrawable are
     * assigned only there.
     */
    private var typingIndicatorRoot: View? = null
    private var agentAvatarUrl: String = ""
    private lateinit var avatarView: ImageView
    private lateinit var ellipsisView: ImageView
    private var isTyping = false

    private lateinit var ellipsisDrawable: AnimationDrawable
    private var frameIndex = 0
    private var lastFrameTime: Long = 0

    /**
     * Set the url for the agent avatar image
     * @param agentAvatarUrl Url of the image that will be used as avatar
     * @param isTyping True indicates that the ellipsis (typing) animation will be visible
     */
    fun setAgentAvatar(agentAvatarUrl: String, isTyping: Boolean) {
        this.isTyping = isTyping
        this.agentAvatarUrl = agentAvatarUrl

        // Before the first draw the views do not exist, so only the URL is stored; onDraw loads it
        // after inflating.
        if (typingIndicatorRoot != null && isTyping) {
            loadAvatar(avatarView, this.agentAvatarUrl)
        }
    }

    /**
     * Sets the correct bottom margin so that the View can be positioned after the last item in the
     * RecyclerView.
     *
     * @param outRect the item to be modified so it has additional spacing applied
     * @param view the current View being measured
     * @param parent the RecyclerView which is drawing the ItemDecoration
     * @param state the current state of the RecyclerView
     */
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.adapter == null) return

        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // Space is reserved only under the last adapter item while typing, with a 2 pixel gap. Until
        // onDraw inflates the indicator, only the gap is reserved.
        if (isTyping && childAdapterPosition == parent.adapter!!.itemCount - 1) {
            outRect.bottom = (typingIndicatorRoot?.height ?: 0) + 2
        } else {
            outRect.bottom = 0
        }
    }

    /**
     * Draws the typing indicator view on the screen.
     *
     * @param c the convas that can be used to draw into
     * @param parent the RecyclerView which is drawing the ItemDecoration
     * @param state the current state of the RecyclerView
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        val adapter = parent.adapter ?: return

        // Inflation, measuring and layout happen once. Later size changes of the parent do not
        // remeasure the indicator.
        if (typingIndicatorRoot == null) {
            typingIndicatorRoot =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.typing_indicator, parent, false)

            avatarView = typingIndicatorRoot!!.findViewById(R.id.lpui_agent_bubbleAvatar)
            if (agentAvatarUrl.isNotEmpty()) {
                loadAvatar(avatarView, agentAvatarUrl)
            }

            ellipsisView =
                typingIndicatorRoot!!.findViewById(2131298057)
            // The ellipsis image must be an AnimationDrawable, or this cast throws.
            ellipsisDrawable = ellipsisView.drawable as AnimationDrawable

            // Because we don't know how many messages the RecyclerView has we are going to set the View to
            // be the same width and (unbounded) height as the RecyclerView.
            if (typingIndicatorRoot!!.layoutParams == null) {
                // With WRAP_CONTENT, getChildMeasureSpec caps the width at the parent width minus
                // horizontal padding and leaves the height unbounded.
                typingIndicatorRoot!!.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // For example, a 1080 pixel parent with 32 + 32 padding gives the child AT_MOST 1016.
            val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight, typingIndicatorRoot!!.layoutParams.width
            )

            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom, typingIndicatorRoot!!.layoutParams.height
            )

            typingIndicatorRoot!!.measure(childWidthSpec, childHeightSpec)
            // Laid out at the origin; its on-screen position comes only from the canvas translate
            // at draw time.
            typingIndicatorRoot!!.layout(0, 0, typingIndicatorRoot!!.measuredWidth, typingIndicatorRoot!!.measuredHeight)
        }

        // Returning here skips both drawing and invalidate, so no redraw loop runs while not
        // typing.
        if (!isTyping) {
            ellipsisView.visibility = View.GONE
            return
        } else {
            ellipsisView.visibility = View.VISIBLE
        }

        val layoutManager = parent.layoutManager
        // Null when the last item is not laid out; nothing is drawn then, but invalidate still
        // requests another frame.
        val lastItemView = layoutManager?.findViewByPosition(adapter.itemCount - 1)

        if (lastItemView != null) {
            c.save()

            c.translate(0f, lastItemView.bottom.toFloat())

            val now = SystemClock.uptimeMillis()
            // The indicator is never attached to a window, so frames are stepped by hand. With 300
            // ms frames, each frame advances after 300 ms and wraps via the modulo.
            if (lastFrameTime + ellipsisDrawable.getDuration(frameIndex) < now) {
                lastFrameTime = now
                frameIndex = (frameIndex + 1) % ellipsisDrawable.numberOfFrames
                ellipsisView.setImageDrawable(ellipsisDrawable.getFrame(frameIndex))
            }

            typingIndicatorRoot!!.draw(c)

            c.restore()
        }

        // Invalidating on every typing draw keeps the ellipsis animation running.
        parent.invalidate()
    }

    companion object {
        /**
         * Loads an avatar image for the agent
         * @param view ImageView where the avatar will be rendered
         * @param imageUrl Url of the avatar image
         */
        @JvmStatic
        fun loadAvatar(view: ImageView, imageUrl: String) {
            // An empty URL shows the tinted default avatar. Otherwise the untinted default stays
            // until the request below replaces it.
            if (TextUtils.isEmpty(imageUrl)) {
                view.setImageResource(R.drawable.chat_ic_default_avatar)
                view.setColorFilter(ColorResources.Compat.getColor(view.context, 2131099676), PorterDuff.Mode.MULTIPLY)
            } else {
                view.setImageResource(R.drawable.chat_ic_default_avatar)
                // Clears a tint left by an earlier empty-URL call on the same view.
                view.setColorFilter(null)
                val requestCreator: u_2 = C0_2.c(view.context).f(imageUrl)
                requestCreator.h()
                requestCreator.k(AvatarTransformation())
                requestCreator.e(view, null)
            }
        }
    }
}
