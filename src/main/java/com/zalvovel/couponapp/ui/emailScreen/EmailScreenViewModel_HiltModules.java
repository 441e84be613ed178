package com.zalvovel.couponapp.ui.emailScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers EmailScreenViewModel with Hilt: its class name goes into the key set and the
 * ViewModel itself into the ViewModel map under that name.
 */
public final class EmailScreenViewModel_HiltModules {
  private EmailScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must be spelled exactly like the string KeyModule adds to the key set. If they
     * differ, the set names a ViewModel the map cannot supply.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.emailScreen.EmailScreenViewModel")
    public abstract ViewModel binds(EmailScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must stay identical to the map key in BindsModule.
      return "com.zalvovel.couponapp.ui.emailScreen.EmailScreenViewModel";
    }
  }
}
