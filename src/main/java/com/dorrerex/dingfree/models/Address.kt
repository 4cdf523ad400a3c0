/*
 * Holds a street address split into separate parts, all non-null strings.
 */
package com.dorrerex.dingfree.models

data class Address(
    val suite: String,
    val streetNumber: String,
    val streetName: String,
    val streetType: String,
    val streetDirection: String,
    val streetSuffix: String
)
