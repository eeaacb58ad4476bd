package com.brarario.feature.zelle.enums

/**
 * Enum class representing different types of ZRC.
 *
 * @param value The value associated with the ZrcType.
 *
 */
enum class ZrcType(val value: String) {
    /**
     * Values are lowercase with underscores, so compare against them and not the constant names.
     */
    ZRC_CONTACTS("contact"),
    ZRC_RECIPIENTS("recipient"),
    ZRC_MANAGE_RECIPIENTS("manage_recipient")
}
