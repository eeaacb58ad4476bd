package financial.atomic.automation

internal class AuthProvider(
  private val automation: Automation
) : () -> Auth {

  /**
   * Each call builds a new Auth, with the automation's Transact acting as emitter.
   */
  override fun invoke(): Auth = Auth(
    transact = automation.transact,
    emitter = automation.transact,
    page = automation.page
  )
}
