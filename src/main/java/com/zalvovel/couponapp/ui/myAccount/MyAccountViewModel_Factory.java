/*
 * Produces MyAccountViewModel objects for Dagger from three stored providers: the repository, a
 * SavedStateHandle and Resources. The constructor only keeps the providers. Each get call resolves
 * all three and passes them through newInstance to the view model constructor in that order.
 */
package com.zalvovel.couponapp.ui.myAccount;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAccountViewModel_Factory implements Factory<MyAccountViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public MyAccountViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public MyAccountViewModel get() {
    // The providers are read in constructor-parameter order. No result is cached, so every call
    // yields a new MyAccountViewModel from the providers' current values.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static MyAccountViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new MyAccountViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * Constructs the view model directly from values that are already resolved, without using the
   * providers.
   */
  public static MyAccountViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new MyAccountViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
