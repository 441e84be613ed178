/*
 * Builds MyVouchersAvailableViewModel instances for dependency injection. It holds a repository
 * provider, a SavedStateHandle provider and a Resources provider, set by the constructor or by
 * create. On each get call it draws one value from each provider and forwards them to newInstance,
 * which invokes the view model constructor. Nothing else is retained, so whether view models share
 * a repository depends solely on that provider's scope.
 */
package com.zalvovel.couponapp.ui.myVouchersScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyVouchersAvailableViewModel_Factory implements Factory<MyVouchersAvailableViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public MyVouchersAvailableViewModel_Factory(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * The order is repository, state handle, resources, matching the view model constructor. Every
   * call yields a separate view model.
   */
  @Override
  public MyVouchersAvailableViewModel get() {
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  /**
   * Static equivalent of the constructor, used where the constructor is not named directly.
   */
  public static MyVouchersAvailableViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new MyVouchersAvailableViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * Builds the view model from dependencies already in hand, without consulting any provider.
   */
  public static MyVouchersAvailableViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new MyVouchersAvailableViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
