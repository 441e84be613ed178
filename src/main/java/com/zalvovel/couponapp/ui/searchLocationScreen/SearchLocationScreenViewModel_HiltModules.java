/*
 * Registers SearchLocationScreenViewModel with Hilt using two Dagger modules: KeyModule puts the
 * class-name string into a set of keys, and BindsModule binds the view model into a ViewModel map
 * under that same string.
 */
package com.zalvovel.couponapp.ui.searchLocationScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchLocationScreenViewModel_HiltModules {
  private SearchLocationScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.searchLocationScreen.SearchLocationScreenViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must stay identical to the string from KeyModule; if the two differ, the key in
     * the set has no matching map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.searchLocationScreen.SearchLocationScreenViewModel")
    public abstract ViewModel binds(SearchLocationScreenViewModel vm);
  }
}
