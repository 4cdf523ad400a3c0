package com.pi.general

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * Utility methods for taking/picking photos and videos.
 */
object CaptureMediaUtils {
    /**
     * Returns media chooser intent with both [pickMedia] and [captureMedia] as available options.
     */
    @JvmStatic
    fun getMediaChooserIntent(pickerText: String, pickMedia: Intent, captureMedia: Intent): Intent {
        val chooser = Intent.createChooser(pickMedia, pickerText)
        // The capture intent is added as an extra option next to the picker's targets.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureMedia))
        return chooser
    }

    /**
     * Returns a chooser intent that allows the user to select an existing image or
     * capture one using the camera. Should be used in conjunction with [onChooseMediaResult].
     * @param imagePickerText Title text that will be displayed when providing the user with choices.
     * @param context Context to create the intent with.
     * @param destinationFile File where a captured image will be saved.
     * @param fileProviderAuthority FileProvider authority.
     */
    @JvmStatic
    fun getImageChooserIntent(
        imagePickerText: String,
        context: Context,
        destinationFile: File,
        fileProviderAuthority: String
    ): Intent {
        return getMediaChooserIntent(
            imagePickerText,
            IntentUtils.getPickGalleryImageIntent(),
            getCaptureImageIntent(context, destinationFile, fileProviderAuthority)
        )
    }

    /**
     * Returns an intent that will capture an image from the device camera.
     * @param context Context to create the intent with.
     * @param destinationFile File where the captured image will be saved.
     * @param fileProviderAuthority FileProvider authority.
     */
    @JvmStatic
    fun getCaptureImageIntent(
        context: Context,
        destinationFile: File,
        fileProviderAuthority: String
    ): Intent {
        // An old file is deleted so onChooseMediaResult can use its existence to detect a new
        // capture.
        if (destinationFile.exists()) {
            destinationFile.delete()
        } else {
            // The camera app cannot create missing parent folders, so they are made here.
            destinationFile.parentFile.mkdirs()
        }
        val uri = FileProvider.getUriForFile(
            context, fileProviderAuthority, destinationFile
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // The camera app writes to the URI, so it needs both read and write grants.
        return IntentUtils.grantPermissionsToFileProvider(
            context,
            intent,
            uri,
            "image",
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }

    /**
     * Parses the result from an intent chooser started with [getImageChooserIntent].
     *
     * @param data The result intent.
     * @param destinationFile The destination file used when [getImageChooserIntent] was called.
     * @return `true` if the result indicated an action was chosen, `false` otherwise (user canceled)
     */
    @JvmStatic
    fun onChooseMediaResult(
        data: Intent?,
        destinationFile: File,
        captureConsumer: (File) -> Unit,
        pickerConsumer: (Uri) -> Unit
    ): Boolean {
        // The file is checked first because capture results often come back without data.
        if (destinationFile.exists()) {
            captureConsumer(destinationFile)
            return true
        } else if (data?.data != null) {
            pickerConsumer(data.data as Uri)
            return true
        }
        // Neither a captured file nor a URI means the user canceled.
        return false
    }
}
