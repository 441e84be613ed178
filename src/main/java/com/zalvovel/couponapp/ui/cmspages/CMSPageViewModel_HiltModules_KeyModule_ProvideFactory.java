/*
 * Wraps the class name from CMSPageViewModel_HiltModules.KeyModule in a Dagger Factory, exposed
 * through a single lazily created instance.
 */
package com.zalvovel.couponapp.ui.cmspages;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CMSPageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CMSPageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if the module method ever returns null. The constant string it
    // returns now always passes.
    return Preconditions.checkNotNullFromProvides(CMSPageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loading this holder on first access to INSTANCE gives one instance per class loader without
   * synchronization code.
   */
  private static final class InstanceHolder {
    private static final CMSPageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CMSPageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
