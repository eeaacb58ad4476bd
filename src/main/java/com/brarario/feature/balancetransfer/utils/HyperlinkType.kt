/*
 * Picks the click action in HyperlinkHandler: a dial intent or an https view intent.
 */
package com.brarario.feature.balancetransfer.utils

enum class HyperlinkType {
       PHONE,
       WEB_LINK
}
