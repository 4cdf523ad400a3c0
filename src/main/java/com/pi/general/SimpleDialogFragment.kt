/*
 * Wraps an AlertDialog built by the caller in a DialogFragment, with arguments that choose
 * instance retention and whether touches outside cancel it. A caller gets a builder from
 * getDialogBuilder, configures it, and then shows the fragment. onCreateDialog later creates the
 * dialog from that stored builder once and reuses it on later calls. Cancel and dismiss events go
 * to the fragment's own handling first, then to optional listeners set through chained setters.
 */
package com.pi.general

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class SimpleDialogFragment : DialogFragment() {
    /**
     * Starts false but is overwritten from the arguments each time onCreateDialog runs.
     */
    protected var shouldCancelOnTouchOutside = false
    protected var alertDialog: AlertDialog? = null
    protected var dialogBuilder: AlertDialog.Builder? = null
    internal var onCancelListener: DialogInterface.OnCancelListener? = null
    internal var onDismissListener: DialogInterface.OnDismissListener? = null

    companion object {
        const val KEY_SHOULD_RETAIN_INSTANCE_STATE = "SHOULD_RETAIN_INSTANCE_STATE"
        const val KEY_SHOULD_CANCEL_ON_TOUCH_OUTSIDE = "SHOULD_CANCEL_ON_TOUCH_OUTSIDE"

        @JvmStatic
        fun newInstance(
            shouldRetainInstanceState: Boolean = true,
            shouldCancelOnTouchOutside: Boolean = true
        ) = SimpleDialogFragment().apply {
            // Both flags are stored in arguments so they survive fragment recreation; missing keys
            // fall back to true in onCreateDialog.
            this.arguments = Bundle().apply {
                this.putBoolean(KEY_SHOULD_RETAIN_INSTANCE_STATE, shouldRetainInstanceState)
                this.putBoolean(KEY_SHOULD_CANCEL_ON_TOUCH_OUTSIDE, shouldCancelOnTouchOutside)
            }
        }
    }

    override fun onDestroyView() {
        // Runs before the superclass teardown so the retained dialog's dismiss message is cleared
        // first.
        handleRetainInstanceIssue()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.retainInstance = arguments?.getBoolean(KEY_SHOULD_RETAIN_INSTANCE_STATE, true) ?: true
        this.shouldCancelOnTouchOutside =
            arguments?.getBoolean(KEY_SHOULD_CANCEL_ON_TOUCH_OUTSIDE, true) ?: true

        // Building only once lets a retained fragment hand back the same dialog. dialogBuilder
        // must already be set by getDialogBuilder, or the !! throws.
        if (alertDialog == null) {
            alertDialog = dialogBuilder!!.create()
        }
        alertDialog!!.setCanceledOnTouchOutside(shouldCancelOnTouchOutside)
        return alertDialog!!
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // commitAllowingStateLoss lets the add go through after the manager has saved state, where
        // commit would throw.
        manager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelListener?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    fun getDialogBuilder(context: Context): AlertDialog.Builder {
        dialogBuilder = AlertDialog.Builder(context)
        return dialogBuilder!!
    }

    private fun handleRetainInstanceIssue() {
        if (this.retainInstance) {
            alertDialog?.setDismissMessage(null)
        }
    }

    fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): SimpleDialogFragment {
        this.onCancelListener = onCancelListener
        return this
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): SimpleDialogFragment {
        this.onDismissListener = onDismissListener
        return this
    }

    fun removeOnCancelListener() {
        setOnCancelListener(null)
    }

    fun removeOnDismissListener() {
        setOnDismissListener(null)
    }

}
