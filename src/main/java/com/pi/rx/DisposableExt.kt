/*
 * Registers a Disposable with an optional CompositeDisposable and returns the same Disposable for
 * chaining; a null composite registers nothing.
 */
package com.pi.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

infix fun Disposable.disposeWith(compositeDisposable: CompositeDisposable?) = apply { compositeDisposable?.add(this) }
