/*
 * Declares a contract for items that expose a String id.
 */
package com.brarario.feature.common.adapters

interface DataItem {
    val id: String
}
