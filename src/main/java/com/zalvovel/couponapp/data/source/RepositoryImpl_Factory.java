/*
 * Builds RepositoryImpl objects for Dagger from two DataSource providers, one for the local source
 * and one for the remote source. The constructor and create only store the providers. get() pulls
 * one value from each and passes them to newInstance in that order, so swapping the providers
 * would swap which source RepositoryImpl receives as local.
 */
package com.zalvovel.couponapp.data.source;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryImpl_Factory implements Factory<RepositoryImpl> {
  private final Provider<DataSource> localDataSourceProvider;

  private final Provider<DataSource> remoteDataSourceProvider;

  public RepositoryImpl_Factory(Provider<DataSource> localDataSourceProvider,
      Provider<DataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public RepositoryImpl get() {
    // The local provider is asked first. This factory keeps nothing between calls, so each get()
    // builds a new RepositoryImpl.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static RepositoryImpl_Factory create(Provider<DataSource> localDataSourceProvider,
      Provider<DataSource> remoteDataSourceProvider) {
    return new RepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static RepositoryImpl newInstance(DataSource localDataSource,
      DataSource remoteDataSource) {
    return new RepositoryImpl(localDataSource, remoteDataSource);
  }
}
