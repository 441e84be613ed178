/*
 * Exposes the AddPhoneRouteViewModel key string as a Dagger Factory. It forwards to
 * KeyModule.provide and fails on a null result.
 */
package com.zalvovel.couponapp.ui.myAccount;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddPhoneRouteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AddPhoneRouteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one shared instance, created when InstanceHolder is first loaded. The factory
    // keeps no state, so sharing it is enough.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AddPhoneRouteViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AddPhoneRouteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddPhoneRouteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
