/*
 * Creates AddPhoneRouteViewModel objects for Dagger from three held providers: the repository, a
 * SavedStateHandle and Resources. Construction only stores the providers. Each get resolves them
 * and passes the values to newInstance, which calls the view model constructor with the arguments
 * in that order.
 */
package com.zalvovel.couponapp.ui.myAccount;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddPhoneRouteViewModel_Factory implements Factory<AddPhoneRouteViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public AddPhoneRouteViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AddPhoneRouteViewModel get() {
    // The providers are resolved in constructor-parameter order on every call and nothing is kept,
    // so each get returns a new AddPhoneRouteViewModel.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static AddPhoneRouteViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new AddPhoneRouteViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * A static entry point that constructs the view model from values the caller has already
   * resolved, bypassing the providers.
   */
  public static AddPhoneRouteViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new AddPhoneRouteViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
