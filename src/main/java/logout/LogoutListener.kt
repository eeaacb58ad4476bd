package logout

/** Told whether the messaging SDK's logout succeeded. */
interface LogoutListener {
    fun onLogoutSucceed()
    fun onLogoutFailed()
}
