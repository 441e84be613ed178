/*
 * Provides the HomeScreenViewModel key string as a Dagger Factory. get() and the static provide()
 * both return KeyModule's value after a null check that throws on null.
 */
package com.zalvovel.couponapp.ui.homeScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HomeScreenViewModel_HiltModules.KeyModule.provide());
  }

  // Java initializes this class only on its first use in create(), so one instance is built lazily
  // and reused.
  private static final class InstanceHolder {
    private static final HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
