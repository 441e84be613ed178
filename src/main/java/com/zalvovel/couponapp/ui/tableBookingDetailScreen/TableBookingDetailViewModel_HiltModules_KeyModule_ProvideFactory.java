/*
 * Exposes the TableBookingDetailViewModel key string as a Factory<String> that delegates to
 * KeyModule.provide(). create() returns one shared instance held in a nested holder class, which
 * the JVM initializes on first use.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TableBookingDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TableBookingDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null; it returns a constant literal, so the check
    // passes.
    return Preconditions.checkNotNullFromProvides(TableBookingDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TableBookingDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TableBookingDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
