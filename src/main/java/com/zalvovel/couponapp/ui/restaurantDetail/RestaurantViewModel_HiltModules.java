/*
 * Registers RestaurantViewModel with Hilt through two Dagger modules: KeyModule adds the
 * class-name string to a set of keys, and BindsModule puts the view model into a ViewModel map
 * under that same string.
 */
package com.zalvovel.couponapp.ui.restaurantDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RestaurantViewModel_HiltModules {
  private RestaurantViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string KeyModule returns, or a key in the set has no
     * matching map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel")
    public abstract ViewModel binds(RestaurantViewModel vm);
  }
}
