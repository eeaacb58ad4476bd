/*
 * Reads the MessagingData parcelable stored under DIGITAL_MESSAGING_DATA_KEY and returns null when
 * it is absent. This typed getParcelable overload needs API 33.
 */
package com.brarario.domain.digitalmessaging.cta;

import android.os.Bundle;

import com.brarario.core.contract.messaging.MessagingData;

// Extracts message data from the bundle
public final class MessagingDataExtractor {
    public static Object getMessagingData(Bundle bundle) {
        return bundle.getParcelable("DIGITAL_MESSAGING_DATA_KEY", MessagingData.class);
    }
}
