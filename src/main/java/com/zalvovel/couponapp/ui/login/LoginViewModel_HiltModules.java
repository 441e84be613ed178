/*
 * Registers LoginViewModel with Hilt by its fully qualified name. BindsModule binds it into a
 * string-keyed ViewModel map, and KeyModule adds the same name to a set of strings.
 */
package com.zalvovel.couponapp.ui.login;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LoginViewModel_HiltModules {
  private LoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.login.LoginViewModel")
    public abstract ViewModel binds(LoginViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey text above, and the two must stay equal.
      return "com.zalvovel.couponapp.ui.login.LoginViewModel";
    }
  }
}
