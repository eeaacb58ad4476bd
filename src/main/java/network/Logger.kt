package network

/** Says whether the app writes its debug log (the application implements it). */
interface Logger {
    fun isEnabled(): Boolean
}
