/*
 * Builds FilterViewModel objects for Dagger by taking a Resources value from the stored provider
 * on each get call and passing it to the constructor.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterViewModel_Factory implements Factory<FilterViewModel> {
  private final Provider<Resources> resourcesProvider;

  public FilterViewModel_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public FilterViewModel get() {
    // The provider is read only here, at call time, so each get returns a new FilterViewModel.
    return newInstance(resourcesProvider.get());
  }

  public static FilterViewModel_Factory create(Provider<Resources> resourcesProvider) {
    return new FilterViewModel_Factory(resourcesProvider);
  }

  public static FilterViewModel newInstance(Resources resources) {
    return new FilterViewModel(resources);
  }
}
