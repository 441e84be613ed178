/*
 * Supplies the RestaurantViewModel key string to Dagger as a Factory<String>, through one shared
 * instance.
 */
package com.zalvovel.couponapp.ui.restaurantDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RestaurantViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the single instance is created lazily
    // and only once, with thread safety given by JVM class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null, so a null never reaches
    // the key set.
    return Preconditions.checkNotNullFromProvides(RestaurantViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RestaurantViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestaurantViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
