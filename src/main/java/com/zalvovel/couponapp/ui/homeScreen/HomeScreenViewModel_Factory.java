/*
 * Lets Dagger construct HomeScreenViewModel on demand. The constructor or the static create() only
 * stores the four providers. get() resolves them and forwards the results to newInstance, which
 * calls the ViewModel constructor. No values are cached between calls, so whether two ViewModels
 * share a Repository or ZalvovelRepository instance depends only on what those providers return.
 */
package com.zalvovel.couponapp.ui.homeScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.data.source.Repository;
import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HomeScreenViewModel from four providers. Unlike the other screens, it also takes
 * Repository alongside ZalvovelRepository. Each get() pulls fresh values, so every call yields a
 * new ViewModel.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
  // Source of the Repository argument, the first constructor argument; it is read only inside
  // get(), not when the factory is built.
  private final Provider<Repository> repositoryProvider;

  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public HomeScreenViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public HomeScreenViewModel get() {
    // The arguments must stay in the HomeScreenViewModel constructor's order: Repository,
    // ZalvovelRepository, saved state, then resources.
    return newInstance(repositoryProvider.get(), zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  // Static equivalent of the constructor, taking the providers in the same order the fields are
  // assigned.
  public static HomeScreenViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new HomeScreenViewModel_Factory(repositoryProvider, zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  // Builds the ViewModel from ready values, skipping the providers. get() goes through here, so a
  // change to the constructor signature needs only this call updated.
  public static HomeScreenViewModel newInstance(Repository repository,
      ZalvovelRepository zalvovelRepository, SavedStateHandle savedStateHandle, Resources resources) {
    return new HomeScreenViewModel(repository, zalvovelRepository, savedStateHandle, resources);
  }
}
