package com.dorrerex.dingfree.utils

/**
 * Tolerance used when comparing [Double] values.
 */
const val REAL_COMPARISON_DELTA = 1E-15
