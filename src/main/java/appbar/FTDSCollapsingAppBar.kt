/*
 * Builds a collapsing app bar whose title block (a main title, an optional fractional-amount part
 * and an optional subtitle) slides, shrinks and changes colour as the bar scrolls. The constructor
 * inflates the layout, checks each required child, reads XML attributes and registers an offset
 * listener and a pre-draw listener. The title, subtitle and amount setters write text into the
 * shared title views and set needsRelayout. The next pre-draw pass then measures an unattached
 * copy of those views and resizes the collapsing toolbar to fit. updateTitleOffset recentres the
 * block whenever the bar is fully collapsed.
 */
package appbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import compat.ColorResources
import ui.binding.CollapsingHeaderBinding
import ui.binding.TagListBinding
import java.text.DecimalFormatSymbols
import kotlin.math.abs
import app.resources.ResourceIdGroups
import window.AppBarLayoutChangeListener
import window.WindowUtils

class FTDSCollapsingAppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppBarLayout(context, attrs, defStyleAttr) {

    /**
     * Chosen layout mode: AMOUNT shows tagOne for the fractional part and routes titles through
     * setAmountTitle, while STANDARD hides tagOne.
     */
    enum class Type {
        STANDARD,
        AMOUNT,
    }

    /**
     * Rejected with IllegalStateException while type is AMOUNT. Otherwise the text goes to tagTwo
     * and needsRelayout is set, so the next pre-draw pass recomputes the toolbar height.
     */
    var title: String? = null
        set(value) {
            when (type) {
                Type.AMOUNT -> throw IllegalStateException("Amount-type App Bar titles should be set via [FTDSCollapsingAppBar.setAmountTitle].")
                else -> {
                    field = value
                    needsRelayout = true
                    binding.contentBinding.tagTwo.text = value
                    updateTitleOffset()
                }
            }
        }

    /**
     * A null subtitle hides tagThree (GONE), which also removes it from the measured height in the
     * pre-draw pass.
     */
    var subtitle: String? = null
        set(value) {
            field = value
            needsRelayout = true
            binding.contentBinding.tagThree.text = value
            binding.contentBinding.tagThree.visibility = if (value == null) GONE else VISIBLE
            updateTitleOffset()
        }

    var centerIcon: Drawable? = null
        set(value) {
            field = value
            binding.headerImage.setImageDrawable(value)
            binding.headerImage.visibility = if (value == null) GONE else VISIBLE
        }

    var centerIconContentDescription: String? = null
        set(value) {
            field = value
            binding.headerImage.contentDescription = value
        }

    /**
     * Set type before calling setAmountTitle or assigning title, because both of them check it and
     * throw on a mismatch.
     */
    var type: Type = Type.STANDARD
        set(value) {
            field = value
            binding.contentBinding.tagOne.visibility = when (field) {
                Type.AMOUNT -> VISIBLE
                else -> GONE
            }
        }

    /**
     * Last offset seen by the offset listener. Repeated offsets are skipped, and scrollFraction is
     * derived from this value.
     */
    private var currentVerticalOffset = 0
    /**
     * When false, the pre-draw listener stops resizing the toolbar even if needsRelayout is set.
     */
    var performPredraw: Boolean
    /**
     * Unattached copy of the title views, inflated without a parent and used only to measure how
     * tall the current texts need to be.
     */
    internal val measureBinding: TagListBinding
    private var needsRelayout: Boolean
    private lateinit var preDrawListener: ViewTreeObserver.OnPreDrawListener
    /**
     * Set in onDetachedFromWindow, so that onAttachedToWindow re-adds the listener only after it
     * was actually removed.
     */
    private var preDrawListenerRemoved = false
    private var decimalSymbol: String
    private val argbEvaluator: ArgbEvaluatorCompat
    /**
     * Interpolation start points used by the offset listener at fraction 0; they stay 0 unless
     * callers assign them.
     */
    var expandedTitleStartX = 0f
    var expandedTitleSize = 0f
    var collapsedTitleSize = 0f
    var layoutInitialized = false
    /**
     * Height of tagThree measured once in init with sample text, so it is known even while the
     * subtitle is empty.
     */
    val secondaryTitleHeight: Int

    /**
     * The four colour setters apply immediately only at fraction exactly 0.0 (expanded colours) or
     * 1.0 (collapsed colours). At any other fraction, the offset listener picks up the new value
     * on the next scroll change.
     */
    var expandedTitleTextColor: ColorStateList? = ColorResources.getColorStateList(context, R.color.collapsing_app_bar_title_expanded)
        set(value) {
            field = value
            if (scrollFraction == 0.0) {
                binding.contentBinding.tagTwo.setTextColor(field)
            }
        }

    var collapsedTitleTextColor: ColorStateList? = ColorResources.getColorStateList(context, R.color.collapsing_app_bar_title_collapsed)
        set(value) {
            field = value
            if (scrollFraction == 1.0) {
                binding.contentBinding.tagTwo.setTextColor(field)
            }
        }

    var expandedSubtitleTextColor: ColorStateList? = ColorResources.getColorStateList(context, R.color.collapsing_app_bar_subtitle_expanded)
        set(value) {
            field = value
            if (scrollFraction == 0.0) {
                binding.contentBinding.tagThree.setTextColor(field)
            }
        }

    var collapsedSubtitleTextColor: ColorStateList? = ColorResources.getColorStateList(context, R.color.collapsing_app_bar_subtitle_collapsed)
        set(value) {
            field = value
            if (scrollFraction == 1.0) {
                binding.contentBinding.tagThree.setTextColor(field)
            }
        }


    val binding: CollapsingHeaderBinding

    /**
     * Each required child missing from the inflated layout throws a NullPointerException naming
     * its resource, so binding is never built from partial views.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.ftds_app_bar_collapsing, this)
        val rootView: View = this
        var id: Int = R.id.app_bar
        val collapsingToolbarLayout = ViewBindings.findChildViewById<View>(rootView, R.id.app_bar) as FrameLayout?
        if (collapsingToolbarLayout == null) {
            val resourceName = resources.getResourceName(id)
            NullPointerException("Missing required view with ID: $resourceName").let { throw it }
        }
        id = R.id.header_image
        val headerImage = ViewBindings.findChildViewById<View>(this, R.id.header_image) as ImageView?
        if (headerImage == null) {
            val resourceName = resources.getResourceName(id)
            NullPointerException("Missing required view with ID: $resourceName").let { throw it }
        }
        id = R.id.collapsingToolbar
        val collapsingToolbar = ViewBindings.findChildViewById<View>(this, R.id.collapsingToolbar) as CollapsingToolbarLayout?
        if (collapsingToolbar == null) {
            val resourceName = resources.getResourceName(id)
            NullPointerException("Missing required view with ID: $resourceName").let { throw it }
        }
        id = R.id.content
        val content: View? = ViewBindings.findChildViewById<View>(this, R.id.content)
        if (content == null) {
            val resourceName = resources.getResourceName(id)
            NullPointerException("Missing required view with ID: $resourceName").let { throw it }
        }
        val taggerListInstances = TagListBinding.bind(content)
        id = R.id.toolbar
        val tbToolbar = ViewBindings.findChildViewById<View>(this, R.id.toolbar) as MaterialToolbar?
        if (tbToolbar == null) {
            val resourceName = resources.getResourceName(id)
            NullPointerException("Missing required view with ID: $resourceName").let { throw it }
        }
        val appBarLayout = ViewBindings.findChildViewById<View>(this, R.id.appBarLayout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.appBarLayout)}")
        val headerContainer = ViewBindings.findChildViewById<View>(this, R.id.headerContainer) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.headerContainer)}")
        binding = CollapsingHeaderBinding(this, collapsingToolbarLayout, headerImage, collapsingToolbar, taggerListInstances, tbToolbar, appBarLayout, headerContainer)
        performPredraw = true
        // Built from a separately inflated layout so measuring never disturbs the visible titles.
        val tagListBinding : TagListBinding= TagListBinding.bind(inflater.inflate(R.layout.ftds_app_bar_provided_height_text_set, null, false))
        measureBinding = tagListBinding
        needsRelayout = true
        // The separator comes from the default locale, e.g. "." or ",", and setAmountTitle splits
        // amounts on it.
        decimalSymbol = DecimalFormatSymbols.getInstance().decimalSeparator.toString()
        argbEvaluator = ArgbEvaluatorCompat()
        // Moves and resizes the titles and blends their colours while the bar collapses
        val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset != currentVerticalOffset) {
                // Example: offset -150 with totalScrollRange 300 gives fraction 0.5.
                currentVerticalOffset = verticalOffset
                val fraction = abs(verticalOffset) / totalScrollRange.toDouble()
                val centerX = width / 2f
                val titles: TagListBinding = binding.contentBinding
                val collapsedTitleStartX = centerX - titles.tagContainer.width / 2f
                val startX = expandedTitleStartX
                // Linear interpolation: expanded size 32 px and collapsed size 20 px at fraction
                // 0.5 give 26 px.
                val titleSize = expandedTitleSize - (expandedTitleSize - collapsedTitleSize) * fraction
                // The subtitle bottom margin shrinks from its start value to 0, e.g. 24 px becomes
                // 12 px at fraction 0.5.
                val secondaryMarginBottom = getStartSecondaryLabelMarginBottom() - (getStartSecondaryLabelMarginBottom() - 0f) * fraction
                // The x position moves from expandedTitleStartX to the centred position. With
                // start 16 and centred 100, fraction 0.5 gives 58.
                titles.tagContainer.x = ((collapsedTitleStartX - startX) * fraction + startX).toFloat()
                val titleView = titles.tagTwo
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize.toFloat())
                val secondaryTitle = titles.tagThree
                val secondaryLayoutParams = secondaryTitle.layoutParams as? ViewGroup.MarginLayoutParams
                secondaryLayoutParams?.bottomMargin = secondaryMarginBottom.toInt()
                secondaryTitle.layoutParams = secondaryLayoutParams
                val expandedTitleColor = expandedTitleTextColor
                // Blending uses only each ColorStateList's defaultColor. If either end is null,
                // the fixed collapsed colour resource is used instead.
                val titleColor: Int = (if (expandedTitleColor != null && collapsedTitleTextColor != null) {
                    argbEvaluator.evaluate(fraction.toFloat(), expandedTitleColor.defaultColor, collapsedTitleTextColor?.defaultColor)
                } else {
                    ColorResources.ColorValues.getColor(this.context, R.color.collapsing_app_bar_title_collapsed)
                })!!
                val expandedSubtitleColor = expandedSubtitleTextColor
                val subtitleColor: Int = (if (expandedSubtitleColor != null && collapsedSubtitleTextColor != null) {
                    argbEvaluator.evaluate(fraction.toFloat(), expandedSubtitleColor.defaultColor, collapsedSubtitleTextColor?.defaultColor)
                } else {
                    ColorResources.ColorValues.getColor(this.context, R.color.collapsing_app_bar_subtitle_collapsed)
                })!!
                titleView.setTextColor(titleColor)
                val fractionalView = titles.tagOne
                fractionalView.setTextColor(titleColor)
                secondaryTitle.setTextColor(subtitleColor)
                // The decimal symbol is shown in front of the fractional part only when (nearly) collapsed
                if (fraction > 0.9) {
                    if (!fractionalView.text.startsWith(decimalSymbol)) {
                        fractionalView.text = decimalSymbol + fractionalView.text
                    }
                } else {
                    if (fractionalView.text.startsWith(decimalSymbol)) {
                        fractionalView.text = fractionalView.text.removePrefix(decimalSymbol)
                    }
                }
                // At the exact end points, the full ColorStateLists replace the blended ints so
                // state-dependent colours apply. updateTitleOffset runs only when fully collapsed,
                // to recentre.
                if (fraction == 1.0) {
                    titleView.setTextColor(collapsedTitleTextColor)
                    fractionalView.setTextColor(collapsedTitleTextColor)
                    secondaryTitle.setTextColor(collapsedSubtitleTextColor)
                    updateTitleOffset()
                } else if (fraction == 0.0) {
                    titleView.setTextColor(expandedTitleTextColor)
                    fractionalView.setTextColor(expandedTitleTextColor)
                    secondaryTitle.setTextColor(expandedSubtitleTextColor)
                }
            }
        }
        val b_2: AppBarLayoutChangeListener = AppBarLayoutChangeListener(this)
        // Resizes the collapsing toolbar to the height the current titles need
        val viewTreeObserver: ViewTreeObserver.OnPreDrawListener = ViewTreeObserver.OnPreDrawListener {
            // Runs only while a text change is pending. It clears the flag first so the resize
            // happens once per change.
            if (needsRelayout && performPredraw) {
                needsRelayout = false
                val titles: TagListBinding = binding.contentBinding
                val secondaryTitle = titles.tagThree
                val secondaryLayoutParams = secondaryTitle.layoutParams as ViewGroup.MarginLayoutParams
                val marginBottom = getStartSecondaryLabelMarginBottom().toDouble()
                val marginRange = (getStartSecondaryLabelMarginBottom() - 0f).toDouble()
                // The subtitle margin is reset to match the current scroll fraction before
                // measuring, so the measured height reflects the current position.
                secondaryLayoutParams.bottomMargin = (marginBottom - scrollFraction * marginRange).toInt()
                secondaryTitle.layoutParams = secondaryLayoutParams
                // Copies the texts and visibilities into the measuring views, so hidden subtitle
                // or fractional parts add no height.
                measureBinding.tagTwo.text = titles.tagTwo.text
                measureBinding.tagThree.text = titles.tagThree.text
                measureBinding.tagThree.visibility = titles.tagThree.visibility
                measureBinding.tagOne.text = titles.tagOne.text
                measureBinding.tagOne.visibility = titles.tagOne.visibility
                val screenWidth = WindowUtils.getUsableWidth(this.context)
                val layoutParams: ViewGroup.LayoutParams = titles.tagContainer.getLayoutParams()
                // Available width is the usable window width minus the container's start and end
                // margins. Int.MIN_VALUE as the mode lets the copy be at most that wide, and the
                // zero height spec leaves height unbounded.
                val defaultWidth = screenWidth - ((layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginStart
                } ?: 0)
                val layoutParams3: ViewGroup.LayoutParams = titles.tagContainer.getLayoutParams()
                val widthSpec = View.MeasureSpec.makeMeasureSpec(defaultWidth - ((layoutParams3 as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginEnd
                } ?: 0), Int.MIN_VALUE)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
                val measureRoot = measureBinding.root
                measureRoot.measure(widthSpec, heightSpec)
                measureRoot.measuredWidth
                val measuredHeight = measureRoot.measuredHeight
                val collapsingToolbar = binding.collapsingToolbar
                val toolbarLayoutParams = collapsingToolbar.layoutParams as ViewGroup.LayoutParams
                // Toolbar height is a fixed 63 dp converted to pixels plus the measured text
                // height. For example, density 2 and text 80 px give 126 + 80 = 206 px.
                toolbarLayoutParams.height = (63 * resources.displayMetrics.density).toInt() + measuredHeight
                collapsingToolbar.layoutParams = toolbarLayoutParams
                // If already fully collapsed, it re-collapses without animation after the height
                // change.
                if (scrollFraction == 1.0) {
                    setExpanded(false, false)
                }
                // Returning false cancels this draw so the frame is redrawn with the new toolbar
                // height; true lets drawing proceed unchanged.
                false
            } else {
                true
            }
        }
        background = ColorResources.DrawableResources.getDrawable(context, R.drawable.collapsing_app_bar_background)
        toolbar?.title = ""
        addOnOffsetChangedListener(offsetChangedListener)
        // b_2 is registered as a layout-change listener on this bar.
        addOnLayoutChangeListener(b_2)
        taggerListInstances.tagThree.text = "Available"
        taggerListInstances.tagThree.measure(0, 0)
        // The sample text is measured and then cleared, leaving tagThree empty until a subtitle is
        // set.
        secondaryTitleHeight = taggerListInstances.tagThree.measuredHeight
        taggerListInstances.tagThree.text = null
        if (attrs != null) {
            val typedArray = this.context.theme.obtainStyledAttributes(attrs, ResourceIdGroups.collapsingAppBarAttrs, defStyleAttr, 0)
            try {
                // Index 0 becomes type first, so the title at index 8 takes the matching branch.
                // Values other than 0 or 1 throw ArrayIndexOutOfBoundsException.
                val int = typedArray.getInt(0, 0)
                type = Type.values()[int]
                typedArray.getDrawable(5)?.let { toolbar?.setNavigationIcon(it) }
                centerIcon = typedArray.getDrawable(1)
                typedArray.getString(8)?.let {
                    when (type) {
                        Type.AMOUNT -> setAmountTitle(it)
                        else -> title = it
                    }
                }
                subtitle = typedArray.getString(6)
                setTitleContentDescription(typedArray.getString(9))
                setFractionalAmountContentDescription(typedArray.getString(3))
                setSubtitleContentDescription(typedArray.getString(7))
                toolbar?.navigationContentDescription = typedArray.getString(4)
                centerIconContentDescription = typedArray.getString(2)
            } finally {
                // Recycled in finally, so it runs even when an attribute assignment throws.
                typedArray.recycle()
            }
        }
        preDrawListener = viewTreeObserver
        // The first registration happens here, so onAttachedToWindow must not add it again unless
        // it was removed on detach.
        collapsingToolbar.getViewTreeObserver().addOnPreDrawListener(viewTreeObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (preDrawListenerRemoved) {
            binding.collapsingToolbar.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            preDrawListenerRemoved = false
        }
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        preDrawListenerRemoved = true
        super.onDetachedFromWindow()
    }

    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
        // The requestLayout is posted on tagTwo so the title lays out again after the superclass
        // has applied the new expanded state.
        binding.contentBinding.tagTwo.apply { post { requestLayout() } }
    }

    override fun setExpanded(expanded: Boolean, animate: Boolean) {
        super.setExpanded(expanded, animate)
        binding.contentBinding.tagTwo.apply { post { requestLayout() } }
    }

    /**
     * Returns 0 when tagThree already sits at least one title line below tagTwo; otherwise it
     * returns the collapsing_app_bar_margin_top dimension in pixels.
     */
    private fun getStartSecondaryLabelMarginBottom(): Float {
        return if (binding.contentBinding.tagThree.y - binding.contentBinding.tagTwo.y >= binding.contentBinding.tagTwo.lineHeight) {
            0f
        } else {
            resources.getDimensionPixelSize(R.dimen.collapsing_app_bar_margin_top).toFloat()
        }
    }

    /**
     * When totalScrollRange is 0 this yields NaN, so every == 0.0 and == 1.0 check elsewhere is
     * false.
     */
    val scrollFraction: Double
        get() = abs(currentVerticalOffset) / totalScrollRange.toDouble()

    val toolbar: Toolbar?
        get() = binding.toolbar

    /**
     * These accessors read and write contentDescription on tagOne, tagThree and tagTwo
     * respectively. The getters return the text "null" when no description is set.
     */
    fun getFractionalAmountContentDescription(): String {
        return binding.contentBinding.tagOne.contentDescription.toString()
    }

    fun setFractionalAmountContentDescription(fractionalValueContentDescription: String?) {
        binding.contentBinding.tagOne.contentDescription = fractionalValueContentDescription
    }

    fun getSubtitleContentDescription(): String {
        return binding.contentBinding.tagThree.contentDescription.toString()
    }

    fun setSubtitleContentDescription(subtitleContentDescription: String?) {
        binding.contentBinding.tagThree.contentDescription = subtitleContentDescription
    }

    fun getTitleContentDescription(): String {
        return binding.contentBinding.tagTwo.contentDescription.toString()
    }

    fun setTitleContentDescription(titleContentDescription: String?) {
        binding.contentBinding.tagTwo.contentDescription = titleContentDescription
    }

    // Centers the titles horizontally once the bar is fully collapsed
    fun updateTitleOffset() {
        // Does nothing unless the bar is exactly fully collapsed. The container is measured with
        // the same width limit as the pre-draw pass, then placed so its centre is half this view's
        // width. Example: width 400, measured 120 gives x 140.
        if (this.scrollFraction == 1.0) {
            val screenWidth = WindowUtils.getUsableWidth(context)
            val taggerListInstances: TagListBinding = binding.contentBinding
            val layoutParams: ViewGroup.LayoutParams = taggerListInstances.tagContainer.getLayoutParams()
            val defaultWidth = screenWidth - ((layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart
            } ?: 0)
            val layoutParams3: ViewGroup.LayoutParams = taggerListInstances.tagContainer.getLayoutParams()
            val widthSpec = View.MeasureSpec.makeMeasureSpec(defaultWidth - ((layoutParams3 as? ViewGroup.MarginLayoutParams)?.let {
                it.marginEnd
            } ?: 0), Int.MIN_VALUE)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
            taggerListInstances.tagContainer.measure(widthSpec, heightSpec)
            val startX = (this.width / 2f) - (taggerListInstances.tagContainer.measuredWidth / 2f)
            taggerListInstances.tagContainer.x = startX
        }
    }

    /**
     * Splits on the locale separator: "12.50" with "." puts "12" in tagTwo and "50" in tagOne. An
     * amount without the separator puts the whole string in both views.
     */
    fun setAmountTitle(amountString: String) {
        val symbol = this.decimalSymbol
        if (type != Type.AMOUNT) {
            throw IllegalStateException("[FTDSCollapsingAppBar.setAmountTitle] should only be called on App Bars of type [Type.AMOUNT]. For other App Bar types, set your String directly to the [FTDSCollapsingAppBar.title] property.")
        }
        this.decimalSymbol = symbol
        needsRelayout = true
        val splitAmount: List<String> = amountString.split(symbol)
        val firstSplit: String = splitAmount.first()
        val lastSplit: String = splitAmount.last()
        binding.contentBinding.tagTwo.text = firstSplit
        // The separator is shown only when fully collapsed, matching the offset listener, which
        // adds it above fraction 0.9.
        binding.contentBinding.tagOne.text = if (this.scrollFraction == 1.0) {
            symbol + lastSplit
        } else {
            lastSplit
        }
        updateTitleOffset()
    }

}
