/*
 * Passes structured-content link clicks to the given callback and ignores clicks with a null URI.
 */
package com.brarario.domain.digitalmessaging.cta

import links.StructuredContentLinkListener

class MessagingLinkListener(
    private val onLinkClick: (String) -> Unit
) : StructuredContentLinkListener() {

    override fun onStructuredContentLinkClicked(uri: String?) {
        uri?.let { onLinkClick(it) }
    }
}
