package button

/**
 * Enum for FTDS Button Styles.
 */
enum class FTDSButtonType {
    /**
     * Primary on FTDS Button.
     */
    PRIMARY,
    /**
     * Secondary on FTDS Button.
     */
    SECONDARY,
    /**
     * Tertiary on FTDS Button.
     */
    TERTIARY,
    /**
     * Destructive Primary on FTDS Button.
     */
    DESTRUCTIVE_PRIMARY,
    /**
     * Destructive Secondary on FTDS Button.
     */
    DESTRUCTIVE_SECONDARY,
    /**
     * Destructive Tertiary on FTDS Button.
     */
    DESTRUCTIVE_TERTIARY
}
