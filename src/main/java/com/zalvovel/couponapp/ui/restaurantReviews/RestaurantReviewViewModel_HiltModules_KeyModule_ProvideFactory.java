/*
 * Gives Dagger the RestaurantReviewViewModel key string as a Factory<String>, served from one
 * shared instance.
 */
package com.zalvovel.couponapp.ui.restaurantReviews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RestaurantReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only when first touched, so the single factory is created lazily
    // and once; JVM class initialization makes that thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception if KeyModule.provide() yields null, rather than letting null into
    // the key set.
    return Preconditions.checkNotNullFromProvides(RestaurantReviewViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RestaurantReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestaurantReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
