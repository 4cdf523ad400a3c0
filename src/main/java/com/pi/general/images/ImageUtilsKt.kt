package com.pi.general.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * JPEG quality on the 0-100 scale used by Bitmap.compress.
 */
internal const val DEFAULT_QUALITY = 30
/**
 * Rotations are in degrees, clockwise, matching EXIF orientations.
 */
internal const val ROTATION_DEGREES_DEFAULT = 0
internal const val ROTATION_DEGREES_90 = 90
internal const val ROTATION_DEGREES_180 = 180
internal const val ROTATION_DEGREES_270 = 270

/**
 * Returns a copy of [bitmap] turned clockwise by [degrees]. [options] are those [bitmap] was
 * decoded with; its size already reflects them, so they change nothing here.
 */
@Suppress("UNUSED_PARAMETER")
fun rotate(bitmap: Bitmap, degrees: Int, options: BitmapFactory.Options? = null): Bitmap {
  val matrix = Matrix()
  matrix.postRotate(degrees.toFloat())
  return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Returns [this] scaled to exactly [width] by [height], filtered.
 */
fun Bitmap.scaleTo(width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(this, width, height, true)

/**
 * Writes [bitmap] to [file] as a JPEG of the given [quality], replacing what was there.
 */
@Throws(IOException::class)
fun writeBitmapToFile(bitmap: Bitmap, file: File, quality: Int = DEFAULT_QUALITY) {
  FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
}

/**
 * Writes [bitmap] to the photo named [filename], where ImageUtils.readBitmapIn(filename) reads it.
 */
@Throws(IOException::class)
fun writeBitmapToFile(bitmap: Bitmap, context: Context, filename: String, quality: Int = DEFAULT_QUALITY) =
  writeBitmapToFile(bitmap, File(ImageUtils.getPhotoPath(context, filename)), quality)
