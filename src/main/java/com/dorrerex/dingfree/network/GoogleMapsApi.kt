/*
 * Retrofit interface for the geocode/json endpoint. It sends the address and key as query
 * parameters, and sensor and region default to true and "ca".
 */
package com.dorrerex.dingfree.network

import com.dorrerex.dingfree.models.SearchResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface GoogleMapsApi {

    @GET("geocode/json")
    fun search(@Query("address") address: String,
                       @Query("key") apiKey: String,
                       @Query("sensor") sensor: Boolean = true,
                       @Query("region") region: String = "ca") : Single<SearchResponse>
}
