/*
 * Creates CategoryDetailViewModel objects for Dagger from four providers: a Repository, a
 * ZalvovelRepository, a SavedStateHandle and Resources. The constructor and create() only capture
 * the providers. get() then reads one value from each provider per call and forwards them through
 * newInstance. Adding, removing or reordering a dependency means editing the fields, the
 * constructor, create, get and newInstance together, so they all keep the same four parameters in
 * the same order.
 */
package com.zalvovel.couponapp.ui.categoryDetails;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.data.source.Repository;
import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryDetailViewModel_Factory implements Factory<CategoryDetailViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Stores the providers without calling them, so building the factory has no cost, even if one
   * dependency cannot be produced yet.
   */
  public CategoryDetailViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CategoryDetailViewModel get() {
    // Argument order must match the constructor: Repository, ZalvovelRepository, saved state, then
    // resources.
    return newInstance(repositoryProvider.get(), zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  /**
   * Static counterpart of the constructor. It builds a new factory on each call and does not check
   * the providers.
   */
  public static CategoryDetailViewModel_Factory create(
      Provider<Repository> repositoryProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    return new CategoryDetailViewModel_Factory(repositoryProvider, zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * Lets callers that already hold all four dependencies build the view model directly, without
   * going through the providers.
   */
  public static CategoryDetailViewModel newInstance(Repository repository,
      ZalvovelRepository zalvovelRepository, SavedStateHandle savedStateHandle,
      Resources resources) {
    return new CategoryDetailViewModel(repository, zalvovelRepository, savedStateHandle, resources);
  }
}
