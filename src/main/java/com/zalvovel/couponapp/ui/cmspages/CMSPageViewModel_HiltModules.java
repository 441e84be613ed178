/*
 * Adds CMSPageViewModel to Hilt's view model bindings. BindsModule places the instance into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule supplies that same name
 * into a set of strings.
 */
package com.zalvovel.couponapp.ui.cmspages;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CMSPageViewModel_HiltModules {
  private CMSPageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.cmspages.CMSPageViewModel")
    public abstract ViewModel binds(CMSPageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.cmspages.CMSPageViewModel";
    }
  }
}
