/*
 * Provides the RewardScreenViewModel key string to Dagger as a Factory<String>, via one shared
 * instance.
 */
package com.zalvovel.couponapp.ui.rewardScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RewardScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class initializes on first access, giving one lazily created instance, made
    // thread-safe by JVM class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide() returns null, so the key set never receives a null.
    return Preconditions.checkNotNullFromProvides(RewardScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RewardScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
