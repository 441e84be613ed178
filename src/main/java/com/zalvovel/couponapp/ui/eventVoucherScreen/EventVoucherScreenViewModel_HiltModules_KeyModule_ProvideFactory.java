/*
 * Wraps the EventVoucherScreenViewModel key as a Dagger Factory of String. Both get() and the
 * static provide() return KeyModule's string, passing it through a null check that throws if the
 * value is null.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventVoucherScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EventVoucherScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EventVoucherScreenViewModel_HiltModules.KeyModule.provide());
  }

  // Java initializes this holder class on its first use in create(), so the single instance is
  // built lazily and then reused.
  private static final class InstanceHolder {
    private static final EventVoucherScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventVoucherScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
