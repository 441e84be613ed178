/*
 * Serves the class-name string from KeyModule as a Dagger Factory, through one shared instance
 * held in InstanceHolder.
 */
package com.zalvovel.couponapp.ui.buyVouchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyVouchersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BuyVouchersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null. Here the method returns a
    // constant, so the check passes.
    return Preconditions.checkNotNullFromProvides(BuyVouchersViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized the first time INSTANCE is read, so create() returns one
   * lazily built instance without explicit locking.
   */
  private static final class InstanceHolder {
    private static final BuyVouchersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyVouchersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
