/*
 * Builds OnboardingViewModel instances for the Dagger graph from three providers: a repository, a
 * SavedStateHandle and Android Resources. The providers are stored once, at construction. Each
 * get() call pulls fresh values from all three and passes them to newInstance, which calls the
 * view model's constructor. create() is the static entry point for obtaining a factory around the
 * same three providers.
 */
package com.zalvovel.couponapp.ui.onboarding;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public OnboardingViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Arguments are fetched in the constructor's order (repository, handle, resources). A new view
    // model is built on every call because nothing here caches the result.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new OnboardingViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  public static OnboardingViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new OnboardingViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
