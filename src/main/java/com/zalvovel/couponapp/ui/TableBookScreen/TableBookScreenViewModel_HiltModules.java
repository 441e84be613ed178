/*
 * Registers TableBookScreenViewModel with Dagger multibindings under its fully qualified class
 * name. BindsModule places the view model in a String-keyed map of ViewModel. KeyModule
 * contributes the identical string to a set of String. The set entry therefore always names the
 * map key.
 */
package com.zalvovel.couponapp.ui.TableBookScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TableBookScreenViewModel_HiltModules {
  private TableBookScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel")
    public abstract ViewModel binds(TableBookScreenViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      return "com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel";
    }
  }
}
