@file:JvmName("DetailsAtmActivityKt")

package com.dorrerex.dingfree.details

/**
 * Intent extra key under which the AtmCreditUnion parcelable is passed to DetailsAtmActivity.
 */
const val EXTRA_ATM_DETAILS = "extra.atm_details"
