/*
 * Lets Dagger create SearchLocationScreenViewModel on demand from two providers and takes no
 * Resources argument. The constructor stores the providers, get() reads each once per call, and
 * newInstance invokes the view model constructor directly.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.data.source.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SearchLocationScreenViewModel from a Repository, not ZalvovelRepository, plus saved
 * state. Every get() returns a new view model.
 */
public final class SearchLocationScreenViewModel_Factory implements Factory<SearchLocationScreenViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SearchLocationScreenViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SearchLocationScreenViewModel get() {
    // Both providers are queried again on each call, repository first and saved state second,
    // matching the constructor's parameter order.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static SearchLocationScreenViewModel_Factory create(
      Provider<Repository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Creates a separate factory on each call around the given providers.
    return new SearchLocationScreenViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static SearchLocationScreenViewModel newInstance(Repository repository,
      SavedStateHandle savedStateHandle) {
    // Can be called directly with a repository and saved state already in hand, skipping the
    // providers.
    return new SearchLocationScreenViewModel(repository, savedStateHandle);
  }
}
