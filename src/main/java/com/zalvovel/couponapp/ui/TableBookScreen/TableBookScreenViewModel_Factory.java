/*
 * Builds TableBookScreenViewModel objects for Dagger from three providers: a ZalvovelRepository, a
 * SavedStateHandle and Android Resources. The constructor and create only keep the providers.
 * get() asks each provider once, in repository, handle, resources order. It then passes the values
 * to newInstance, which calls the view model constructor with them in that same order.
 */
package com.zalvovel.couponapp.ui.TableBookScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TableBookScreenViewModel_Factory implements Factory<TableBookScreenViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public TableBookScreenViewModel_Factory(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TableBookScreenViewModel get() {
    // This factory caches nothing, so every call yields a fresh view model. Any reuse of the
    // repository, handle or resources is decided by the providers alone.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static TableBookScreenViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new TableBookScreenViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  public static TableBookScreenViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new TableBookScreenViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
