/*
 * Exposes the FoodOrderReviewViewModel key string through a Dagger Factory. get() forwards to the
 * static provide(), which takes KeyModule's value and throws if it is null.
 */
package com.zalvovel.couponapp.ui.foodOrderReview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoodOrderReviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FoodOrderReviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FoodOrderReviewViewModel_HiltModules.KeyModule.provide());
  }

  // Java initializes this holder class only on its first use in create(), giving one lazily built
  // instance that later calls share.
  private static final class InstanceHolder {
    private static final FoodOrderReviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoodOrderReviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
