// Stand-in for the ThreatMetrix device-profiling SDK's TMXProfilingHandle (the SDK is not served
// by any registry): one profiling run, identified by its session id.
package com.tortazo.threatmetrix;

public class TMXProfilingHandle {
    private final String sessionID;

    TMXProfilingHandle(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getSessionID() {
        return sessionID;
    }

    /** Behavioural data is not collected by the stand-in, so there is nothing to send. */
    public void sendLandaLioData() {
    }

    /** The outcome handed to the end notifier. */
    public static class Result {
        private final String sessionID;
        private final TMXStatusCode status;

        Result(String sessionID, TMXStatusCode status) {
            this.sessionID = sessionID;
            this.status = status;
        }

        public String getSessionID() {
            return sessionID;
        }

        public TMXStatusCode getStatus() {
            return status;
        }
    }
}
