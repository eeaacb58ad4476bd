/*
 * Declares suspending retrieval of a CREContent list and a click notification for one item.
 */
package com.brarario.core.marketing.cre.contracts

import com.brarario.core.marketing.cre.model.CREContent

interface CREContentProviding {
    suspend fun getContent(): List<CREContent>
    fun notifyContentClicked(content: CREContent)
}
