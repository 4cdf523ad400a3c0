/*
 * Runs a callback when the Single signals an error and when its subscription is disposed.
 */
package com.pi.rx

import io.reactivex.Single

fun <T> Single<T>.doOnUnsuccessful(onUnsuccessful: () -> Unit): Single<T> {
    return doOnError { onUnsuccessful() }.doOnDispose { onUnsuccessful() }
}
