/*
 * Supplies OtpScreenViewModel instances to the Dagger graph. It keeps providers for the
 * repository, the SavedStateHandle and Resources. On each get() it resolves all three and hands
 * them to newInstance, which runs the view model constructor. create() wraps the providers in a
 * new factory.
 */
package com.zalvovel.couponapp.ui.otpScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtpScreenViewModel_Factory implements Factory<OtpScreenViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public OtpScreenViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public OtpScreenViewModel get() {
    // No instance is cached, so every call yields a distinct view model. The arguments follow the
    // constructor's order: repository, handle, resources.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static OtpScreenViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new OtpScreenViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  public static OtpScreenViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new OtpScreenViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
