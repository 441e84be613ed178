/*
 * Provides the notification view model key from KeyModule.provide as a Factory<String>. Calls to
 * get go straight to provide, and create returns a single shared instance held in InstanceHolder.
 */
package com.zalvovel.couponapp.ui.notificationScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NotificationScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide returns null, stopping a null key
    // before it reaches the set.
    return Preconditions.checkNotNullFromProvides(NotificationScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised by the JVM on the first access from create. INSTANCE is
   * therefore built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final NotificationScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
