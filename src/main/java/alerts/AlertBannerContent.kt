package alerts

/** An alert that the signed-in app shows over a tab: its title, message and confirm button text. */
data class AlertBannerContent(
    val title: String,
    val message: String,
    val confirmButtonText: String,
)
