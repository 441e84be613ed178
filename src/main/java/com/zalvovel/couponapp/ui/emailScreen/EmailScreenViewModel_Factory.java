/*
 * Builds EmailScreenViewModel instances for Dagger. The public constructor and create() store
 * three providers, and nothing else is kept. Each get() asks every provider for a value and hands
 * the three results to newInstance, which calls the ViewModel constructor, so each call makes a
 * new ViewModel. Whether two ViewModels share a repository depends only on what the providers
 * return.
 */
package com.zalvovel.couponapp.ui.emailScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailScreenViewModel_Factory implements Factory<EmailScreenViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public EmailScreenViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public EmailScreenViewModel get() {
    // Providers are read only here, not at construction, and in the constructor's order:
    // repository, saved state, then resources.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static EmailScreenViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new EmailScreenViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  // Lets a caller that already holds the three dependencies build the ViewModel without providers;
  // get() also goes through here.
  public static EmailScreenViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new EmailScreenViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
