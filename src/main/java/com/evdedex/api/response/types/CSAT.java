/*
 * Holds a satisfaction survey result: a numeric score, free text, a status and whether the survey
 * was shown. CSAT_SHOW_STATUS ties each show state to a stored integer code.
 */
package com.evdedex.api.response.types;

public final class CSAT {

    public int score;

    public String text;

    public CsatStatus status;

    public CSAT_SHOW_STATUS showStatus;

    public enum CSAT_SHOW_STATUS {
        NO_VALUE(-1),
        NOT_SHOWN(0),
        SHOWN(1),
        NO_NEED_TO_SHOW(2);
        
        private final int csatValue;

        CSAT_SHOW_STATUS(int i) {
            this.csatValue = i;
        }

        /**
         * Scans the constants for a matching code, so unknown codes such as 5 return NO_VALUE.
         */
        public static CSAT_SHOW_STATUS parse(int i) {
            for (CSAT_SHOW_STATUS csat_show_status : values()) {
                if (i == csat_show_status.getValue()) {
                    return csat_show_status;
                }
            }
            return NO_VALUE;
        }

        public int getValue() {
            return this.csatValue;
        }
    }
}
