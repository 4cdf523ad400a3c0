/*
 * Gson model for a search reply holding its list of geocoding results.
 */
package com.dorrerex.dingfree.models

import com.google.gson.annotations.SerializedName

class SearchResponse(
    @SerializedName("results")
    val results: List<GoogleResult> = emptyList()
)
