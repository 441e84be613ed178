/*
 * Wraps KeyModule.provide() as a Factory<String>. get() delegates to the static provide(), which
 * returns the PhoneVerificationViewModel key after a non-null check.
 */
package com.zalvovel.couponapp.ui.phoneVerification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the one shared instance. The factory has no fields, so one instance serves
    // every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PhoneVerificationViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class defers building that instance until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final PhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
