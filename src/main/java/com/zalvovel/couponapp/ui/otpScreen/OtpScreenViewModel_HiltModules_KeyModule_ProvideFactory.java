/*
 * Exposes KeyModule.provide() as a Factory<String>. Both get() and the static provide() return the
 * OtpScreenViewModel key after Dagger's non-null check.
 */
package com.zalvovel.couponapp.ui.otpScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OtpScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static OtpScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OtpScreenViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class creates the single shared factory on the first create() call, through JVM
   * class initialisation, with no locking code.
   */
  private static final class InstanceHolder {
    private static final OtpScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OtpScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
