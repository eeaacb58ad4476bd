package authstate

/**
 * The device's biometric sign-in state as FTBAuth keeps it: whether the enrollment suggestion was
 * raised, whether a biometric failure is on record, whether the user is enrolled and whether the
 * prompt starts by itself on the sign-in screen.
 */
data class BiometricState(
    val enrollSuggestionFlagSet: Boolean = false,
    val hasFailureCount: Boolean = false,
    val isEnrolled: Boolean = false,
    val autoScanEnabled: Boolean = true,
)
