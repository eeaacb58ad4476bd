// Stand-in for a class that reaches this code under an obfuscated name: the socket layer's response
// store, a holds the map of request id to pending ResponseHandler, b the provider of handlers for
// notifications (messaging.GeneralResponseProvider).
package com.launchdarkly.sdk.internal.events;

public final class h_2 {
    public Object a;
    public Object b;
}
