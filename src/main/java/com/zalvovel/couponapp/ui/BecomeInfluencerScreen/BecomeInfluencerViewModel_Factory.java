/*
 * Builds BecomeInfluencerViewModel objects for Dagger from three providers: a ZalvovelRepository,
 * a SavedStateHandle and Android Resources. The constructor and create only store the providers,
 * so no view model exists until get() runs. get() then asks each provider once, in repository,
 * handle, resources order. It passes the three values to newInstance, which calls the view model
 * constructor with them in that same order.
 */
package com.zalvovel.couponapp.ui.BecomeInfluencerScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BecomeInfluencerViewModel_Factory implements Factory<BecomeInfluencerViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public BecomeInfluencerViewModel_Factory(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public BecomeInfluencerViewModel get() {
    // Every call builds a new view model, and this factory keeps no reference to earlier ones. Any
    // sharing of the repository, handle or resources therefore comes only from the providers.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static BecomeInfluencerViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new BecomeInfluencerViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  public static BecomeInfluencerViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new BecomeInfluencerViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
