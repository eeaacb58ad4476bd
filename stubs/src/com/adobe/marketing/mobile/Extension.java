// Stand-in for the Adobe Experience Platform mobile SDK, which no registry serves: nothing is sent anywhere.
package com.adobe.marketing.mobile;

/** An SDK extension; the stand-in registers none of them. */
public abstract class Extension {
}
