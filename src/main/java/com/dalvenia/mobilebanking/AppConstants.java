package com.dalvenia.mobilebanking;

/**
 * Constants used throughout the application. Keeping them in one place allows a
 * value to be changed once instead of in every place the constant is used.
 */
public class AppConstants {

    // This is the shared user defaults key used to store the current users
    // device token
    public static final String PUSH_REGISTRATION_DEVICE_TOKEN = "PUSH_REGISTRATION_DEVICE_TOKEN";

    /**
     * Shared user defaults key under which the current user's token is stored.
     */
    public static final String USER_TOKEN_USER_DEFAULTS_KEY = "USER_TOKEN_USER_DEFAULTS_KEY";

    // This is the key used to store whether or not the user is enrolled
    // in peek balance
    public static final String PEEK_BALANCE_IS_ENROLLED = "PEEK_BALANCE_IS_ENROLLED";

    public static final String USE_MISNAP_CAMERA = "USE_MISNAP_CAMERA";

    /**
     * Key for the stored masked form of the saved user name.
     */
    public static final String SAVED_USER_MASKED = "SAVED_USER_MASKED";

    // ************** PROGRESS BAR/STATUS BAR CONSTANTS **************
    public final static int PROGRESS_THRESHOLD = 3;

    // ************** HEARTBEAT **************
    public static final String HEARTBEAT_URL = "services/keepalive";
    /**
     * Five minutes in milliseconds: 1000 ms * 60 s * 5 = 300000.
     */
    public static final long HEARTBEAT_TIME_INTERVAL = 1000 * 60 * 5;

    // ************** ACCOUNTS PAGER TYPES SET UP **************

    public static final String OTHER_ACCOUNTS_TITLE = "OTHER ACCOUNTS";
    public static final String CREDIT_CARDS_AND_LOANS_TITLE = "CREDIT CARDS & LOANS";
    public static final String DEPOSITS_AND_INVESTMENTS_TITLE = "DEPOSITS & INVESTMENTS";
    public static final String PREPAID_CARDS_TITLE = "PREPAID CARDS";

    /**
     * Comma-separated account type codes, each list grouped under the matching pager title above.
     */
    public static final String DEPOSITS_INVESTMENTS_TYPES = "DDA,SAV,TRA,CDS,BRK,SBA";
    public static final String CREDIT_CARDS_LOANS_TYPES = "BAC,MCC,I/L,RCA,CLS,MLS,JCD,FTS,MCD,LSE,LSM,RCD,EQL";
    public static final String PREPAID_CARDS_TYPES = "GPR,GPRC,TPP";
    public static final String OTHER_ACCOUNT_TYPES = "SCD,S/H,PBF";

    /**
     * These codes overlap with CREDIT_CARDS_LOANS_TYPES, and RCC appears only in this list.
     */
    public static final String CREDIT_CARD_PAYMENT_TYPES = "BAC,MCC,RCD,RCC";

    // ************** SERVICES CONSTANTS **************
    public static final String CURRENT_USER_MASKED_HASH = "CURRENT_USER_MASKED_HASH";
    /**
     * Has no leading or trailing slash because Environment.getServiceRootPath() adds both around
     * it.
     */
    public static final String SERVICES_CONTEXT_PATH = "mobile/v1";
    /**
     * SimpleDateFormat pattern; Z gives an offset without a colon, so a value ends like .123-0500.
     */
    public static final String SERVICE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * Has no slashes at either end because Environment.getCMSRootPath() adds them.
     */
    public static final String UPDATES_CONTEXT_PATH = "apps/ib/mbl";
    public static final String UPDATES_FILENAME = "json/updates.json";

    // ************** DEVICE HEADERS **************
    public static final String DEVICE_UID_HEADER = "X-Device-UID";
    public static final String DEVICE_NAME_HEADER = "X-Device-Name";
    public static final String DEVICE_FINGERPRINT_HEADER = "X-Device-Fingerprint";
    public static final String DEVICE_CARRIER_HEADER = "X-Carrier";
    public static final String DEVICE_MANUFACTURER_HEADER = "X-Manufacturer";
    public static final String DEVICE_MODEL_HEADER = "X-Model";
    public static final String DEVICE_CLIENT_VERSION_HEADER = "X-Client-Version";
    public static final String DEVICE_PLATFORM_VERSION_HEADER = "X-Platform-Version";
    public static final String DEVICE_PLATFORM_HEADER = "X-Platform";
    /**
     * Value paired with DEVICE_PLATFORM_HEADER.
     */
    public static final String PLATFORM = "Android";

}
