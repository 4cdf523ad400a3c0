/*
 * Retrofit interface for the feed server: getUpdate fetches a DataUpdate from a URL the caller
 * passes in, and getFreeUpdateVersions fetches a Version from the versions path.
 */
package com.dorrerex.dingfree.network

import com.dorrerex.dingfree.database.models.DataUpdate
import com.dorrerex.dingfree.database.models.Version

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Uses the Retrofit instance to perform Network.API calls
 */
interface DingFreeApi {

    @GET
    fun getUpdate(@Url url: String) : Single<DataUpdate>

    @GET("versions")
    fun getFreeUpdateVersions() : Single<Version>
}
