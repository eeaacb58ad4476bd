/*
 * Builds a labelled dropdown view: tapping either button opens a modal list popup anchored to the
 * selection button, and picking a row sets currentSelection, clears any error and closes the
 * popup. Each property setter pushes its change straight into the inflated binding, so the views
 * update as soon as a property is assigned. The selection text color depends on both
 * currentSelection and error, so the selection setter and updateErrorStyle choose from the same
 * four color lists. XML attributes are read in the constructor after the binding and popup exist,
 * because the setters they trigger use both.
 */
package dropdown

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.widget.ListPopupWindow
import compat.ColorResources
import ui.binding.FtdsDropdownBinding

class FTDSDropdown : LinearLayout {
    var options: List<String> = emptyList()
        set(value) {
            field = value
            // The adapter is rebuilt from the new list and handed to the popup; currentSelection
            // is left as is, so if it is missing from the new list selectedPosition becomes -1.
            adapter = ArrayAdapter(context, R.layout.item_ftds_dropdown, options)
            popupWindow?.setAdapter(adapter)
        }

    var titleLabelText: String? = null
        set(value) {
            field = value
            binding.titleLabel.text = field
            updateContentDescription()
        }

    var placeholderText: String? = null
        // default to showing placeholder text
        set(value) {
            field = value
            // Only replaces the shown text while nothing is selected; a chosen value keeps its
            // text.
            if (currentSelection == null) binding.selectionText.text = placeholderText
        }

    var currentSelection: String? = null
        set(value) {
            field = value
            binding.selectionText.text = if (field == null) placeholderText else field
            updateContentDescription()
            // set selection text color
            binding.selectionText.setTextColor(
                when (field) {
                    // The color is picked from four lists by two facts: whether a value is
                    // selected and whether an error is set, matching the choice made in
                    // updateErrorStyle.
                    null -> if (error == null) {
                        ColorResources.getColorStateList(context, 2131101160)
                    } else {
                        ColorResources.getColorStateList(context, 2131101168)
                    }
                    else -> if (error == null) {
                        ColorResources.getColorStateList(context, 2131101161)
                    } else {
                        ColorResources.getColorStateList(context, 2131101169)
                    }
                },
            )

            // notify the listener of the new selection
            field?.also {
                // Fires for every non-null assignment, including setting the same value again,
                // with the dropdown as receiver; clearing the selection to null does not notify.
                onSelectionChangedListener?.invoke(this, it)
            }
        }

    val selectedPosition: Int
        get() = currentSelection?.let { options.indexOf(it) } ?: -1

    var error: String? = null
        set(value) {
            field = value
            // Restyles every error-dependent view for the new state, so setting null hides the
            // error frame and restores the normal colors.
            updateErrorStyle()
        }

    var errorIcon: Drawable? = null
        set(value) {
            field = value
            binding.errorIcon.setImageDrawable(field)
        }

    /**
     * Content description applied to binding.errorText while an [error] is shown.
     */
    var errorTextContentDescription: CharSequence? = null
        set(value) {
            field = value
            // Restyling copies the new description onto errorText, but only while an error is set;
            // with no error it is kept until one appears.
            updateErrorStyle()
        }

    var errorIconContentDescription: CharSequence? = null
        set(value) {
            field = value
            binding.errorIcon.contentDescription = value
        }

    /**
     * The click listener for when the selection changes, the callback provides the new
     * selection.
     */
    var onSelectionChangedListener: (FTDSDropdown.(String) -> Unit)? = null

    val binding: FtdsDropdownBinding
    internal val popupWindow: ListPopupWindow?
    private lateinit var adapter: ArrayAdapter<String>

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        // Inflation has to come first: every property setter writes into binding, and the
        // attribute block below calls those setters.
        binding = FtdsDropdownBinding.inflate(LayoutInflater.from(context), this, true)
        // The lateinit adapter must exist before the popup below is given it; at this point it
        // holds the still-empty options list.
        adapter = ArrayAdapter(context, R.layout.item_ftds_dropdown, options)

        // set up popup window
        popupWindow = ListPopupWindow(context, null, 0, R.style.ftds_popup_menu).apply {
            anchorView = binding.customSelectionButton
            setListSelector(ColorResources.Drawables.getDrawable(context, 2131231129))
            setAdapter(adapter)
            isModal = true
            setOnItemClickListener { _, _, position, _ -> onItemSelected(position) }
            // Any dismissal, whether by a row click or by a touch outside, clears the activated
            // state that showPopup sets.
            setOnDismissListener { binding.customSelectionButton.isActivated = false }
        }

        // The selection area and the arrow button open the same popup.
        binding.customSelectionButton.setOnClickListener { showPopup() }
        binding.dropdownButton.setOnClickListener { showPopup() }

        // Retrieve any attributes from XML
        context.theme.obtainStyledAttributes(attrs, R.styleable.FTDSDropdown, 0, 0).apply {
            try {
                getTextArray(R.styleable.FTDSDropdown_optionArray)?.also {
                    options = it.map { item -> item.toString() }
                }
                getString(
                    R.styleable.FTDSDropdown_dropdownLabel,
                )?.also {
                    titleLabelText = it
                }
                getString(
                    R.styleable.FTDSDropdown_dropdownPlaceholder,
                )?.also {
                    placeholderText = it
                }
                getDrawable(
                    R.styleable.FTDSDropdown_errorIcon,
                )?.also {
                    errorIcon = it
                }
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads above
                // throws.
                recycle()
            }
        }

        // Runs unconditionally, because the label setter, which also refreshes the description,
        // only fires when the XML supplies a label.
        updateContentDescription()
    }

    private fun onItemSelected(position: Int) {
        // position indexes options, the same list backing the adapter, so the clicked row maps to
        // its string; the listener fires here before the error is cleared.
        currentSelection = options[position]
        clearErrorAndAnnounce(this)
        popupWindow?.dismiss()
    }

    private fun showPopup() {
        popupWindow?.let { popup ->
            if (!popup.isShowing) {
                popup.show()
            }
        }
        binding.customSelectionButton.isActivated = true
    }

    private fun updateContentDescription() {
        // The title and the selection are filled into the string resource's placeholders in that
        // order, so the description is rebuilt whenever either changes.
        binding.customSelectionButton.contentDescription =
            context.getString(R.string.accessibility_dropdown_label)
                .format(titleLabelText, currentSelection)
    }

    private fun updateErrorStyle() {
        // let only names the value here; it runs for null too, and the null branch restores the
        // normal style.
        error.let {
            if (it == null) {
                binding.errorFrame.visibility = GONE
                binding.customSelectionButton.background =
                    ColorResources.Drawables.getDrawable(context, 2131231119)
                binding.titleLabel.setTextColor(
                    ColorResources.getColorStateList(context, 2131101159),
                )
                binding.dropdownButton.imageTintList =
                    ColorResources.getColorStateList(context, 2131101158)
                binding.selectionText.setTextColor(
                    if (currentSelection == null) {
                        ColorResources.getColorStateList(context, 2131101160)
                    } else {
                        ColorResources.getColorStateList(context, 2131101161)
                    },
                )
            } else {
                // Error text and its description are set before the frame becomes visible.
                binding.errorText.text = it
                binding.errorText.contentDescription = errorTextContentDescription
                binding.errorFrame.visibility = VISIBLE
                binding.customSelectionButton.background =
                    ColorResources.Drawables.getDrawable(context, 2131231124)
                binding.titleLabel.setTextColor(
                    ColorResources.getColorStateList(context, 2131101167),
                )
                binding.dropdownButton.imageTintList =
                    ColorResources.getColorStateList(context, 2131101166)
                binding.selectionText.setTextColor(
                    if (currentSelection == null) {
                        ColorResources.getColorStateList(context, 2131101168)
                    } else {
                        ColorResources.getColorStateList(context, 2131101169)
                    },
                )
            }
        }
    }

    private fun setSelectedPosition(position: Int) {}

    companion object {
        const val DEFAULT_INDEX: Int = 0
        fun clearErrorAndAnnounce(dropdown: FTDSDropdown) {
            // Checked before clearing, so the announcement is made only when an error was actually
            // removed; clearing an already clear dropdown still restyles it without a message.
            val triggerA11yEvent = dropdown.error != null
            dropdown.error = null
            // Announce that the error was cleared
            if (triggerA11yEvent) {
                dropdown.announceForAccessibility(
                    dropdown.context.getString(R.string.accessibility_clear_error),
                )
            }
        }
    }
}
