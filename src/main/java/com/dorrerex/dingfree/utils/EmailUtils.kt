package com.dorrerex.dingfree.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dorrerex.dingfree.R

/**
 * Launches an intent that will compose an email.
 *
 * @param context Context used to launch the intent. THIS METHOD WILL NOT WORK WITHOUT AN ACTIVITY CONTEXT.
 * @param address Receiver of the email.
 * @param subject Subject of the email.
 * @param text Body of the email.
 */
fun composeEmail(context: Context, address: Array<String>, subject: String = "", text: String = "") {
    // The "mailto:" scheme with ACTION_SENDTO limits the chooser to apps that handle email.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
    // An empty array leaves EXTRA_EMAIL unset, so the user picks the recipient in the mail app.
    if (address.isNotEmpty()) {
        intent.putExtra(Intent.EXTRA_EMAIL, address)
    }
    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
    intent.putExtra(Intent.EXTRA_TEXT, text)

    // startActivity from a non-activity context without FLAG_ACTIVITY_NEW_TASK throws, hence the
    // activity context requirement.
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_chooser_message)))
}

/**
 * Receiver form of [composeEmail] for use inside an activity.
 */
@JvmName("composeEmailFrom")
fun Context.composeEmail(address: Array<String>, subject: String = "", text: String = "") =
    composeEmail(this, address, subject, text)
