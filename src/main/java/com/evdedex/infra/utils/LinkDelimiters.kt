package com.evdedex.infra.utils

/**
 * Characters that, right next to a match, show that it is only part of a longer token: a phone
 * number inside a path, address or identifier (phoneDelimiters), a web address inside an e-mail
 * address or identifier (webUrlDelimiters).
 */
object LinkDelimiters {
    @JvmField
    val phoneDelimiters: Set<Char> = setOf('/', '@', '.', '_', '-', ':', '=', '#')

    @JvmField
    val webUrlDelimiters: Set<Char> = setOf('@', '_', '-')
}
