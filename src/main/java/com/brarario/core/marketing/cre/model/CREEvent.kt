package com.brarario.core.marketing.cre.model

/**
 * CREEvent describes the kinds of CRE events, impressions and clicks.
 *
 * @param id a string to be used as the value for the [ID_KEY] entry
 */
internal enum class CREEvent(val id: String) {
    CLICK("click"),
    DISPLAY("display");
    /**
     * For idNumber "42", CLICK gives "RCMND_ID_42_CLICK" and DISPLAY gives "RCMND_ID_42".
     */
    fun key(idNumber: String) = when(this) {
        CLICK -> "RCMND_ID_${idNumber}_CLICK"
        DISPLAY -> "RCMND_ID_$idNumber"
    }

    companion object {
        const val ID_KEY = "event_id"
        const val MBOX = "target_cre_mbl_mbox"
    }
}
