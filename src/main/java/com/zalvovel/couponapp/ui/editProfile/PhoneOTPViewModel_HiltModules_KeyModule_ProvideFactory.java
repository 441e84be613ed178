/*
 * Provides the PhoneOTPViewModel class-name string as a Dagger Factory, through one instance
 * created lazily in InstanceHolder.
 */
package com.zalvovel.couponapp.ui.editProfile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneOTPViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PhoneOTPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws on a null result. The module returns a fixed string, so this
    // check always succeeds today.
    return Preconditions.checkNotNullFromProvides(PhoneOTPViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder is initialized on first read of INSTANCE, which yields a single instance without
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final PhoneOTPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneOTPViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
