/*
 * Builds MyBookingsViewModel instances for dependency injection. The constructor or create stores
 * three providers, and each get call asks them for a repository, a SavedStateHandle and a
 * Resources, then passes the three to newInstance, which calls the view model constructor. The
 * factory keeps no state beyond the providers. Whether two view models share a repository
 * therefore depends only on how that provider scopes its values.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBookingsViewModel_Factory implements Factory<MyBookingsViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public MyBookingsViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * The providers are read in the view model constructor's parameter order: repository, state
   * handle, then resources. Each call makes a new view model.
   */
  @Override
  public MyBookingsViewModel get() {
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  /**
   * Does the same as the public constructor. Static creation lets callers avoid naming the
   * constructor.
   */
  public static MyBookingsViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new MyBookingsViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. No providers are involved,
   * so nothing is looked up.
   */
  public static MyBookingsViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new MyBookingsViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
