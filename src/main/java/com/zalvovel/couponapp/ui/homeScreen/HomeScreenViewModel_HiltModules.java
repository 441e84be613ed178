package com.zalvovel.couponapp.ui.homeScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers HomeScreenViewModel with Hilt: its class name goes into the key set and the
 * ViewModel itself into the ViewModel map under that name.
 */
public final class HomeScreenViewModel_HiltModules {
  private HomeScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match, character for character, the string KeyModule adds to the key set, or
     * the set and the ViewModel map disagree.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel")
    public abstract ViewModel binds(HomeScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must equal the BindsModule map key exactly.
      return "com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel";
    }
  }
}
