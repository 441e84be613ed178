/*
 * Presents KeyModule.provide() as a Factory<String>. get() calls the static provide(), which
 * returns the RequestCouponViewModel key after Dagger's non-null check.
 */
package com.zalvovel.couponapp.ui.requestCoupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestCouponViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RequestCouponViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws if the module returns null, which the constant literal there never does.
    return Preconditions.checkNotNullFromProvides(RequestCouponViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RequestCouponViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RequestCouponViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
