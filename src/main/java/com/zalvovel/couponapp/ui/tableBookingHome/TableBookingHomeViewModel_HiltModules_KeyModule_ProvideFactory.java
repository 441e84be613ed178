/*
 * Wraps the TableBookingHomeViewModel key string in a Factory<String>. get() and the static
 * provide() both return the KeyModule constant after a null check.
 */
package com.zalvovel.couponapp.ui.tableBookingHome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TableBookingHomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TableBookingHomeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The single instance lives in InstanceHolder, which is created on the first call here.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TableBookingHomeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TableBookingHomeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TableBookingHomeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
