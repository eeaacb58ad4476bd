/*
 * Holds the title and message resource ids plus a tag for a login error to display, with value
 * equality written out by hand over all four properties.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

class LoginErrorDisplayInfo(
    val tag: String,
    val titleResId: Int,
    val messageResId: Int
) {
    /**
     * Fixed at false and not set by the constructor, so it never makes two instances unequal.
     */
    val offerReset: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginErrorDisplayInfo) return false
        return titleResId == other.titleResId &&
                messageResId == other.messageResId &&
                offerReset == other.offerReset &&
                tag == other.tag
    }

    override fun hashCode(): Int {
        var result = titleResId
        result = 31 * result + messageResId
        result = 31 * result + offerReset.hashCode()
        result = 31 * result + tag.hashCode()
        return result
    }

    override fun toString(): String =
        "LoginErrorDisplayInfo(title=$titleResId, message=$messageResId, " +
                "offerReset=$offerReset, tag=$tag)"
}
