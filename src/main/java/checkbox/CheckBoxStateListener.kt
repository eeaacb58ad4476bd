package checkbox

/** Told when an [FTDSCheckBox] changes state. */
fun interface CheckBoxStateListener {
    fun onCheckStateChanged(checkboxView: FTDSCheckBox, state: FTDSCheckBox.State)
}
