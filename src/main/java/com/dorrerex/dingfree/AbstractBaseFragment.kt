/*
 * Lets fragments send their errors to the host activity's handlers, with the activity typed as T.
 */
package com.dorrerex.dingfree

import androidx.fragment.app.Fragment
import retrofit2.HttpException

abstract class AbstractBaseFragment<T: AbstractBaseActivity> : Fragment() {

    /**
     * Only valid while the fragment is attached to an activity of type T.
     */
    val parentActivity: T get() = activity as T

    fun handleException(throwable: Throwable) = parentActivity.handleException(throwable)

    open fun handleHttpException(exception: HttpException) = parentActivity.handleHttpException(exception)

}
