package links

/** Told when the consumer taps a link (a button or an image with a link) of structured content. */
abstract class StructuredContentLinkListener {
    abstract fun onStructuredContentLinkClicked(uri: String?)
}
