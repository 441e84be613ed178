/*
 * Supplies ZalvovelRepository objects for Dagger by wrapping one ApiService provider. The
 * constructor and create only store that provider. get() asks it for an ApiService and hands it to
 * newInstance, which calls the repository constructor.
 */
package com.zalvovel.couponapp.repository;

import com.zalvovel.couponapp.network.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZalvovelRepository_Factory implements Factory<ZalvovelRepository> {
  private final Provider<ApiService> apiServiceProvider;

  public ZalvovelRepository_Factory(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public ZalvovelRepository get() {
    // Caches nothing: every get() builds a new ZalvovelRepository around whatever the ApiService
    // provider returns.
    return newInstance(apiServiceProvider.get());
  }

  public static ZalvovelRepository_Factory create(Provider<ApiService> apiServiceProvider) {
    return new ZalvovelRepository_Factory(apiServiceProvider);
  }

  /**
   * Takes an ApiService the caller already holds and does not touch any provider.
   */
  public static ZalvovelRepository newInstance(ApiService apiService) {
    return new ZalvovelRepository(apiService);
  }
}
