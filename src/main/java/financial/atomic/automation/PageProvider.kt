/*
 * Each call adds a new BrowserView on the automation's Transact to its browser, returning the
 * page.
 */
package financial.atomic.automation

import financial.atomic.muppet.Page
import financial.atomic.view.BrowserView

internal class PageProvider(
  private val automation: Automation
) : () -> Page {

  override fun invoke(): Page = automation.browser.addPage(BrowserView(automation.transact))
}
