package financial.atomic.muppet

/**
 * the `outerHTML` property of the page
 *
 * ```kotlin
 * assertEquals("<html><head></head><body></body></html>", goto("https://www.example.com").content())
 * ```
 */
suspend fun Page.content(): String {
    // A missing document element evaluates to an empty string, and a null result also becomes "".
    return evaluate("document.documentElement?.outerHTML || ''") as String? ?: ""
}
