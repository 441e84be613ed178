/*
 * Supplies the EmailScreenViewModel key string as a Dagger Factory. get() delegates to the static
 * provide(), which returns the KeyModule string after a null check that throws on a null result.
 */
package com.zalvovel.couponapp.ui.emailScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmailScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same shared instance from the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmailScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmailScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
