/*
 * Builds BuyVouchersViewModel instances for Dagger from three injected providers: a
 * ZalvovelRepository, a SavedStateHandle and Resources. The constructor only stores the providers.
 * Nothing is fetched until get() runs, which reads one value from each provider and passes them
 * through newInstance to the view model constructor.
 */
package com.zalvovel.couponapp.ui.buyVouchers;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyVouchersViewModel_Factory implements Factory<BuyVouchersViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public BuyVouchersViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BuyVouchersViewModel get() {
    // Each call asks the providers for their values again, so whether the same repository or
    // Resources object is reused depends on how those providers are scoped, not on this factory.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on every call.
   */
  public static BuyVouchersViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    return new BuyVouchersViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * The one place that calls the view model constructor, shared by get() and by callers that
   * already hold the three dependencies.
   */
  public static BuyVouchersViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new BuyVouchersViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
