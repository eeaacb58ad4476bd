/*
 * Casts the Adobe SDK callback value to String and hands it to a static handler.
 */
package com.brarario.core.marketing.vendor;

import com.adobe.marketing.mobile.AdobeCallback;

public final class SyncCustomerCallback implements AdobeCallback {
    @Override
    public final void call(Object obj) {
        FTBMarketingCore$syncCustomer$1.updateEcidProfile((String) obj);
    }
}
