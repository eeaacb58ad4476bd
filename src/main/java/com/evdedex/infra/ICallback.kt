package com.evdedex.infra

/** A result callback: exactly one of onSuccess and onError is called. */
typealias ICallback<T, E> = HttpCallback<T, E>
