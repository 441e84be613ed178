/*
 * Registers OnboardingViewModel for Hilt's view model lookup in two parts. BindsModule puts the
 * instance into a ViewModel map keyed by its fully qualified class name, and KeyModule adds that
 * same name to a set of strings.
 */
package com.zalvovel.couponapp.ui.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.onboarding.OnboardingViewModel")
    public abstract ViewModel binds(OnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey in BindsModule, so a key from this set finds its map entry.
      return "com.zalvovel.couponapp.ui.onboarding.OnboardingViewModel";
    }
  }
}
