/*
 * Lets contacts be sorted by name and token: the first-letter key comes from CompareContacts, and
 * phone-number tokens compare by their digits only.
 */
package com.brarario.feature.zelle.interfaces

import com.dalvenia.mobilebanking.ftbcore.extensions.digitsOnly
import com.dalvenia.mobilebanking.ftbcore.extensions.isPhoneNumber
import com.brarario.feature.zelle.model.TokenType
import com.brarario.feature.zelle.utils.CompareContacts

interface SortableContact {
    val displayName: String
    val sortableName: String
    val tokenType: TokenType?
    val token: String?
    val normalizedFirstLetter: Char
        get() = CompareContacts.getNormalizedFirstLetter(this)
    val sortableToken: String
        get() {
            // Local copy lets the null check smart-cast the token.
            val token = token
            return if (token == null) "" else if (token.isPhoneNumber()) token.digitsOnly else token
        }
}
