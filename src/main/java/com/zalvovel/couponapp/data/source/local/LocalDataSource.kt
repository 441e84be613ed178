/*
 * Implements the local DataSource with no dependencies; it returns a fixed string.
 */
package com.zalvovel.couponapp.data.source.local

import com.zalvovel.couponapp.data.source.DataSource

import javax.inject.Inject

class LocalDataSource @Inject constructor() : DataSource {
    override fun testDataSourceImplementation(): String {
        return "LocalDataSource"
    }

}
