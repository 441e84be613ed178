/*
 * Builds RestaurantViewModel instances for Dagger from three providers: a ZalvovelRepository, a
 * SavedStateHandle and Android Resources. The constructor only stores the providers, get() pulls
 * one value from each, and newInstance passes those values straight to the view model constructor.
 */
package com.zalvovel.couponapp.ui.restaurantDetail;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantViewModel_Factory implements Factory<RestaurantViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public RestaurantViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RestaurantViewModel get() {
    // Each call asks every provider again and builds a new view model, fetching the arguments in
    // constructor order: repository, saved state, then resources.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static RestaurantViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    // Returns a new factory on every call; nothing is cached here.
    return new RestaurantViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  public static RestaurantViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    // Lets a caller that already holds the three values build the view model without any
    // providers.
    return new RestaurantViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
