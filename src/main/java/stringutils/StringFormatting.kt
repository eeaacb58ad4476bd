package stringutils

/** This text without any occurrence of the given strings, e.g. "$1,250.00" less "$" and "," is "1250.00". */
fun String.stripFormatting(vararg formatting: String): String =
    formatting.fold(this) { text, part -> if (part.isEmpty()) text else text.replace(part, "") }
