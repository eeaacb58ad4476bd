/*
 * Keeps a vertical list of checkbox children in step with one parent checkbox that shows whether
 * all, none or some of the enabled children are checked. The set of checked child view IDs is the
 * single record of state. Child taps add or remove their own ID, and a parent tap fills or empties
 * the set for enabled children. syncCheckStates then writes that set back onto every child and
 * derives the parent's state from it. A private hierarchy listener wires each added checkbox to
 * the shared state listener, while the public hierarchy-listener setter only stores a delegate
 * that it forwards to.
 */
package checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.iterator
import ui.binding.CheckBoxItemBinding
import app.clicks.CheckedStatesChangedListener
import app.resources.ResourceIdGroups

/**
 * attrs may be null when the group is built in code; a null set leaves every styled attribute at
 * its default.
 */
class FTDSCheckBoxGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * True only while syncCheckStates writes states; the state listener returns at once while it
     * is set, so those writes neither change checkedIDs nor start another sync.
     */
    private var updating: Boolean = false

    /**
     * Holds IDs of checked children, never the parent's; an ID of a disabled child can stay here
     * across parent toggles, because pruneCheckedIds drops only enabled ones.
     */
    val checkedIDs = mutableSetOf<Int>()
    /**
     * Inflated with this group as parent before the hierarchy listener is installed in init, so
     * whatever it adds is never seen by onChildViewAdded.
     */
    val binding = CheckBoxItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The initial resource string is stored without running the setter, which is why init copies
     * it onto the parent checkbox when the XML gives no override; the same holds for the two
     * properties below.
     */
    var parentCheckboxStateDescriptionNotChecked: String = context.getString(R.string.ftds_check_box_state_not_selected)
        set(value) {
            field = value
            binding.checkBox.checkboxStateDescriptionNotChecked = value
        }
    var parentCheckboxStateDescriptionChecked: String = context.getString(R.string.ftds_check_box_state_selected)
        set(value) {
            field = value
            binding.checkBox.checkboxStateDescriptionChecked = value
        }
    var parentCheckboxStateDescriptionIndeterminate: String = context.getString(R.string.ftds_check_box_state_indeterminate)
        set(value) {
            field = value
            binding.checkBox.checkboxStateDescriptionIndeterminate = value
        }

    private val hierarchyListener = GroupHierarchyListener()
    /**
     * Shared by the parent checkbox and every child checkbox. It first updates checkedIDs for the
     * view that changed, then calls syncCheckStates so that children and parent reflect the new
     * set.
     */
    private val checkedListener: CheckBoxStateListener =
        object : CheckBoxStateListener {
            override fun onCheckStateChanged(
                checkboxView: FTDSCheckBox,
                state: FTDSCheckBox.State,
            ) {
                if (updating) {
                    return
                } else if (checkboxView.id == R.id.group_parent_checkbox) {
                    // For example, with enabled A checked, enabled B unchecked and disabled C
                    // checked, a CHECKED parent leaves {A, B, C} and an UNCHECKED parent leaves
                    // {C}. Every enabled non-parent child is added, whatever its view type, and
                    // INDETERMINATE changes nothing.
                    when (state) {
                        FTDSCheckBox.State.CHECKED -> {
                            pruneCheckedIds()
                            for (view in this@FTDSCheckBoxGroup) {
                                if (view.id == R.id.group_parent_checkbox) {
                                    continue
                                }
                                if (view.isEnabled) {
                                    checkedIDs.add(view.id)
                                }
                            }
                        }
                        FTDSCheckBox.State.UNCHECKED -> pruneCheckedIds()
                        FTDSCheckBox.State.INDETERMINATE -> {}
                    }
                } else {
                    // A child reports only its own state; adding an ID already in the set, or
                    // removing one that is absent, has no effect.
                    when (state) {
                        FTDSCheckBox.State.CHECKED -> {
                            checkedIDs.add(checkboxView.id)
                        }
                        FTDSCheckBox.State.UNCHECKED -> {
                            checkedIDs.remove(checkboxView.id)
                        }
                        FTDSCheckBox.State.INDETERMINATE -> {}
                    }
                }
                syncCheckStates()
                onCheckedStatesChangedListener?.onCheckedStatesChanged(this@FTDSCheckBoxGroup)
            }
        }

    private var checkAllByDefault: Boolean = false

    init {
        orientation = VERTICAL

        // The parent checkbox came from the binding before the hierarchy listener existed, so it
        // is hooked to the shared listener here by hand.
        binding.checkBox.onCheckStateChangedGroupListener = checkedListener
        // Installs the internal listener through super, because this class's own override only
        // stores a delegate.
        super.setOnHierarchyChangeListener(hierarchyListener)

        val typedArray = context.theme.obtainStyledAttributes(attrs, ResourceIdGroups.checkBoxGroupAttrs, 0, 0)
        try {
            with(typedArray) {
                // Read during construction, before LayoutInflater adds the XML children, so
                // onChildViewAdded already sees the value for each of them.
                checkAllByDefault = getBoolean(R.styleable.FTDSCheckBoxGroup_ftds_check_all_by_default, false)

                parentTitle = getString(R.styleable.FTDSCheckBoxGroup_ftds_parent_title)
                parentSubtitle = getString(R.styleable.FTDSCheckBoxGroup_ftds_parent_subtitle)

                getString(R.styleable.FTDSCheckBoxGroup_ftds_checkbox_content_description)?.let {
                    parentCheckboxContentDescription = it
                }
                getString(R.styleable.FTDSCheckBoxGroup_ftds_title_content_description)?.let {
                    parentTitleContentDescription = it
                }
                getString(R.styleable.FTDSCheckBoxGroup_ftds_subtitle_content_description)?.let {
                    parentSubtitleContentDescription = it
                }

                // When the attribute is absent the setter never runs, so the default string is
                // pushed to the checkbox directly; the selected and indeterminate descriptions
                // below follow the same pattern.
                getString(R.styleable.FTDSCheckBoxGroup_ftds_checkbox_state_description_not_selected)?.let {
                    parentCheckboxStateDescriptionNotChecked = it
                } ?: run {
                    binding.checkBox.checkboxStateDescriptionNotChecked =
                        parentCheckboxStateDescriptionNotChecked
                }
                getString(R.styleable.FTDSCheckBoxGroup_ftds_checkbox_state_description_selected)?.let {
                    parentCheckboxStateDescriptionChecked = it
                } ?: run {
                    binding.checkBox.checkboxStateDescriptionChecked = parentCheckboxStateDescriptionChecked
                }
                getString(R.styleable.FTDSCheckBoxGroup_ftds_checkbox_state_description_indeterminate)?.let {
                    parentCheckboxStateDescriptionIndeterminate = it
                } ?: run {
                    binding.checkBox.checkboxStateDescriptionIndeterminate = parentCheckboxStateDescriptionIndeterminate
                }
            }
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading an attribute
            // throws.
            typedArray.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Collects the XML children that are already checked, including those checked by
        // checkAllByDefault in onChildViewAdded, then derives the parent's state once.
        for (view in this) {
            if (view !is FTDSCheckBox) {
                continue
            }
            if (view.id == R.id.group_parent_checkbox) {
                continue // Parent cannot be in the group
            }
            // Only a result of exactly true counts; false or null leaves the ID out.
            if (view.state.boolean() == true) {
                checkedIDs.add(view.id)
            }
        }

        syncCheckStates()
    }

    var parentTitle: String?
        get() = binding.checkBox.title
        set(value) {
            binding.checkBox.title = value
        }
    var parentSubtitle: String?
        get() = binding.checkBox.subtitle
        set(value) {
            binding.checkBox.subtitle = value
        }
    var parentCheckboxContentDescription: String
        get() = binding.checkBox.checkboxContentDescription
        set(value) {
            binding.checkBox.checkboxContentDescription = value
        }
    var parentTitleContentDescription: String
        get() = binding.checkBox.titleContentDescription
        set(value) {
            binding.checkBox.titleContentDescription = value
        }
    var parentSubtitleContentDescription: String
        get() = binding.checkBox.subtitleContentDescription
        set(value) {
            binding.checkBox.subtitleContentDescription = value
        }

    // The listener is not stored; the getter always returns null.
    var onCheckedStatesChangedListener: CheckedStatesChangedListener?
        get() = null
        set(value) {}

    /**
     * A caller's listener is kept only as a delegate, so the group's own listener stays installed
     * and handles every add and remove first.
     */
    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        hierarchyListener.delegateListener = listener
    }

    /**
     * Writes checkedIDs onto every checkbox child, disabled ones included, but counts only enabled
     * children to pick the parent state. With 3 enabled children and 2 of their IDs in the set the
     * result is INDETERMINATE; 3 of 3 gives CHECKED and 0 gives UNCHECKED. A checked disabled
     * child adds to neither count.
     */
    private fun syncCheckStates() {
        updating = true
        var enabledChildrenCount = 0
        var checkedChildrenCount = 0

        for (view in this) {
            if (view.id == R.id.group_parent_checkbox) {
                continue
            }

            if (view.isEnabled) {
                enabledChildrenCount += 1
                if (view.id in checkedIDs) {
                    checkedChildrenCount += 1
                }
            }
            if (view is FTDSCheckBox) {
                view.setChecked(view.id in checkedIDs)
            }
        }

        binding.checkBox.state =
            when (checkedChildrenCount) {
                // The 0 branch is tested first, so a group with no enabled children is UNCHECKED
                // rather than CHECKED.
                0 -> FTDSCheckBox.State.UNCHECKED
                enabledChildrenCount -> FTDSCheckBox.State.CHECKED
                else -> FTDSCheckBox.State.INDETERMINATE
            }

        updating = false
    }

    /**
     * Removes only the IDs of enabled children; IDs whose view is disabled or not found stay. The
     * explicit iterator allows removal while walking the set.
     */
    private fun pruneCheckedIds() {
        val iterator = checkedIDs.iterator()
        while (iterator.hasNext()) {
            val view = findViewById<View>(iterator.next())
            if (view?.isEnabled == true) {
                iterator.remove()
            }
        }
    }

    /**
     * Hooks FTDSCheckBox children into the group as they are added, then forwards every add and
     * remove to the delegate, including events whose parent is not this group.
     */
    inner class GroupHierarchyListener : OnHierarchyChangeListener {
        var delegateListener: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(
            parent: View,
            child: View,
        ) {
            if (parent == this@FTDSCheckBoxGroup) {
                if (child is FTDSCheckBox) {
                    // checkedIDs tracks children by ID, so each checkbox needs a real one; a
                    // generated ID replaces NO_ID.
                    if (child.id == View.NO_ID) {
                        child.id = View.generateViewId()
                    }
                    // Runs before the shared listener is attached below, so this initial check is
                    // not reported to the group; for XML children onFinishInflate reads it back
                    // from the view's state.
                    if (checkAllByDefault) {
                        child.setChecked(true)
                    }

                    child.onCheckStateChangedGroupListener = checkedListener
                    // Group item padding is applied to child checkboxes only, never to the parent
                    // checkbox.
                    if (child.id != R.id.group_parent_checkbox) {
                        child.setPadding(
                            resources.getDimensionPixelSize(R.dimen.ftds_checkbox_group_item_padding_left),
                            resources.getDimensionPixelSize(R.dimen.ftds_checkbox_group_item_padding_top),
                            resources.getDimensionPixelSize(R.dimen.ftds_checkbox_group_item_padding_right),
                            resources.getDimensionPixelSize(R.dimen.ftds_checkbox_group_item_padding_bottom),
                        )
                    }
                }
            }
            delegateListener?.onChildViewAdded(parent, child)
        }

        override
        fun onChildViewRemoved(
            parent: View,
            child: View,
        ) {
            if (parent == this@FTDSCheckBoxGroup && child is FTDSCheckBox) {
                // Detaching the listener stops a removed checkbox from changing the group's state.
                child.onCheckStateChangedGroupListener = null
            }
            delegateListener?.onChildViewRemoved(parent, child)
        }
    }
}
