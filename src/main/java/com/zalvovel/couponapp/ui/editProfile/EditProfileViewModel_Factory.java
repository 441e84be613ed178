/*
 * Produces EditProfileViewModel objects for Dagger from four providers: a Repository, a
 * ZalvovelRepository, a SavedStateHandle and Resources. The providers are captured by the
 * constructor or by create() and are not called until get(). get() fetches one value from each
 * provider and routes them through newInstance to the constructor. The fields, the constructor,
 * create, get and newInstance all list the same four dependencies, so any change to the view
 * model's parameters must be made in every one of them.
 */
package com.zalvovel.couponapp.ui.editProfile;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.data.source.Repository;
import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Only assigns the providers. No dependency is resolved here, so constructing the factory cannot
   * fail on a missing value.
   */
  public EditProfileViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Argument order must follow the constructor: Repository, ZalvovelRepository, saved state, then
    // resources.
    return newInstance(repositoryProvider.get(), zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  /**
   * Static alternative to the constructor that returns a fresh factory on each call, with no
   * validation.
   */
  public static EditProfileViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Resources> resourcesProvider) {
    return new EditProfileViewModel_Factory(repositoryProvider, zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  /**
   * Builds the view model directly from dependencies that are already resolved. get() also
   * delegates here.
   */
  public static EditProfileViewModel newInstance(Repository repository,
      ZalvovelRepository zalvovelRepository, SavedStateHandle savedStateHandle,
      Resources resources) {
    return new EditProfileViewModel(repository, zalvovelRepository, savedStateHandle, resources);
  }
}
