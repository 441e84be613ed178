package com.zalvovel.couponapp.network

import android.content.Context
import android.content.res.Resources

import com.zalvovel.couponapp.util.Constants

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gives the app's ApiService: Retrofit with Gson over an OkHttp client that runs every answer
 * through ApiResponseInterceptor. The API address is a setting: the system property
 * "zalvovel.baseUrl", else Constants.BASE_URL. Also gives the application's Resources, which the
 * view models read their texts from.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    const val BASE_URL_PROPERTY = "zalvovel.baseUrl"

    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY) ?: Constants.BASE_URL

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(ApiResponseInterceptor())
            .build()

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl())
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides
    fun provideResources(@ApplicationContext context: Context): Resources = context.resources
}
