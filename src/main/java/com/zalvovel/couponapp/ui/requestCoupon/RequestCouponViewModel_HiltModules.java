/*
 * Registers RequestCouponViewModel for Hilt's view model lookup. BindsModule maps the instance
 * into a ViewModel map under the fully qualified class name, and KeyModule puts that same name
 * into a set of strings.
 */
package com.zalvovel.couponapp.ui.requestCoupon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RequestCouponViewModel_HiltModules {
  private RequestCouponViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.requestCoupon.RequestCouponViewModel")
    public abstract ViewModel binds(RequestCouponViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the map key in BindsModule, so the two entries pair up.
      return "com.zalvovel.couponapp.ui.requestCoupon.RequestCouponViewModel";
    }
  }
}
