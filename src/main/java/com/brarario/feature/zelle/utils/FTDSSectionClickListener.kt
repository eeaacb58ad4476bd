/*
 * Callback through which a clicked section hands its ContactsData to a listener.
 */
package com.brarario.feature.zelle.utils

interface FTDSSectionClickListener {
    fun onSectionClick(section: ContactsData)
}
