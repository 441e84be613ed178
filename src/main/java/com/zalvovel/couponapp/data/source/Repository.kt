/*
 * Exposes one string-returning call per source, local and remote.
 */
package com.zalvovel.couponapp.data.source

interface Repository {
    fun getDataFromLocal(): String
    fun getDataFromRemote(): String
}
