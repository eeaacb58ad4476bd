// Stand-in for the ThreatMetrix device-profiling SDK's TMXStatusCode (the SDK is not served by any
// registry): the outcome of a profiling run.
package com.tortazo.threatmetrix;

public enum TMXStatusCode {
    TMX_OK,
    TMX_NotYet,
    TMX_Connection_Error,
    TMX_Internal_Error,
    TMX_Blocked
}
