/*
 * Gives activities one shared way to log failures and show them to the user as dialogs.
 * handleException logs the throwable with Timber, then sends HTTP failures to the overridable
 * handleHttpException and all other throwables to a generic error dialog. Both dialog kinds are
 * built on a SimpleDialogFragment and handed to DialogController with a fixed tag for each kind.
 */
package com.dorrerex.dingfree

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.pi.general.DialogController
import com.pi.general.SimpleDialogFragment
import retrofit2.HttpException
import timber.log.Timber

abstract class AbstractBaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Every error dialog uses this tag and every notification dialog uses
         * TAG_NOTIFICATION_DIALOG, so the two kinds are told apart by tag, not by message.
         */
        private const val TAG_ERROR_DIALOG = "GENERIC_ERROR_DIALOG"
        private const val TAG_NOTIFICATION_DIALOG = "GENERIC_NOTIFICATION_DIALOG"
    }

    fun handleException(throwable: Throwable) {
        Timber.e(throwable)

        // Subclasses can change only the HTTP branch, by overriding handleHttpException; any other
        // throwable always gets the generic message.
        when (throwable) {
            is HttpException -> handleHttpException(throwable)
            else -> showErrorDialog(R.string.error_generic)
        }
    }

    /**
     * By default an HTTP failure shows the same generic message as any other error.
     */
    open fun handleHttpException(exception: HttpException) {
        showErrorDialog(R.string.error_generic)
    }

    private fun showErrorDialog(@StringRes errorMessage: Int) {
        // The resource is resolved here, so the builder below only receives plain text.
        showErrorDialog(getString(errorMessage))
    }

    private fun showErrorDialog(errorMessage: String) {
        val fragment = SimpleDialogFragment().apply {
            getDialogBuilder(this@AbstractBaseActivity)
                .setPositiveButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                .setMessage(errorMessage)
        }

        DialogController.getInstance().show(fragment, supportFragmentManager, TAG_ERROR_DIALOG)
    }

    open fun showNotificationDialog(@StringRes titleResourceId: Int,
                                    @StringRes messageResourceId: Int,
                                    callback: (() -> Unit)? = null) {
        val fragment = SimpleDialogFragment().apply {
            getDialogBuilder(this@AbstractBaseActivity)
                .setTitle(titleResourceId)
                .setMessage(messageResourceId)
                .setPositiveButton(R.string.dialog_notification_button_positive) { dialog, _ ->
                    callback?.invoke()
                    dialog.dismiss()
                }
        }

        DialogController.getInstance().show(fragment, supportFragmentManager, TAG_NOTIFICATION_DIALOG)
    }

}
