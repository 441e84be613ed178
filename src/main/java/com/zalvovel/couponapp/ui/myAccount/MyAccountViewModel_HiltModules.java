/*
 * Registers MyAccountViewModel with Hilt under its fully qualified class name. BindsModule places
 * the instance in a string-keyed ViewModel map, and KeyModule adds the same name to a string set.
 */
package com.zalvovel.couponapp.ui.myAccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyAccountViewModel_HiltModules {
  private MyAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.myAccount.MyAccountViewModel")
    public abstract ViewModel binds(MyAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey above so the key set and the map agree on this view model.
      return "com.zalvovel.couponapp.ui.myAccount.MyAccountViewModel";
    }
  }
}
