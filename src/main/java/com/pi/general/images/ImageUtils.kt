/*
 * Reads, rotates, resizes, writes, merges and shares bitmaps from content URIs, plain files and
 * photos kept in the app's external Pictures folder. The readBitmapIn overloads decode in up to
 * three passes: an optional bounds pass that picks a sample size, the pixel decode, and an
 * optional JPEG round trip at a given quality. After that, correctRotation turns the result
 * upright from its EXIF orientation tag. Overloads that take a filename map it to a path through
 * getPhotoPath, so reading, writing, resizing and deleting all agree on where a photo lives.
 */
package com.pi.general.images

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapFactory.Options
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.location.Location
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.pi.general.FileUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.JvmStatic

/**
 * JPEG quality on the 0–100 scale, used when callers of the writers and resizers pass none.
 */
internal const val DEFAULT_QUALITY = 30
/**
 * Degree values that getImageRotation returns for the EXIF orientations it recognises; 0 means the
 * bitmap is used as decoded.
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
  // The final true turns on filtering; a 90 or 270 degree turn swaps the sides, so a 400x300
  // bitmap comes back 300x400.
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
  // use closes the stream even when compress throws.
  FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
}

/**
 * Writes [bitmap] to the photo named [filename], where ImageUtils.readBitmapIn(filename) reads it.
 */
@Throws(IOException::class)
fun writeBitmapToFile(bitmap: Bitmap, context: Context, filename: String, quality: Int = DEFAULT_QUALITY) =
  writeBitmapToFile(bitmap, File(ImageUtils.getPhotoPath(context, filename)), quality)

object ImageUtils{


  @JvmStatic
  fun getImageRotation(exif: ExifInterface): Int {
    // A missing tag defaults to normal, and every orientation other than the three plain turns,
    // flips and transposes included, maps to 0, so mirrored images are not changed.
    return when (exif.getAttributeInt(
      ExifInterface.TAG_ORIENTATION,
      ExifInterface.ORIENTATION_NORMAL
    )) {
      ExifInterface.ORIENTATION_ROTATE_90 -> {
        ROTATION_DEGREES_90
      }
      ExifInterface.ORIENTATION_ROTATE_180 -> {
        ROTATION_DEGREES_180
      }
      ExifInterface.ORIENTATION_ROTATE_270 -> {
        ROTATION_DEGREES_270
      }
      else -> {
        // no transformation needed
        ROTATION_DEGREES_DEFAULT
      }
    }
  }

  @JvmStatic
  fun getImageRotation(imageUri: Uri, context: Context): Int {
      // Stays 0 when the resolver gives no stream or any exception occurs; the error is only
      // printed.
      var rotation = 0
      try {
        val input = context.contentResolver.openInputStream(imageUri)
        if (input != null) {
          rotation = input.use { getImageRotation(ExifInterface(it)) }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      return rotation
  }

  @JvmStatic
  fun getImageRotation(file :File): Int {
    var rotation = 0
    try {
      val input = FileInputStream(file)
      rotation = input.use { getImageRotation(ExifInterface(it)) }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return rotation
  }

  // Returns the same bitmap when no turn is needed. Otherwise it returns a new rotated copy and
  // recycles the input, so callers must stop using the bitmap they passed in.
  @JvmStatic
  fun correctRotation(bitmap: Bitmap, exif: ExifInterface, options: Options? = null): Bitmap {

    val rotation  = getImageRotation(exif)

    return when (rotation){
      ROTATION_DEGREES_DEFAULT ->  bitmap
      else -> {
        val rotated = rotate(bitmap, rotation, options)
        bitmap.recycle()
        rotated
      }
    }
  }

  @JvmStatic
  @Throws(IOException::class)
  fun getImageLatLong(exif: ExifInterface): Location? {

    // Coordinates are used only as a two-element latitude/longitude pair; the Location gets an
    // empty provider name.
    return exif.latLong?.takeIf { it.size == 2 }?.let {
      Location("").apply {
        latitude = it[0]
        longitude = it[1]
      }
    }
  }

  @JvmStatic
  @Throws(IOException::class)
  fun getImageLatLong(context: Context, imageUri: Uri): Location? {
    // Stays null for a missing stream, an image without GPS tags, or any exception, which is
    // printed rather than thrown.
    var location: Location? = null
    try {
      val input = context.contentResolver.openInputStream(imageUri)
      if (input != null) {
        location = input.use { getImageLatLong(ExifInterface(it)) }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return location
  }

  @JvmStatic
  fun getPhotoPath(context: Context, photoName: String): String {
    // Example: photoName abc gives the app's external Pictures directory followed by /abc.jpg, so
    // names are passed without the suffix.
    return StringBuilder()
      .append(context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absoluteFile.toString())
      .append("/").append(photoName).append(".jpg").toString()
  }

  @JvmStatic
  fun deletePhoto(context: Context, photoName : String) {

    FileUtils.deleteFile(context, getPhotoPath(context, photoName))
  }


  @JvmStatic
  @Throws(IOException::class)
  fun saveImageToInternalStorage(context: Context, imageUri: Uri, destinationFile: File): File {
    val input = context.contentResolver.openInputStream(imageUri)
    // Opening the output truncates destinationFile before anything is read; if the resolver
    // returns no stream, the loop is skipped and the file stays empty.
    val output = FileOutputStream(destinationFile)
    try {
      // Copies in 1024-byte chunks until read returns -1; the finally block closes both streams
      // even when a read or write fails.
      val buffer = ByteArray(1024)
      var read = if (input != null){
        input.read(buffer)
      }else{
        -1
      }
      while (read != -1) {
        output.write(buffer, 0, read)
        read = input!!.read(buffer)
      }
    } finally {
      input?.close()
      output.close()
    }
    return destinationFile
  }

  // Decodes at full size, scales without filtering, recycles the original and overwrites the same
  // file; it does nothing when decoding fails. The pixels written are already upright, because
  // readBitmapIn has applied the EXIF rotation.
  @JvmStatic
  fun resizeImageFile(file: File, width: Int, height: Int, quality: Int = DEFAULT_QUALITY) {
    val oldImage = readBitmapIn(file)
    if (oldImage != null) {
      val newImage = Bitmap.createScaledBitmap(oldImage, width, height, false)
      oldImage.recycle()
      writeBitmapToFile(newImage, file, quality)
    }
  }

  // Reads and overwrites the same getPhotoPath location, since both readBitmapIn and
  // writeBitmapToFile resolve the filename the same way.
  @JvmStatic
  fun resizeImageFile(context: Context, filename: String, width: Int, height: Int, quality: Int = DEFAULT_QUALITY) {
    val oldImage = readBitmapIn(filename,null,null,context)
    if (oldImage != null) {
      val newImage = Bitmap.createScaledBitmap(oldImage, width, height, false)
      oldImage.recycle()
      writeBitmapToFile(newImage, context, filename, quality)
    }
  }

  // Opens the URI up to three times, because each decode consumes its stream: once for bounds,
  // once for pixels and once for EXIF. Any exception gives null.
  @JvmStatic
  fun readBitmapIn(
    imageUri: Uri,
    targetImageSize: Int? = null,
    targetImageQuality: Int? = null,
    context: Context
  ): Bitmap? {

    return try{

      var options: Options? = null

      targetImageSize?.let {targetSize ->

        options = Options()
        options!!.inJustDecodeBounds = true
        val input = context.contentResolver.openInputStream(imageUri)
        BitmapFactory.decodeStream(input, null, options)
        input?.close()

        // A bounds decode that cannot parse the image leaves outWidth or outHeight at -1. This
        // return exits readBitmapIn itself with null, not just the let block.
        if (options!!.outWidth == -1 || options!!.outHeight == -1) {
          return null
        }

        // Integer division: 4000x3000 with targetSize 1000 gives min(4, 3) = 3 as the requested
        // sample size.
        val ratio = Math.min(options!!.outWidth / targetSize, options!!.outHeight / targetSize)
        options!!.inJustDecodeBounds = false
        options!!.inSampleSize = ratio
      }

      val stream = context.contentResolver.openInputStream(imageUri)

      var bitmap = BitmapFactory.decodeStream(
        stream,
        null, options
      )

      stream?.close()

      // Compresses to JPEG at the given quality and decodes the bytes back, so the returned pixels
      // carry that compression loss.
      targetImageQuality?.let {quality ->

        val out = ByteArrayOutputStream()

        bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, out)

        bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(out.toByteArray()))

        System.gc()
      }

      val input = context.contentResolver.openInputStream(imageUri)

      // Orientation is read from a fresh stream of the original URI, so it still applies after the
      // sampling and quality passes.
      input.use { if (bitmap != null) correctRotation(bitmap!!, ExifInterface(it!!)) else null }
    }catch (e: Exception){
      e.printStackTrace()
      null
    }
  }

  // Resolves filename through getPhotoPath and hands off to the File overload.
  @JvmStatic
  fun readBitmapIn(
    filename: String,
    targetImageSize: Int? = null,
    targetImageQuality: Int? = null,
    context: Context
  ): Bitmap? {

    return readBitmapIn(File(getPhotoPath(context, filename)), targetImageSize,  targetImageQuality)
  }

  @JvmStatic
  fun readBitmapIn(file: File, targetImageSize: Int? = null, targetImageQuality: Int? = null): Bitmap?  {

    var bitmap : Bitmap? = null

      try {

        var options: Options? = null

        targetImageSize?.let {targetSize ->

          options = Options()
          options!!.inJustDecodeBounds = true
          BitmapFactory.decodeFile(file.absolutePath, options)

          val ratio = Math.min(options!!.outWidth / targetSize, options!!.outHeight / targetSize)
          options!!.inJustDecodeBounds = false
          options!!.inSampleSize = ratio
        }

        bitmap = BitmapFactory.decodeFile(file.absolutePath, options)

        targetImageQuality?.let {quality ->

          val out = ByteArrayOutputStream()

          bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, out)

          bitmap = BitmapFactory.decodeStream(ByteArrayInputStream(out.toByteArray()))

          System.gc()
        }

        // ExifInterface reads the orientation straight from the path; correctRotation may recycle
        // the decoded bitmap and return a rotated copy.
        bitmap = if (bitmap != null) correctRotation(bitmap!!, ExifInterface(file.absolutePath)) else null

      } catch (e: Exception) {
        e.printStackTrace()
        bitmap = null
      }

    return bitmap
  }


  /**
   * Decodes a resource bitmap and scales it down to the given height, keeping its aspect ratio.
   */
  @JvmStatic
  fun getAspectScaledBitmap(context: Context, imageId: Int, maxWidth: Int, maxHeight: Int):  Bitmap {
      val originalBitmap = BitmapFactory.decodeResource(context.resources, imageId)

      var width = originalBitmap.width
      var height = originalBitmap.height

      // Only scales down: 800x1200 with maxHeight 600 gives scaleFactor 2 and a 400x600 result,
      // while an image no taller than maxHeight keeps its own size.
      if (height > maxHeight) {
          // Change the height to fit and scale the width to scale
          val oldHeight = height.toFloat()
          val scaleFactor = oldHeight / maxHeight
          width = (width.toFloat() / scaleFactor).toInt()
          height = (oldHeight / scaleFactor).toInt()
      }

      return Bitmap.createScaledBitmap(originalBitmap, width, height, false)
  }

  // Takes the smaller of the rounded height and width ratios: 4000x3000 against 1000x1000 gives 3
  // and 4, so it returns 3. It returns 1 when the image already fits both limits.
  @JvmStatic
  private fun calculateInSampleSize(options: Options, reqWidth: Int, reqHeight: Int): Int {
      // Raw height and width of image
      val height = options.outHeight
      val width = options.outWidth
      var inSampleSize = 1
      if (height > reqHeight || width > reqWidth) {
          val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
          val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
          inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
      }
      return inSampleSize
  }

  // Write failures are only printed, and the URI for cacheDir/cachePathName/fileName is returned
  // either way. The authority is the package name, a dot, then fileProviderName, which must match
  // a FileProvider the app declares.
  @JvmStatic
  fun getBitmapUriForShare(context: Context, bitmapToShare: Bitmap, cachePathName: String, fileName:String, fileProviderName: String): Uri {

      try {
          val file = File(context.cacheDir, cachePathName)
          file.mkdirs()
          val fOut = FileOutputStream("$file/$fileName")
          // PNG is lossless, so the quality value 100 has no effect here.
          bitmapToShare.compress(Bitmap.CompressFormat.PNG, 100, fOut)
          fOut.close()
      } catch (e: IOException) {
          e.printStackTrace()
      }

      val imagePath = File(context.cacheDir, cachePathName)
      val newFile = File(imagePath, fileName)
    return FileProvider.getUriForFile(
              context, "${context.packageName}.$fileProviderName", newFile
      )
  }

  // Uses the images cache subfolder, the file images.png and an authority ending in .fileprovider,
  // so each call overwrites the same file.
  @JvmStatic
  fun getBitmapUriForShare(context: Context, bitmapToShare: Bitmap) = getBitmapUriForShare(context,
    bitmapToShare, "images", "images.png", "fileprovider" )

  @JvmStatic
  fun combineBitmaps(backgroundBitmap: Bitmap, foregroundBitmap: Bitmap): Bitmap {

    // The canvas takes the larger width and the larger height: 100x50 and 80x120 give 100x120,
    // with both bitmaps drawn at the top-left.
    val maxWidth = arrayOf(backgroundBitmap, foregroundBitmap).map { it.width }.maxOrNull() ?: 0
    val maxHeight = arrayOf(backgroundBitmap, foregroundBitmap).map { it.height }.maxOrNull() ?: 0
    val combined = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(combined)

    canvas.drawBitmap(backgroundBitmap, 0f, 0f, null)
    // SRC_ATOP keeps the foreground only where the background already has pixels, so areas the
    // background leaves transparent stay transparent.
    canvas.drawBitmap(foregroundBitmap, 0f,0f, getSrcAtopPaint())

    return combined
  }
  @JvmStatic
  fun combineBitmapToSameSize(backgroundBitmap: Bitmap, foregroundBitmap: Bitmap) : Bitmap {

      // The canvas takes the smaller of each dimension: 100x50 and 80x120 give 80x50, and anything
      // drawn beyond that is clipped.
      val minWidth = arrayOf(backgroundBitmap, foregroundBitmap).map { it.width }.minOrNull() ?: 0
      val minHeight = arrayOf(backgroundBitmap, foregroundBitmap).map { it.height }.minOrNull() ?: 0

    val foreground =if(foregroundBitmap.width != minWidth && foregroundBitmap.height != minHeight)
      foregroundBitmap.scaleTo(minWidth, minHeight) else foregroundBitmap

    val background = if(backgroundBitmap.width != minWidth && backgroundBitmap.height != minHeight)
      backgroundBitmap.scaleTo(minWidth, minHeight) else backgroundBitmap



    val combined = Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888)

      val canvas = Canvas(combined)

    canvas.drawBitmap(background, 0f, 0f, null)
    canvas.drawBitmap(foreground, 0f,0f, getSrcAtopPaint())

      return combined
  }

  // Builds a new Paint on each call, so changes one caller makes never reach another.
  private fun getSrcAtopPaint(): Paint {
    val paint = Paint()

    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    return paint
  }

}
