// Stand-in for the Adobe Experience Platform mobile SDK, which no registry serves: nothing is sent anywhere.
// This class carries the Edge identity extension's class under an obfuscated name.
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.Extension;

public final class b_2 {
    public static final Class<? extends Extension> a = EdgeIdentityExtension.class;

    private b_2() {
    }

    public static final class EdgeIdentityExtension extends Extension {
    }
}
