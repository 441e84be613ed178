/*
 * Registers AddPhoneRouteViewModel with Hilt by its fully qualified class name. BindsModule adds
 * the instance to a string-keyed ViewModel map, and KeyModule contributes that same name to a set
 * of strings.
 */
package com.zalvovel.couponapp.ui.myAccount;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AddPhoneRouteViewModel_HiltModules {
  private AddPhoneRouteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.myAccount.AddPhoneRouteViewModel")
    public abstract ViewModel binds(AddPhoneRouteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must be the same text as the StringKey in BindsModule so both entries refer to one view
      // model.
      return "com.zalvovel.couponapp.ui.myAccount.AddPhoneRouteViewModel";
    }
  }
}
