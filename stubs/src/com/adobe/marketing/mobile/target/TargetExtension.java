// Stand-in for the Adobe Experience Platform mobile SDK, which no registry serves: nothing is sent anywhere.
package com.adobe.marketing.mobile.target;

import com.adobe.marketing.mobile.Extension;

public final class TargetExtension extends Extension {
}
