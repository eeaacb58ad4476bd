/*
 * Supplies the host allow list, read on each call from a string-array resource.
 */
package financial.atomic.automation

import financial.atomic.transact.R

internal class HostAllowListProvider(
  private val automation: Automation
) : () -> List<String> {

  override fun invoke(): List<String> = automation.transact.context.resources.getStringArray(
    R.array.host_allow_list
  ).toList()
}
