/*
 * Runs a callback when the Observable signals an error and when its subscription is disposed.
 */
package com.pi.rx

import io.reactivex.Observable

fun <T> Observable<T>.doOnUnsuccessful(onUnsuccessful: () -> Unit): Observable<T> {
    return doOnError { onUnsuccessful() }.doOnDispose { onUnsuccessful() }
}
