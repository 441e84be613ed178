/*
 * Registers EditProfileViewModel with Hilt. BindsModule maps the fully qualified class name to the
 * instance in a ViewModel map, and KeyModule adds the same name to a string set.
 */
package com.zalvovel.couponapp.ui.editProfile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EditProfileViewModel_HiltModules {
  private EditProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel")
    public abstract ViewModel binds(EditProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel";
    }
  }
}
