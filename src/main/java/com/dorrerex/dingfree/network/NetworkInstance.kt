/*
 * Builds the two Retrofit clients the first time the object is used: API for the feed server and
 * MAPS_API for Maps geocoding. Both clients come from one OkHttpClient builder, so they have the
 * same 30-second connect, read and write timeouts. Both return RxJava Singles that run on
 * Schedulers.io().
 */
package com.dorrerex.dingfree.network

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.simpleframework.xml.convert.AnnotationStrategy
import org.simpleframework.xml.core.Persister

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Builds the needed instances for performing REST API calls
 */
object NetworkInstance {
    @JvmStatic
    val API: DingFreeApi
    @JvmStatic
    val MAPS_API: GoogleMapsApi

    /**
     * One value serves the connect, read and write timeouts. It is turned into a Long because the
     * OkHttp builder takes a long together with a TimeUnit.
     */
    private const val TIMEOUT_SECONDS = 30

    init {
        // Each build() call below makes its own OkHttpClient from this builder, so any setting
        // added before those calls reaches both clients.
        val builder = OkHttpClient.Builder()

        builder.connectTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        builder.readTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)
        builder.writeTimeout(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)

        // The system properties dingfree.feed.url and dingfree.maps.url can point both APIs at
        // another server. Responses are XML, and calls run on Schedulers.io() by default, so
        // callers need no subscribeOn.
        API = Retrofit.Builder()
                .baseUrl(System.getProperty("dingfree.feed.url", "https://commondatastorage.googleapis.com/ding-free/"))
                .addConverterFactory(SimpleXmlConverterFactory.create(Persister(AnnotationStrategy())))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(builder.build())
                .build()
                .create(DingFreeApi::class.java)

        // Unlike API, this client parses JSON responses with Gson into SearchResponse.
        MAPS_API = Retrofit.Builder()
                .baseUrl(System.getProperty("dingfree.maps.url", "https://maps.googleapis.com/maps/api/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build()
                .create(GoogleMapsApi::class.java)

    }

    private fun addLogger(builder: OkHttpClient.Builder) {
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
        builder.addNetworkInterceptor(loggingInterceptor)
    }
}
