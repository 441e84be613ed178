/*
 * Exposes the key string from KeyModule.provide as a Factory<String>. Both get and provide return
 * that string, and create returns one shared instance.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBookingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyBookingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null key cannot
    // reach the set.
    return Preconditions.checkNotNullFromProvides(MyBookingsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The nested holder class is initialised by the JVM on the first call to create, which makes
   * INSTANCE lazy and created once.
   */
  private static final class InstanceHolder {
    private static final MyBookingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyBookingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
