package financial.atomic.support

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Page
import financial.atomic.transact.Config
import financial.atomic.transact.Transact

/**
 * Runs when the Transact page starts loading a document: the Transact page is brought in front
 * of the automation view, so each of its pages starts visible.
 */
class PageStartedHandler(
    private val transact: Transact,
    private val page: Page,
    private val config: Config,
) : suspend (Emitter.Message<Any>) -> Unit {

    override suspend fun invoke(event: Emitter.Message<Any>) {
        transact.show()
    }
}
