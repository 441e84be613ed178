/*
 * Produces RequestCouponViewModel instances for the Dagger graph. The repository, SavedStateHandle
 * and Resources providers are kept in final fields. get() resolves each one and passes the values
 * to newInstance, which invokes the view model constructor. create() is the static way to build
 * this factory from the three providers.
 */
package com.zalvovel.couponapp.ui.requestCoupon;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestCouponViewModel_Factory implements Factory<RequestCouponViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public RequestCouponViewModel_Factory(Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public RequestCouponViewModel get() {
    // Nothing is cached, so each call returns a new view model. The arguments follow the
    // constructor order of repository, handle, resources.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static RequestCouponViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new RequestCouponViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  public static RequestCouponViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new RequestCouponViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
