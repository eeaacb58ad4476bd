// Stand-in for the Adobe Experience Platform mobile SDK, which no registry serves: nothing is sent anywhere.
package com.adobe.marketing.mobile;

public enum LoggingMode {
    ERROR, WARNING, DEBUG, VERBOSE
}
