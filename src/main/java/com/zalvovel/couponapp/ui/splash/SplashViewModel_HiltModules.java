/*
 * Registers SplashViewModel under its fully qualified class name through two modules. KeyModule
 * adds the name to a string set, and BindsModule maps that same name to the view model, typed as
 * ViewModel.
 */
package com.zalvovel.couponapp.ui.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.splash.SplashViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key repeats the literal from KeyModule.provide(), so both entries use one name.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.splash.SplashViewModel")
    public abstract ViewModel binds(SplashViewModel vm);
  }
}
