// The messaging socket layer's response store, under the shrunk name the code calls: a holds the map of
// request id to pending ResponseHandler, b the provider of handlers for notifications
// (messaging.GeneralResponseProvider).
package com.launchdarkly.sdk.internal.events;

public final class h_2 {
    public Object a;
    public Object b;
}
