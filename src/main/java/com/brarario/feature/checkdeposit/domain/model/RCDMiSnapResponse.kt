/*
 * Pairs a check type code with optional image bytes, and overrides equality so that responses with
 * equal bytes match.
 */
package com.brarario.feature.checkdeposit.domain.model

data class RCDMiSnapResponse(
    val checkType: Int,
    val imageResultByteArray: ByteArray?
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RCDMiSnapResponse

        if (checkType != other.checkType) return false
        if (imageResultByteArray != null) {
            if (other.imageResultByteArray == null) return false
            if (!imageResultByteArray.contentEquals(other.imageResultByteArray)) return false
        } else if (other.imageResultByteArray != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = checkType
        // A null array contributes 0 to the hash. Equal contents therefore give equal hashes,
        // which keeps hashCode consistent with equals.
        result = 31 * result + (imageResultByteArray?.contentHashCode() ?: 0)
        return result
    }
}
