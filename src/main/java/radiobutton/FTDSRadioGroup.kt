/*
 * Extends RadioGroup to keep single selection across FTDSRadioButton rows, which are
 * ConstraintLayouts. The base class tracks only RadioButton children, so this class keeps its own
 * checked id. A hierarchy relay attaches a group listener to each row as it is added. That
 * listener unchecks the previous row and records the new id. check() does the same from code, and
 * the updatingChecked flag mutes row callbacks so each change notifies the public listener once.
 */
package radiobutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup
import ui.radiobutton.CheckedChangedListener

class FTDSRadioGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {

    private var updatingChecked = false
    private var checkedId: Int = View.NO_ID
    var onCheckChangedListener: OnCheckedChangeListener? = null
    private val hierarchyChangeRelay = HierarchyChangeRelay()

    // Unchecks the previously checked button when a child button gets checked.
    private val buttonCheckListener = object : CheckedChangedListener {
        override fun onCheckedChanged(button: FTDSRadioButton) {
            // While check() or onFinishInflate changes rows, their callbacks return here, so the
            // caller does the one notification.
            if (updatingChecked) {
                return
            }
            updatingChecked = true
            if (checkedId != View.NO_ID) {
                // Unchecking the old row fires no row callback, because rows notify only on
                // becoming checked.
                findViewById<FTDSRadioButton>(checkedId)?.setChecked(false)
            }
            updatingChecked = false
            setCheckedId(button.id)
        }
    }

    init {
        // The relay is registered on super. The public setter only swaps its delegate, so the rows
        // stay wired.
        super.setOnHierarchyChangeListener(hierarchyChangeRelay)
    }

    private fun setCheckedId(id: Int) {
        checkedId = id
        onCheckChangedListener?.onCheckedChanged(this, checkedId)
    }

    override fun getCheckedRadioButtonId(): Int {
        return checkedId
    }

    override fun check(id: Int) {
        var localCheckedId = id
        // Checking the id that is already checked returns without notifying. NO_ID unchecks the
        // current row and notifies with NO_ID.
        if (localCheckedId != View.NO_ID && localCheckedId == checkedId) {
            return
        }
        updatingChecked = true
        if (checkedId != View.NO_ID) {
            findViewById<FTDSRadioButton>(checkedId)?.setChecked(false)
        }
        if (localCheckedId != View.NO_ID) {
            findViewById<FTDSRadioButton>(localCheckedId)?.setChecked(true)
        }
        updatingChecked = false
        setCheckedId(localCheckedId)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This local shadows the field. The base class read this value from XML, but it never
        // touched the custom rows.
        val checkedId = super.getCheckedRadioButtonId()
        if (checkedId != -1) {
            updatingChecked = true
            findViewById<FTDSRadioButton?>(checkedId)?.setChecked(true)
            updatingChecked = false
            setCheckedId(checkedId)
        }
    }

    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        onCheckChangedListener = listener
    }

    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        hierarchyChangeRelay.delegate = listener
    }

    private inner class HierarchyChangeRelay : OnHierarchyChangeListener {
        var delegate: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            if (parent === this@FTDSRadioGroup && child is FTDSRadioButton) {
                if (child.id == View.NO_ID) {
                    // A generated id lets findViewById locate the row later.
                    child.id = View.generateViewId()
                }
                child.onCheckedChangedGroupListener = buttonCheckListener
            }
            delegate?.onChildViewAdded(parent, child)
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent === this@FTDSRadioGroup && child is FTDSRadioButton) {
                // The row is detached so it no longer calls this group after removal.
                child.onCheckedChangedGroupListener = null
            }
            delegate?.onChildViewRemoved(parent, child)
        }
    }

}
