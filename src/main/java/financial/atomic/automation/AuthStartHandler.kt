/*
 * Clears the auth page's history when an authentication start message arrives, ignoring its
 * contents.
 */
package financial.atomic.automation

import financial.atomic.muppet.Emitter

internal class AuthStartHandler(
  private val auth: Auth,
) {
  suspend operator fun invoke(message: Emitter.Message<Any?>) {
    auth.page.clearHistory()
  }
}
