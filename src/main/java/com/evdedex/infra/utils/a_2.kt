package com.evdedex.infra.utils

/**
 * Characters that, right next to a match, show that it is only part of a longer token: a phone
 * number inside a path, address or identifier (a), a web address inside an e-mail address or
 * identifier (b).
 */
object a_2 {
    @JvmField
    val a: Set<Char> = setOf('/', '@', '.', '_', '-', ':', '=', '#')

    @JvmField
    val b: Set<Char> = setOf('@', '_', '-')
}
