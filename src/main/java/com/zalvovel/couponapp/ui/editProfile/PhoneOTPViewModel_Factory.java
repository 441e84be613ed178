/*
 * Creates PhoneOTPViewModel instances for Dagger from providers of a ZalvovelRepository, a
 * SavedStateHandle and Resources. The constructor just keeps the providers. Each get() call reads
 * one value from each provider and passes them through newInstance into the view model
 * constructor.
 */
package com.zalvovel.couponapp.ui.editProfile;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneOTPViewModel_Factory implements Factory<PhoneOTPViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public PhoneOTPViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public PhoneOTPViewModel get() {
    // Values are requested anew on every call, so reuse of the repository or Resources depends on
    // the providers, not this class.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory each time it is called.
   */
  public static PhoneOTPViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    return new PhoneOTPViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies. get() goes
   * through here as well.
   */
  public static PhoneOTPViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new PhoneOTPViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
