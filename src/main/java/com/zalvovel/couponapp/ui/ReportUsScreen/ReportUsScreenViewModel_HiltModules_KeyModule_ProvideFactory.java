/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() hands out a single shared
 * instance from InstanceHolder, which the JVM initializes on first use. provide() runs the
 * module's string through Preconditions.checkNotNullFromProvides, so a null result throws instead
 * of reaching the set.
 */
package com.zalvovel.couponapp.ui.ReportUsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportUsScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReportUsScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReportUsScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReportUsScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReportUsScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
