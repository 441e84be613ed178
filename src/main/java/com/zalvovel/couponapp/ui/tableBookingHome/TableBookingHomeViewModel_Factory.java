/*
 * Turns four providers into TableBookingHomeViewModel objects. The constructor and create() store
 * the providers without resolving them. Only get() reads each one and forwards the values to
 * newInstance, which invokes the view model constructor. Because resolution happens on every
 * get(), the scoping of each provider decides whether two view models share a repository.
 */
package com.zalvovel.couponapp.ui.tableBookingHome;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.data.source.Repository;
import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TableBookingHomeViewModel from four providers, with Repository and ZalvovelRepository
 * injected as separate dependencies; each get() constructs a new instance.
 */
public final class TableBookingHomeViewModel_Factory implements Factory<TableBookingHomeViewModel> {
  /**
   * Holds the data-source Repository, a separate dependency from the ZalvovelRepository provider
   * below; get() needs both.
   */
  private final Provider<Repository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  public TableBookingHomeViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider, Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TableBookingHomeViewModel get() {
    // Arguments follow the newInstance signature: repository, handle, zalvovel repository,
    // resources. Here the handle sits second, unlike in the user info factory.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get(), zalvovelRepositoryProvider.get(), resourcesProvider.get());
  }

  public static TableBookingHomeViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider, Provider<Resources> resourcesProvider) {
    // Returns a new factory on every call; no factory instance is shared.
    return new TableBookingHomeViewModel_Factory(repositoryProvider, savedStateHandleProvider, zalvovelRepositoryProvider, resourcesProvider);
  }

  /**
   * Parameter order mirrors the constructor: repository, handle, zalvovel repository, resources.
   * Swapping the two repository arguments would not compile, since their types differ.
   */
  public static TableBookingHomeViewModel newInstance(Repository repository,
      SavedStateHandle savedStateHandle, ZalvovelRepository zalvovelRepository,
      Resources resources) {
    return new TableBookingHomeViewModel(repository, savedStateHandle, zalvovelRepository, resources);
  }
}
