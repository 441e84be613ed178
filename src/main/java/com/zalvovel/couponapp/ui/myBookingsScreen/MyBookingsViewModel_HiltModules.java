/*
 * Registers MyBookingsViewModel for Hilt view model lookup. BindsModule puts the view model into a
 * multibound ViewModel map keyed by its fully qualified class name. KeyModule adds that same name
 * to a multibound string set. The two literals match, so moving or renaming the class means
 * changing both.
 */
package com.zalvovel.couponapp.ui.myBookingsScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyBookingsViewModel_HiltModules {
  /**
   * Private constructor, since the class only groups the two nested modules.
   */
  private MyBookingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel")
    public abstract ViewModel binds(MyBookingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel";
    }
  }
}
