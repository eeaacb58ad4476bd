package callback

/** Told whether the messaging SDK's initialize call succeeded. */
interface LivePersonInitListener {
    fun onInitSucceed()
    fun onInitFailed(exception: Exception)
}
