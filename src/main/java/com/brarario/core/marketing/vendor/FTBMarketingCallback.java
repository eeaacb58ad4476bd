/*
 * Bridges an Adobe SDK callback to a static handler: it captures an event name, a data map and a
 * Kotlin callback at construction, then forwards them together with the SDK's result.
 */
package com.brarario.core.marketing.vendor;

import kotlin.jvm.functions.Function0;

import com.adobe.marketing.mobile.AdobeCallback;

import java.util.Map;

public final class FTBMarketingCallback implements AdobeCallback {
    public final String eventName;
    public final Map data;
    public final Function0 callback;

    public FTBMarketingCallback(String str, Map map, Function0 function0) {
        this.eventName = str;
        this.data = map;
        this.callback = function0;
    }

    @Override
    public final void call(Object obj) {
        FTBMarketingCore.invokeStartSdkLambda(this.eventName, this.data, this.callback, obj);
    }
}
