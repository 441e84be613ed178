/*
 * Wraps KeyModule.provide() as a Dagger Factory of String. create() returns one shared instance
 * from InstanceHolder, which the JVM initializes on first access. provide() checks the module's
 * string with Preconditions.checkNotNullFromProvides, so a null return throws rather than entering
 * the set.
 */
package com.zalvovel.couponapp.ui.TableBookScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TableBookScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TableBookScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TableBookScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TableBookScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TableBookScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
