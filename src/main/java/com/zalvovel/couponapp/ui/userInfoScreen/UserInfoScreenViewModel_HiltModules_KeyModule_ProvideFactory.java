/*
 * Serves the UserInfoScreenViewModel key as a Factory<String>. get() calls the static provide(),
 * which passes KeyModule.provide() through a non-null check.
 */
package com.zalvovel.couponapp.ui.userInfoScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance; the holder class defers its creation until this first call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserInfoScreenViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserInfoScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
