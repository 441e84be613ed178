/*
 * Supplies TableBookingDetailViewModel instances from three providers: the repository, a
 * SavedStateHandle and Resources. create() and the constructor only keep the providers, and
 * nothing is resolved until get() runs. Each get() resolves all three afresh and hands the values
 * to newInstance, which calls the constructor. So no instance is reused between calls.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TableBookingDetailViewModel_Factory implements Factory<TableBookingDetailViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public TableBookingDetailViewModel_Factory(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TableBookingDetailViewModel get() {
    // Providers are read in constructor order: repository, then handle, then resources. Reordering
    // the newInstance parameters requires matching this call.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static TableBookingDetailViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    return new TableBookingDetailViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * Being static, it builds the view model from plain values without needing a factory or any
   * providers.
   */
  public static TableBookingDetailViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new TableBookingDetailViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
