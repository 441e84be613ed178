/*
 * Enrolls PhoneVerificationViewModel in Hilt's view model lookup. BindsModule adds the instance to
 * a ViewModel map keyed by the fully qualified class name, and KeyModule adds that same name to a
 * set of strings.
 */
package com.zalvovel.couponapp.ui.phoneVerification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PhoneVerificationViewModel_HiltModules {
  private PhoneVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.phoneVerification.PhoneVerificationViewModel")
    public abstract ViewModel binds(PhoneVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept equal to the @StringKey value in BindsModule so that the set key finds its map entry.
      return "com.zalvovel.couponapp.ui.phoneVerification.PhoneVerificationViewModel";
    }
  }
}
