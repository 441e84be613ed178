/*
 * Builds MyPaymentsViewModel instances for dependency injection. The constructor or create keeps a
 * repository provider, a SavedStateHandle provider and a Resources provider. Each get call pulls
 * one value from each provider and passes them to newInstance, which runs the view model
 * constructor. Apart from those providers nothing is stored, so any sharing of the repository
 * between view models comes from the provider's own scoping.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyPaymentsViewModel_Factory implements Factory<MyPaymentsViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public MyPaymentsViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Values are fetched in constructor order: repository, state handle, resources. A new view model
   * results every time.
   */
  @Override
  public MyPaymentsViewModel get() {
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  /**
   * Static creator that matches the public constructor, so callers need not name it.
   */
  public static MyPaymentsViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new MyPaymentsViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * For callers that already hold the three dependencies; it bypasses the providers completely.
   */
  public static MyPaymentsViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new MyPaymentsViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
