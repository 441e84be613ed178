/*
 * Supplies CMSPageViewModel instances to Dagger from providers of a ZalvovelRepository, a
 * SavedStateHandle and Resources. The providers are only stored at construction. Each get() call
 * pulls one value from every provider and hands them to newInstance, which invokes the view model
 * constructor.
 */
package com.zalvovel.couponapp.ui.cmspages;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CMSPageViewModel_Factory implements Factory<CMSPageViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public CMSPageViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CMSPageViewModel get() {
    // Provider values are fetched on every call, so whether objects are shared between view models
    // depends on the providers' own scoping.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  /**
   * Static factory method that wraps the same three providers in a new instance each time.
   */
  public static CMSPageViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    return new CMSPageViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * Single call site of the view model constructor, usable without providers.
   */
  public static CMSPageViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new CMSPageViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
