/*
 * Implements the remote DataSource, built by Hilt with an injected ApiService; its single method
 * returns a fixed string.
 */
package com.zalvovel.couponapp.data.source.remote

import com.zalvovel.couponapp.data.source.DataSource
import com.zalvovel.couponapp.network.ApiService

import javax.inject.Inject

class RemoteDataSource @Inject constructor(
    private val apiService: ApiService
) : DataSource {
    override fun testDataSourceImplementation(): String {
        return "RemoteDataSource"
    }

}
