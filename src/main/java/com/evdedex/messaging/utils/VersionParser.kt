/*
 * Takes the leading numeric version, up to three dot-separated number groups, and splits it on
 * dots. For example, "2.10.3-beta" gives ["2","10","3"]. Input that does not start with a digit
 * gives a single Int.MIN_VALUE string.
 */
package com.evdedex.messaging.utils

object VersionParser {

    val versionRegex = Regex("^\\d+(\\.\\d+)?(\\.\\d+)?")

    fun parseVersion(version: String): List<String> {
        val matchResult = versionRegex.findAll(version).firstOrNull()

        val list = if (matchResult != null) {
            val result = matchResult.value
            println(result)
            result.split(".")
        } else {
            listOf("${Int.MIN_VALUE}")
        }

        return list
    }
}
