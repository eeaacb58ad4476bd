package text.linkify

/**
 * Characters that, right next to a match, show that it is only part of a longer token: a phone
 * number inside a path, address or identifier (PHONE), a web address inside an e-mail address or
 * identifier (WEB).
 */
object LinkDelimiters {
    @JvmField
    val PHONE: Set<Char> = setOf('/', '@', '.', '_', '-', ':', '=', '#')

    @JvmField
    val WEB: Set<Char> = setOf('@', '_', '-')
}
