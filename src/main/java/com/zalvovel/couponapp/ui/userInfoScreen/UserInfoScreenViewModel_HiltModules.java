/*
 * Registers UserInfoScreenViewModel under its fully qualified class name. KeyModule adds the name
 * to a string set, and BindsModule exposes the view model as a ViewModel in a map under the same
 * key.
 */
package com.zalvovel.couponapp.ui.userInfoScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserInfoScreenViewModel_HiltModules {
  private UserInfoScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.userInfoScreen.UserInfoScreenViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keyed by the same literal that KeyModule.provide() returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.userInfoScreen.UserInfoScreenViewModel")
    public abstract ViewModel binds(UserInfoScreenViewModel vm);
  }
}
