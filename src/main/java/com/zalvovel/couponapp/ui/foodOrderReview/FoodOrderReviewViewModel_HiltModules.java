package com.zalvovel.couponapp.ui.foodOrderReview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers FoodOrderReviewViewModel with Hilt: its class name goes into the key set and the
 * ViewModel itself into the ViewModel map under that name.
 */
public final class FoodOrderReviewViewModel_HiltModules {
  private FoodOrderReviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must exactly equal the string KeyModule contributes to the key set. A mismatch
     * leaves the set naming a ViewModel absent from the map.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.foodOrderReview.FoodOrderReviewViewModel")
    public abstract ViewModel binds(FoodOrderReviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the BindsModule map key.
      return "com.zalvovel.couponapp.ui.foodOrderReview.FoodOrderReviewViewModel";
    }
  }
}
