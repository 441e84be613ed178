/*
 * Makes TableBookingHomeViewModel findable by name. KeyModule adds its fully qualified class name
 * to a string set. BindsModule binds the view model, as a ViewModel, into a map keyed by that same
 * name.
 */
package com.zalvovel.couponapp.ui.tableBookingHome;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TableBookingHomeViewModel_HiltModules {
  private TableBookingHomeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This literal duplicates KeyModule.provide(), so moving or renaming the class means updating
     * both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel")
    public abstract ViewModel binds(TableBookingHomeViewModel vm);
  }
}
