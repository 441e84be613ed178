/*
 * Produces UserInfoScreenViewModel instances from providers for two repositories, Resources and a
 * SavedStateHandle. The factory keeps the providers and resolves nothing until get(). get() pulls
 * a value from each provider and passes them to newInstance, which calls the constructor, so every
 * get() returns a separate view model. create() is a static alternative to the constructor and
 * takes the same parameter order.
 */
package com.zalvovel.couponapp.ui.userInfoScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.data.source.Repository;
import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoScreenViewModel_Factory implements Factory<UserInfoScreenViewModel> {
  /**
   * Data-source repository, kept apart from the ZalvovelRepository provider; both are resolved on
   * each get().
   */
  private final Provider<Repository> repositoryProvider;

  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public UserInfoScreenViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public UserInfoScreenViewModel get() {
    // Argument order here is repository, zalvovel repository, resources, handle. Unlike the other
    // screen factories, the handle comes last.
    return newInstance(repositoryProvider.get(), zalvovelRepositoryProvider.get(), resourcesProvider.get(), savedStateHandleProvider.get());
  }

  public static UserInfoScreenViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<ZalvovelRepository> zalvovelRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new UserInfoScreenViewModel_Factory(repositoryProvider, zalvovelRepositoryProvider, resourcesProvider, savedStateHandleProvider);
  }

  /**
   * The parameter order here also matches the constructor and create(): repository, zalvovel
   * repository, resources, handle.
   */
  public static UserInfoScreenViewModel newInstance(Repository repository,
      ZalvovelRepository zalvovelRepository, Resources resources, SavedStateHandle savedStateHandle) {
    return new UserInfoScreenViewModel(repository, zalvovelRepository, resources, savedStateHandle);
  }
}
