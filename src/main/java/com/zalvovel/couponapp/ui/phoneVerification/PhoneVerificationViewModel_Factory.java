/*
 * Creates PhoneVerificationViewModel objects for the Dagger graph. Three providers, for the
 * repository, a SavedStateHandle and Resources, are captured at construction and never replaced.
 * get() resolves each provider and forwards the values to newInstance, which calls the view model
 * constructor. The static create() builds a factory around the same three providers.
 */
package com.zalvovel.couponapp.ui.phoneVerification;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneVerificationViewModel_Factory implements Factory<PhoneVerificationViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public PhoneVerificationViewModel_Factory(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PhoneVerificationViewModel get() {
    // A fresh view model comes back on every call, with the arguments taken in constructor order:
    // repository, handle, resources.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static PhoneVerificationViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new PhoneVerificationViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  public static PhoneVerificationViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new PhoneVerificationViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
