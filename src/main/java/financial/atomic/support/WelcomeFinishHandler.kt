/*
 * Clears the current page's navigation history when invoked and ignores the incoming event.
 */
package financial.atomic.support

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Page
import financial.atomic.transact.Transact

class WelcomeFinishHandler(private val transact: Transact) {

    suspend operator fun invoke(event: Emitter.Message<Any>) {
        (transact.page.value as Page).clearHistory()
    }
}
