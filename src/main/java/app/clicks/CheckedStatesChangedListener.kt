package app.clicks

import checkbox.FTDSCheckBoxGroup

/** Told when the checked boxes of an [FTDSCheckBoxGroup] change. */
fun interface CheckedStatesChangedListener {
    fun onCheckedStatesChanged(group: FTDSCheckBoxGroup)
}
