/*
 * Adds TableBookingDetailViewModel to the view model registry under its fully qualified class
 * name. KeyModule puts that name into a multibound string set. BindsModule binds the view model
 * into a ViewModel map keyed by the same string.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TableBookingDetailViewModel_HiltModules {
  private TableBookingDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key text matches KeyModule.provide() exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel")
    public abstract ViewModel binds(TableBookingDetailViewModel vm);
  }
}
