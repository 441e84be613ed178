/*
 * Hilt module in the singleton component that binds both DataSource implementations, with the
 * @Local and @Remote qualifiers telling apart the two otherwise identical DataSource types.
 */
package com.zalvovel.couponapp.di

import com.zalvovel.couponapp.data.source.DataSource
import com.zalvovel.couponapp.data.source.local.LocalDataSource
import com.zalvovel.couponapp.data.source.remote.RemoteDataSource

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class DataSourceModule {

        @Singleton
        @Local
        @Binds
        abstract fun bindLocalDataSource(
                localDataSource: LocalDataSource
        ): DataSource

        @Singleton
        @Remote
        @Binds
        abstract fun bindRemoteDataSource(
                remoteDataSource: RemoteDataSource
        ): DataSource
}
