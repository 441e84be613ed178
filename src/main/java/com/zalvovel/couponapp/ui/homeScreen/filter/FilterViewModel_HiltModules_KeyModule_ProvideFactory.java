/*
 * Supplies the FilterViewModel key string as a Dagger Factory by delegating to KeyModule.provide
 * and rejecting a null result.
 */
package com.zalvovel.couponapp.ui.homeScreen.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FilterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single shared instance, built when InstanceHolder is first loaded. The class has
    // no fields, so one object serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FilterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FilterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FilterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
