package com.evdedex.infra.otel

//callback used to inform the span collector about span status
interface TraceCallback {
    /**
     * LPTraceSpan.end() calls this; the id is the span id key.
     */
    fun onStart(id: String)
    /**
     * LPTraceSpan.discard() calls this to drop the span unrecorded.
     */
    fun onEnd(id: String)
}
