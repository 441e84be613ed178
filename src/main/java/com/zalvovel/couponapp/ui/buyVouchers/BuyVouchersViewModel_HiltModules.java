/*
 * Registers BuyVouchersViewModel with Hilt's view model multibindings. BindsModule puts the
 * instance into a map of ViewModel keyed by the fully qualified class name, and KeyModule adds
 * that same name to a set of strings.
 */
package com.zalvovel.couponapp.ui.buyVouchers;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyVouchersViewModel_HiltModules {
  private BuyVouchersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.buyVouchers.BuyVouchersViewModel")
    public abstract ViewModel binds(BuyVouchersViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.buyVouchers.BuyVouchersViewModel";
    }
  }
}
