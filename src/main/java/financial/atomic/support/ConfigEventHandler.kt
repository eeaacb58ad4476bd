/*
 * Hands a configuration message to the current automation data source; a message whose value is
 * null is ignored.
 */
package financial.atomic.support

import financial.atomic.automation.Automation
import financial.atomic.muppet.Emitter
import financial.atomic.transact.Transact
import org.json.JSONObject

class ConfigEventHandler(private val transact: Transact) {

    suspend operator fun invoke(event: Emitter.Message<JSONObject>) {
        (event.value as JSONObject?)?.let { config ->
            (transact.dataSource.value as Automation).handoff(config)
        }
    }
}
