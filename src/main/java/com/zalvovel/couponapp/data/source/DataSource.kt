/*
 * Defines the contract shared by the local and remote sources, each returning a string.
 */
package com.zalvovel.couponapp.data.source

interface DataSource {
    fun testDataSourceImplementation(): String
}
