// Stand-in for the Adobe Experience Platform mobile SDK, which no registry serves: nothing is sent anywhere.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
