/*
 * Hooks OtpScreenViewModel into Hilt's view model lookup. BindsModule binds the injected instance
 * into a ViewModel map under the class's fully qualified name, and KeyModule contributes that same
 * name to a string set.
 */
package com.zalvovel.couponapp.ui.otpScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OtpScreenViewModel_HiltModules {
  private OtpScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.otpScreen.OtpScreenViewModel")
    public abstract ViewModel binds(OtpScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same literal as the map key in BindsModule, so the set entry and the map entry pair up.
      return "com.zalvovel.couponapp.ui.otpScreen.OtpScreenViewModel";
    }
  }
}
