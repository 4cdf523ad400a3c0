/*
 * Builds AlertDialogs for plain messages and OK/Cancel choices. The show methods build a dialog
 * and show it at once. getNewMessageDialog and getOkCancelDialog return unshown builders that
 * callers can adjust first. Both message overloads label their single button with the platform OK
 * string.
 */
package com.pi.general;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import kotlin.ReplaceWith;

/**
 * An alternative to making and passing singleton member variables into static methods
 * Encapsulates static dialog creation methods related to AlertDialogs, so that they
 * can be shown
 *
 * Deprecated in favor of SimpleDialogFragment, which is easier to read, and
 * will handle special cases like rotations
 */
@kotlin.Deprecated(message = "Deprecated in favor of SimpleDialogFragment, which is easier to read, and will handle special cases like rotations",
        replaceWith = @ReplaceWith(expression = "SimpleDialogFragment.newInstance(shouldRetainInstanceState, shouldCancelOnTouchOutside)",
                imports = "com.pi.general.SimpleDialogFragment"))
public class DialogUtils {

    /**
     * Shows an alert dialog
     *
     */
    public static void showMessageAlertDialog(@NonNull Context context,
                                              @NonNull String message) {
        // With a null listener, pressing the button only dismisses the dialog.
        getNewMessageDialog(context, message,
                context.getString(android.R.string.ok), null).show();
    }

    /**
     * Shows an alert dialog
     *
     */
    public static void showMessageAlertDialog(@NonNull Context context,
                                              @NonNull String message,
                                              @NonNull DialogInterface.OnClickListener okButtonClick) {
        // okButtonClick runs when the button is pressed, and the dialog then dismisses itself, as
        // AlertDialog buttons do.
        getNewMessageDialog(context, message,
                context.getString(android.R.string.ok), okButtonClick).show();
    }

    /**
     * Shows an OK Cancel dialog with passed in button click handlers
     */
    public static void showOkCancelDialog(@NonNull Context context,
                                          @NonNull String message,
                                          @NonNull String okText,
                                          @NonNull DialogInterface.OnClickListener okButtonClick,
                                          @NonNull String cancelText,
                                          @NonNull DialogInterface.OnClickListener cancelButtonClick) {
        getOkCancelDialog(context, message, okText,
                okButtonClick, cancelText, cancelButtonClick).show();
    }

    /**
     * The positive and negative buttons take the OK and Cancel roles. The returned builder has not
     * been shown, so the caller must call show or create.
     */
    public static AlertDialog.Builder getOkCancelDialog(@NonNull Context context,
                                                        @NonNull String message,
                                                        @NonNull String okText,
                                                        @NonNull DialogInterface.OnClickListener okButtonClick,
                                                        @NonNull String cancelText,
                                                        @NonNull DialogInterface.OnClickListener cancelButtonClick) {
        // The builder keeps the default cancelable setting, so the back button can close this
        // dialog without calling either listener.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(okText, okButtonClick)
                .setNegativeButton(cancelText, cancelButtonClick);
    }

    /**
     * Returns an unshown builder with one neutral button. btnClick may be null, in which case the
     * button only dismisses the dialog.
     */
    public static AlertDialog.Builder getNewMessageDialog(@NonNull Context context,
                                                          @NonNull String message,
                                                          @NonNull String btnText,
                                                          @Nullable DialogInterface.OnClickListener btnClick) {
        // Not cancelable, so back presses and outside touches are ignored and the neutral button
        // is the only way to close the dialog.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setNeutralButton(btnText, btnClick);
    }
}
