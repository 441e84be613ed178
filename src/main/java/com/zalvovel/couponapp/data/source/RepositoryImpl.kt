/*
 * Provides a singleton Repository that forwards each call to a qualifier-selected data source:
 * getDataFromLocal returns the @Local binding's string and getDataFromRemote returns the @Remote
 * binding's.
 */
package com.zalvovel.couponapp.data.source

import com.zalvovel.couponapp.di.Local
import com.zalvovel.couponapp.di.Remote

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RepositoryImpl
@Inject
constructor(
    @Local private val localDataSource: DataSource,
    @Remote private val remoteDataSource: DataSource
) : Repository {

    override fun getDataFromLocal(): String {
        return localDataSource.testDataSourceImplementation()
    }

    override fun getDataFromRemote(): String {
        return remoteDataSource.testDataSourceImplementation()
    }

}
