/*
 * Selects whether a styled link opens the dialer or a browser.
 */
package com.brarario.feature.dashboard.util

enum class HyperlinkType {
    PHONE,
    WEB_LINK;
}
