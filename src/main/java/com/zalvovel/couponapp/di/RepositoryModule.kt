/*
 * Binds Repository to RepositoryImpl in the app-wide component, so every injection of Repository
 * receives the same single instance.
 */
package com.zalvovel.couponapp.di

import com.zalvovel.couponapp.data.source.Repository
import com.zalvovel.couponapp.data.source.RepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Singleton
    @Binds
    abstract fun bindRepository(
        repositoryImpl: RepositoryImpl
    ): Repository
}
