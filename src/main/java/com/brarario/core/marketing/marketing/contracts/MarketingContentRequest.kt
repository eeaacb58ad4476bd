/*
 * Content requests that MarketingContentCore.getContent accepts, each with its mbox id string.
 */
package com.brarario.core.marketing.marketing.contracts

enum class MarketingContentRequest(val id: String) {

    // Adobe mBox
    CRE("mm-nbd-banner"),
    CRE_BR("mm-cre-banner"),
    MMT_ONBOARD("mm-mom-ob-checklist-dashboard"),
}
