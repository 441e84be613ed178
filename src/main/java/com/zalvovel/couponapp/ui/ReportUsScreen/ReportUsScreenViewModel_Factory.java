/*
 * Builds ReportUsScreenViewModel objects for Dagger from three providers: a ZalvovelRepository, a
 * SavedStateHandle and Android Resources. The constructor and create only store the providers, so
 * nothing is built until get() runs. get() asks each provider once, in repository, handle,
 * resources order. It passes the values to newInstance, which calls the view model constructor
 * with them in that same order.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportUsScreenViewModel_Factory implements Factory<ReportUsScreenViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public ReportUsScreenViewModel_Factory(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ReportUsScreenViewModel get() {
    // Each call builds a new view model, and this factory holds no earlier instance. Whether the
    // repository or resources are shared between view models depends only on what the providers
    // return.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static ReportUsScreenViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new ReportUsScreenViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  public static ReportUsScreenViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new ReportUsScreenViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
