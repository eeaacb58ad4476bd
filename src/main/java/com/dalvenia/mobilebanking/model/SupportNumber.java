/*
 * Lists support phone lines, each with a display title and two key strings, one for its phone
 * number and one for its hours. Getters read these values and setters overwrite them. Enum
 * constants are single shared instances, so a setter changes the value for every part of the app
 * that reads that constant, for the rest of the run.
 */
package com.dalvenia.mobilebanking.model;

public enum SupportNumber {
    CUSTOMER_SERVICE           ("Customer Service",
                                "CUSTOMER_SERVICE_NUMBER",
                                "CUSTOMER_SERVICE_HOURS"),
    BUSINESS_SERVICE           ("Business Customer Support",
                                "BUSINESS_SERVICE_NUMBER",
                                "BUSINESS_SERVICE_HOURS"),
    LOST_OR_STOLEN             ("Lost or Stolen Bank Card",
                                "LOST_OR_STOLEN_NUMBER",
                                "LOST_OR_STOLEN_HOURS"),
    SPECIAL_CUSTOMER_SERVICE   ("Customer Service with prefferred routing",
                                "CUSTOMER_SERVICE_WITH_ROUTING_NUMBER",
                 "CUSTOMER_SERVICE_WITH_ROUTING_HOURS");
    
    private String title;
    private String numberCode;
    private String hoursCode;
    
    /**
     * Arguments are, in order, the display title, the number key and the hours key, matching each
     * constant's three-line layout above.
     */
    SupportNumber(String title, String numberCode, String hoursCode) {
        this.title = title;
        this.numberCode = numberCode;
        this.hoursCode = hoursCode;
    }
    
    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }
    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * @return the numberCode
     */
    public String getNumberCode() {
        return numberCode;
    }
    /**
     * @param numberCode the numberCode to set
     */
    public void setNumberCode(String numberCode) {
        this.numberCode = numberCode;
    }
    
    /**
     * @return the hoursCode
     */
    public String getHoursCode() {
        return hoursCode;
    }
    /**
     * @param hoursCode the hoursCode to set
     */
    public void setHoursCode(String hoursCode) {
        this.hoursCode = hoursCode;
    }
    
}
