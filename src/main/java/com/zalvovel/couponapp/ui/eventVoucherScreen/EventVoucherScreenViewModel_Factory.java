/*
 * Creates EventVoucherScreenViewModel objects on Dagger's request. A factory is built through the
 * constructor or the equivalent static create(), and it keeps only the three providers it is
 * given. On each get() it resolves the repository, saved-state and resources providers and passes
 * the results to newInstance, which invokes the ViewModel constructor directly. Nothing is cached,
 * so every get() yields a distinct ViewModel.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventVoucherScreenViewModel_Factory implements Factory<EventVoucherScreenViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public EventVoucherScreenViewModel_Factory(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public EventVoucherScreenViewModel get() {
    // The arguments must keep the constructor's order (repository, saved state, resources); the
    // providers are queried at this point rather than when the factory is built.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static EventVoucherScreenViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new EventVoucherScreenViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  // Builds the ViewModel directly from ready values, skipping the providers; get() uses it so both
  // paths share one constructor call.
  public static EventVoucherScreenViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new EventVoucherScreenViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
