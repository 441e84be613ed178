/*
 * Wraps KeyModule.provide as a Factory<String> so Dagger can obtain the payments view model key.
 * get delegates to provide, and create hands back a single shared instance.
 */
package com.zalvovel.couponapp.ui.myPaymentsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyPaymentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyPaymentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from the @Provides method makes checkNotNullFromProvides throw rather than
    // letting null reach the set.
    return Preconditions.checkNotNullFromProvides(MyPaymentsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM loads the holder class only when create first reads INSTANCE, so the instance is built
   * lazily and exactly once.
   */
  private static final class InstanceHolder {
    private static final MyPaymentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyPaymentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
