package com.pi.general.images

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
