/*
 * Gathers the check deposit feature's constants. These are capture document types and prompts,
 * result request codes, date patterns, and the error keys and messages the feature matches or
 * shows.
 */
package com.brarario.feature.checkdeposit.common

object CheckDepositConstants {
    const val MOBILE_DEPOSIT_LOGGING_DOMAIN = "REMOTE_DEPOSIT_CAPTURE"

    const val CHECK_BACK_DOC_TYPE = "CheckBack"
    const val CHECK_FRONT_DOC_TYPE = "CheckFront"
    const val FRONT_PROMPT = "Check Front"
    const val BACK_PROMPT = "Check Back"
    /**
     * The front and back codes must stay distinct so a returned picture result can be matched to
     * its side.
     */
    const val RESULT_PICTURE_CODE_FRONT = 3219
    const val RESULT_PICTURE_CODE_BACK = 3220
    /**
     * This one is readable message text, not a lookup key like most of the error values below.
     */
    const val ERROR_DEFAULT = "Please reconnect to a network and try again."
    const val ERROR_GET_ACCOUNTS = "Check Deposit Accounts Error"
    const val ERROR_DEPOSIT_CHECK = "Check Deposit Error"
    const val ERROR_VERIFY_DEPOSIT = "Verify Deposit Error"
    /**
     * Pattern keeps milliseconds and writes the zone offset through XXX, such as +05:00, or Z when
     * the offset is zero.
     */
    const val TIME_STAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    const val REAL_TIME_HOLD_FORMAT = "yyyy-MM-dd HH:mm:ss"
    /**
     * MMM gives a short month name and MMMM in the next pattern the full one, while d has no
     * leading zero.
     */
    const val STANDARD_FORMAT = "MMM d, yyyy"
    const val FUND_AVAILABILITY_DATE_FORMAT = "MMMM d, yyyy"

    const val FRONT_IMAGE_RETRIEVAL_ERROR = "Front Image Retrieval Error"
    const val BACK_IMAGE_RETRIEVAL_ERROR = "Back Image Retrieval Error"
    const val FRONT_IMAGE_UPLOAD_ERROR = "Front Image Upload Error"
    const val BACK_IMAGE_UPLOAD_ERROR = "Back Image Upload Error"
    const val MISNAP_DOCUMENT_TYPE = "MiSnapDocumentType"
    const val PARAMETERS = "Parameters"
    const val CHECK_DEPOSIT_ENDORSEMENT_BLOCKED_ERROR = "DEPOSIT_ERROR.DEPOSIT_BLOCKED_NO_ENDORSEMENT"
    const val DEPOSIT_UNAVAILABLE_STOP_DEPOSIT = "DEPOSIT_UNAVAILABLE_STOP_DEPOSIT"

    /**
     * Every error key from here through MITEK_M020 begins with the DEPOSIT_ERROR. prefix.
     */
    const val NO_CHECK_NUMBER = "DEPOSIT_ERROR.MITEK_NO_CHECK_NUMBER"
    const val NO_ACCOUNT_NUMBER = "DEPOSIT_ERROR.MITEK_NO_FROM_ACCOUNT_NUMBER"

    const val M021 = "DEPOSIT_ERROR.M021"
    const val M022 = "DEPOSIT_ERROR.M022"
    const val M023 = "DEPOSIT_ERROR.M023"
    const val M024 = "DEPOSIT_ERROR.M024"
    const val M025 = "DEPOSIT_ERROR.M025"
    const val M026 = "DEPOSIT_ERROR.M026"
    const val M027 = "DEPOSIT_ERROR.M027"
    const val M028 = "DEPOSIT_ERROR.M028"
    const val M029 = "DEPOSIT_ERROR.M029"
    const val M030 = "DEPOSIT_ERROR.M030"
    const val M031 = "DEPOSIT_ERROR.M031"
    const val M032 = "DEPOSIT_ERROR.M032"
    const val M033 = "DEPOSIT_ERROR.M033"
    const val M034 = "DEPOSIT_ERROR.M034"
    const val M035 = "DEPOSIT_ERROR.M035"
    const val M036 = "DEPOSIT_ERROR.M036"

    const val MITEK_M002 = "DEPOSIT_ERROR.MITEK_M002"
    const val MITEK_M003 = "DEPOSIT_ERROR.MITEK_M003"
    const val MITEK_M007 = "DEPOSIT_ERROR.MITEK_M007"
    const val MITEK_M008 = "DEPOSIT_ERROR.MITEK_M008"
    const val MITEK_M009 = "DEPOSIT_ERROR.MITEK_M009"
    const val MITEK_M010 = "DEPOSIT_ERROR.MITEK_M010"
    const val MITEK_M011 = "DEPOSIT_ERROR.MITEK_M011"
    const val MITEK_M012 = "DEPOSIT_ERROR.MITEK_M012"
    const val MITEK_M014 = "DEPOSIT_ERROR.MITEK_M014"
    const val MITEK_M018 = "DEPOSIT_ERROR.MITEK_M018"
    const val MITEK_M019 = "DEPOSIT_ERROR.MITEK_M019"
    const val MITEK_M020 = "DEPOSIT_ERROR.MITEK_M020"
    const val RCD_ERROR_TAG = " rcd_error_tag"
    /**
     * Same text as the part before the dot in the prefixed error keys above.
     */
    const val CHECK_DEPOSIT_ERROR = "DEPOSIT_ERROR"
    const val MITEK_ERROR = "MITEK_ERROR"

    /**
     * Unlike the DEPOSIT_ERROR. group, these keys carry no prefix.
     */
    const val ERROR_AMOUNT_MISMATCH = "ERROR_AMOUNT_MISMATCH"
    const val ERROR_VERIFY_DEPOSIT_AMT_OVER_LIMIT = "ERROR_VERIFY_DEPOSIT_AMT_OVER_LIMIT"
    const val ERROR_VERIFY_DEPOSIT_NO_CHECK_AMT = "ERROR_VERIFY_DEPOSIT_NO_CHECK_AMT"
    const val RCD_CHECK_AMOUNT_MODAL_TAG = " rcd_check_amount_modal"
    const val NCR_204 = "NCR_204_ErrorDuplicate"
    const val ERROR_IMAGES_MISSING = "ERROR_IMAGES_MISSING"
    const val ERROR_CAMERA_PERMISSION_DENIED = "ERROR_CAMERA_PERMISSION_DENIED"

    const val RDC_MISNAP_RESPONSE = "RDC_MISNAP_RESPONSE"
}
