package formatting

/**
 * An account's title with its masked number, as the account lists show it:
 * "Essential Checking (...4417)". Without the last four digits only the name is shown.
 */
object AccountNameFormatter {
    fun format(accountName: String?, accountNumberLastFour: String?): String =
        accountName.orEmpty().maskTitle(accountNumberLastFour).orEmpty()
}

/**
 * This name followed by the masked account number, "Name (...1234)"; null stays null, and a
 * missing number leaves the name as it is.
 */
fun String?.maskTitle(accountNumberLastFour: String?): String? = this?.let {
    if (accountNumberLastFour.isNullOrBlank()) it else "$it (...$accountNumberLastFour)"
}
