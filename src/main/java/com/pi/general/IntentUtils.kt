package com.pi.general

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.AlarmClock
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.FileProvider
import java.io.File

@Suppress(
    "unused",
    "MemberVisibilityCanBePrivate")
object IntentUtils {

    @JvmStatic
    fun getPickGalleryIntent(type: String): Intent {
        return Intent(Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            this.type = type
        }
    }

    @JvmStatic
    fun getPickGalleryImageIntent(): Intent {
        return getPickGalleryIntent("image/*")
    }

    @JvmStatic
    fun getPickGalleryVideoIntent(): Intent {
        return getPickGalleryIntent("video/*")
    }

    @JvmStatic
    fun getOpenBrowserIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
    }

    @JvmStatic
    fun showEmailPrompt(context: Context, recipient: String, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", recipient, null)).apply {
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, "Sent from my Android")
        }
        // The chooser lets the user pick a mail app; ACTION_SENDTO with mailto limits choices to
        // email handlers.
        context.startActivity(Intent.createChooser(intent, "Send Email"))
    }

    /**
     * @param appPackageId
     * The app package id can be found in the google play store url:
     * https://play.google.com/store/apps/details?id={appPackageId}
     */
    @JvmStatic
    fun openPlaystore(activity: Activity, appPackageId: String) {
        // Tries the Play Store app first; if no activity handles the market scheme, falls back to
        // the web page.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageId")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageId")))
        }
    }


    /**
     * Note: This method really shouldn't be at the IntentUtils level
     * another abstraction level should exist
     */
    @JvmStatic
    fun installApk(context: Context, file: File) {
        // Android 7 refuses file URIs in intents; the app's FileProvider serves the file instead.
        val androidUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        installApk(context, androidUri)
    }

    /**
     * Note: This method really shouldn't be at the IntentUtils level
     * another abstraction level should exist
     */
    @JvmStatic
    fun installApk(context: Context, file: Uri) {
        val intent = Intent().apply {
            // NEW_TASK lets this start from a non-Activity context; the grant lets the installer read
            // a content URI.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            action = Intent.ACTION_VIEW
            setDataAndType(file, "application/vnd.android.package-archive")
        }
        context.startActivity(intent)
    }

    /**
     * Note: This method really shouldn't be at the IntentUtils level
     * another abstraction level should exist
     */
    @JvmStatic
    fun uninstallApk(context: Context, packageName: String) {
        val intent = Intent(Intent.ACTION_DELETE)
        intent.data = Uri.parse("package:$packageName")
        context.startActivity(intent)
    }

    /**
     * Note: This method really shouldn't be at the IntentUtils level
     * another abstraction level should exist
     */
    @JvmStatic
    fun sendSmsMessage(activity: Context, phoneNumber: String, smsContent: String) {
        // Numbers shorter than 4 characters are silently ignored and no intent is sent.
        if (phoneNumber.length >= 4) {
            val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber")).apply {
                putExtra("sms_body", smsContent)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            activity.startActivity(sendIntent)
        }
    }

    /**
     * Requires android.permission.CALL_PHONE permission
     *
     * Note: This method really shouldn't be at the IntentUtils level
     * another abstraction level should exist
     */
    @JvmStatic
    fun callPhone(context: Context, phoneNumber: String) {
        // An empty number does nothing; otherwise the call starts directly, which needs
        // CALL_PHONE.
        phoneNumber.isNotEmpty()
            .ifTrue {
                val sendIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phoneNumber")).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                context.startActivity(sendIntent)
            }
    }

    /**
     * Opens the dialer
     *
     * Note: This method really shouldn't be at the IntentUtils level
     * another abstraction level should exist
     */
    @JvmStatic
    fun dialPhone(context: Context, phoneNumber: String) {
        // Unlike callPhone, ACTION_DIAL only opens the dialer with the number, so no permission is
        // needed.
        phoneNumber.isNotEmpty()
            .ifTrue {
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }

                context.startActivity(dialIntent)
            }
    }

    @JvmStatic
    fun shareText(context: Context, stringRes: Int) {
        val shareText = context.getString(stringRes)
        shareText(context, shareText)
    }

    @JvmStatic
    fun shareText(context: Context, extraText: String) {
        context.startActivity(
            Intent.createChooser(Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, "Share")
                .putExtra(Intent.EXTRA_TEXT, extraText), "Share")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }


    /**
     * Share Image URI
     */
    @JvmStatic
    fun shareImage(context: Context, uri: Uri, title: String) {
        context.startActivity(
            Intent.createChooser(Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .setType("image/png"), title)
        )
    }

    /**
     * Share Video URI
     */
    @JvmStatic
    fun getShareVideoIntent(context: Context, uri: Uri, title: String, chooserMessage: String): Intent {
        // Subject and title both carry the title, since receiving apps read different extras.
        val shareIntent = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TITLE, title)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .setType("video/mp4")

        // The read grant must be applied before wrapping in the chooser so the target app can open
        // the stream.
        grantPermissionsToFileProvider(context, shareIntent, uri, "video", Intent.FLAG_GRANT_READ_URI_PERMISSION)

        return Intent.createChooser(shareIntent, chooserMessage)
    }

    /**
     * Share Image URI
     */
    @JvmStatic
    fun shareImageAndText(context: Context, uri: Uri, title: String, message: String) {
        context.startActivity(
            Intent.createChooser(Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .putExtra(Intent.EXTRA_TEXT, message)
            .setType("image/png"), title)
        )
    }

    @JvmStatic
    fun createAlarm(context: Context, message: String, hour: Int, minutes: Int) {
        context.startActivity(
            Intent(AlarmClock.ACTION_SET_ALARM)
            .putExtra(AlarmClock.EXTRA_MESSAGE, message)
            .putExtra(AlarmClock.EXTRA_HOUR, hour)
            .putExtra(AlarmClock.EXTRA_MINUTES, minutes)
        )
    }

    @JvmStatic
    fun startTimer(context: Context, message: String, seconds: Int) {
        context.startActivity(
            Intent(AlarmClock.ACTION_SET_TIMER)
                .putExtra(AlarmClock.EXTRA_MESSAGE, message)
                .putExtra(AlarmClock.EXTRA_LENGTH, seconds)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, true)
        )
    }

    fun openPhoneSettings(context: Context) {
        openPhoneSettings(context, Settings.ACTION_SETTINGS)
    }

    @JvmStatic
    fun openPhoneSettings(context: Context, setting: String) {
        context.startActivity(Intent(setting))
    }

    @JvmStatic
    fun grantPermissionsToFileProvider(context: Context, intent: Intent, outputUri: Uri, label: String, permissions: Int): Intent {

        // Android >= 21: the flags on the intent are enough
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(permissions)
        }

        // Android >= 16: create clip data
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // On API 16 to 20 the URI must be placed in clipData for the flags to apply to it;
            // label names the clip.
            intent.clipData = ClipData.newUri(context.contentResolver, label, outputUri)
            intent.addFlags(permissions)
        }

        // Android < 16: grant to each matching package
        else {
            // Before API 16 each app that could resolve the intent is granted access by package
            // name.
            val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)

            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(packageName, outputUri, permissions)
            }
        }

        return intent
    }

}
