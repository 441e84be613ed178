package com.zalvovel.couponapp.ui.eventVoucherScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers EventVoucherScreenViewModel with Hilt: its class name goes into the key set and the
 * ViewModel itself into the ViewModel map under that name.
 */
public final class EventVoucherScreenViewModel_HiltModules {
  private EventVoucherScreenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key has to equal, character for character, the string KeyModule puts in the key set.
     * Otherwise the set lists a name the ViewModel map lacks.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.eventVoucherScreen.EventVoucherScreenViewModel")
    public abstract ViewModel binds(EventVoucherScreenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This must match the BindsModule map key exactly.
      return "com.zalvovel.couponapp.ui.eventVoucherScreen.EventVoucherScreenViewModel";
    }
  }
}
