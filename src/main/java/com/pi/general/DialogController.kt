/*
 * Keeps at most one dialog at a time open through a shared singleton. show() does nothing while
 * its flag is set. Otherwise it sets the flag before showing and clears it when the dialog's
 * lifecycle reaches ON_DESTROY or when showing throws. openDialog() only attaches listeners and
 * forwards to show().
 */
package com.pi.general

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class DialogController {

    companion object {
        private var instance: DialogController?= null

        @JvmStatic
        fun getInstance(): DialogController {
            if (instance == null) {
                instance = DialogController()
            }

            return instance!!
        }
    }

    private var isDialogOpen = false


    @Deprecated("Deprecated in favor of simpler show() method that handles onDismiss and " +
            "onClick without having to replace them here",
        ReplaceWith("show(dialog, fragmentManager, tag)")
    )
    fun openDialog(activity: AppCompatActivity, dialog: SimpleDialogFragment,
                   tag: String, onDismissListener: DialogInterface.OnDismissListener?,
                   onCancelListener: DialogInterface.OnCancelListener?) {
        dialog.setOnDismissListener(onDismissListener)
        dialog.setOnCancelListener(onCancelListener)

        show(dialog, activity.supportFragmentManager, tag)
    }

    fun show(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
        // A second call while a dialog is open is silently dropped, and the dialog passed in is
        // never shown.
        if (!isDialogOpen) {
            isDialogOpen = true
            dialog.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
                fun onDialogDestroyed() {
                    isDialogOpen = false
                    // The observer removes itself, so it fires once for each show() call.
                    dialog.lifecycle.removeObserver(this)
                }
            })

            try {
                dialog.show(fragmentManager, tag)
            } catch (e: Exception) {
                // Resetting before rethrowing keeps a failed show from blocking every later
                // dialog.
                isDialogOpen = false
                throw e
            }
        }
    }
}
