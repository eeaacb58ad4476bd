/*
 * A three-tab toggle that keeps exactly one tab selected and shows indicator views for the first
 * and third tabs. The constructor inflates the layout, gathers the child views into a binding and
 * reads the styled XML attributes through the same property setters used at run time. Only after
 * that does it attach one shared click listener to all three tabs. The selectedTab setter updates
 * the tab styling, the indicators and the listener, and hideThirdTab can push the selection back
 * to the first tab.
 */
package tabtoggle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.resources.ResourceIdGroups
import ui.binding.TabToggleBinding

class FTDSTabToggle : ConstraintLayout {
    var onTabSelectedListener: TabSelectionListener? = null

    val binding: TabToggleBinding

    /**
     * Property initializers write the backing field directly without running the setter, so this
     * default is in place before binding exists. It also means that choosing FIRST from XML hits
     * the equality check and changes nothing.
     */
    var selectedTab: SelectedTab = SelectedTab.FIRST
        set(value) {
            // Reassigning the current tab returns here, so the listener fires only when the
            // selection actually changes.
            if (field == value) return

            // Selecting the third tab while it is hidden throws IndexOutOfBoundsException, and
            // this also applies when the selection comes from XML attributes.
            if (hideThirdTab && value == SelectedTab.THIRD) {
                throw IndexOutOfBoundsException("The third tab cannot be selected when it is hidden.")
            }

            field = value

            binding.firstTab.tabSelected = value == SelectedTab.FIRST
            binding.secondTab.tabSelected = value == SelectedTab.SECOND
            binding.thirdTab.tabSelected = value == SelectedTab.THIRD

            // Only the first and third tabs have indicator views, so selecting SECOND leaves both
            // indicators invisible. INVISIBLE, unlike GONE, keeps their layout space.
            binding.thirdIndicator.visibility =
                if (value == SelectedTab.THIRD) VISIBLE else INVISIBLE

            binding.firstIndicator.visibility =
                if (value == SelectedTab.FIRST) VISIBLE else INVISIBLE

            // The listener is called after the field and views are updated, so it sees the new
            // state. During construction the listener is still null and receives nothing.
            onTabSelectedListener?.onTabSelected(this, value)
        }

    var firstTabText: String
        get() = binding.firstTab.text
        set(value) { binding.firstTab.text = value }

    var firstTabContentDescription: String
        get() = binding.firstTab.contentDescription.toString()
        set(value) { binding.firstTab.contentDescription = value }

    var secondTabText: String
        get() = binding.secondTab.text
        set(value) { binding.secondTab.text = value }

    var secondTabContentDescription: String
        get() = binding.secondTab.contentDescription.toString()
        set(value) { binding.secondTab.contentDescription = value }

    var thirdTabText: String
        get() = binding.thirdTab.text
        set(value) { binding.thirdTab.text = value }

    var thirdTabContentDescription: String
        get() = binding.thirdTab.contentDescription.toString()
        set(value) { binding.thirdTab.contentDescription = value }

    var hideThirdTab: Boolean = false
        set(value) {
            field = value
            binding.thirdTab.visibility = if (value) GONE else VISIBLE
            // Hiding the third tab while it is selected moves the selection to FIRST through the
            // setter, which also notifies the listener.
            if (value && (selectedTab == SelectedTab.THIRD)) {
                selectedTab = SelectedTab.FIRST
            }
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.tab_toggle, this)

        val firstTab = ViewBindings.findChildViewById<View>(this, R.id.firstTab) as FTDSTabToggleTabButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.firstTab))
        val secondTab = ViewBindings.findChildViewById<View>(this, R.id.secondTab) as FTDSTabToggleTabButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.secondTab))
        val thirdIndicator = ViewBindings.findChildViewById<View>(this, R.id.thirdIndicator)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.thirdIndicator))
        val firstIndicator = ViewBindings.findChildViewById<View>(this, R.id.firstIndicator)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.firstIndicator))
        val thirdTab = ViewBindings.findChildViewById<View>(this, R.id.thirdTab) as FTDSTabToggleTabButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.thirdTab))

        binding = TabToggleBinding(
            this,
            firstTab,
            secondTab,
            thirdIndicator,
            firstIndicator,
            thirdTab,
        )

        // The clicked tab is matched by reference against the second and third tabs; any other
        // view selects the first tab.
        val viewClickHandler = View.OnClickListener { view ->
            selectedTab = if (binding.secondTab == view) SelectedTab.SECOND else if (binding.thirdTab == view) SelectedTab.THIRD else SelectedTab.FIRST
        }
        firstIndicator.background = context.getDrawable(R.drawable.indicator_tab_views_for_sighted)
        thirdIndicator.background = context.getDrawable(R.drawable.indicator_tab_views_for_sighted)
        // Attribute indexes are positions in ResourceIdGroups.tabToggleAttrs. The array is
        // recycled in the finally block even if reading it or one of the setters throws.
        val arr = context.theme.obtainStyledAttributes(attrs, ResourceIdGroups.tabToggleAttrs, 0, 0)
        try {
            // hideThirdTab is read before selectedTab, so XML that both hides the third tab and
            // selects it fails in the selectedTab setter.
            hideThirdTab = arr.getBoolean(2, false)

            firstTabText = arr.getString(1) ?: "First"
            secondTabText = arr.getString(4) ?: "Second"
            thirdTabText = arr.getString(7) ?: "Third"

            firstTabContentDescription = arr.getString(0) ?: ""
            secondTabContentDescription = arr.getString(3) ?: ""
            thirdTabContentDescription = arr.getString(6) ?: ""

            // The integer is an ordinal into SelectedTab and defaults to 0 for FIRST. A value of 1
            // selects SECOND, and any value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            selectedTab = SelectedTab.values()[arr.getInteger(5, FIRST_TAB_INDEX)]
        } finally {
            arr.recycle()
        }

        // Click listeners are attached only after the attributes have been applied.
        binding.firstTab.setOnClickListener(viewClickHandler)
        binding.secondTab.setOnClickListener(viewClickHandler)
        binding.thirdTab.setOnClickListener(viewClickHandler)
    }

    enum class SelectedTab {
        FIRST, SECOND, THIRD
    }

    companion object {
        private const val FIRST_TAB_INDEX = 0
    }
}
