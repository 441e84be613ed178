/*
 * Produces FoodOrderReviewViewModel instances for dependency injection. The constructor or
 * create() captures three providers, and those are all the state the factory holds. Every get()
 * pulls one value from each provider and forwards them to newInstance, which runs the ViewModel
 * constructor, so repeated calls give separate ViewModels. Any sharing of the repository or
 * resources comes from the providers, not from this class.
 */
package com.zalvovel.couponapp.ui.foodOrderReview;

import android.content.res.Resources;

import androidx.lifecycle.SavedStateHandle;

import com.zalvovel.couponapp.repository.ZalvovelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FoodOrderReviewViewModel_Factory implements Factory<FoodOrderReviewViewModel> {
  private final Provider<ZalvovelRepository> zalvovelRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Resources> resourcesProvider;

  public FoodOrderReviewViewModel_Factory(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    this.zalvovelRepositoryProvider = zalvovelRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public FoodOrderReviewViewModel get() {
    // The order here has to match the ViewModel constructor: repository, saved state, resources;
    // the providers are resolved only now.
    return newInstance(zalvovelRepositoryProvider.get(), savedStateHandleProvider.get(), resourcesProvider.get());
  }

  public static FoodOrderReviewViewModel_Factory create(
      Provider<ZalvovelRepository> zalvovelRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Resources> resourcesProvider) {
    return new FoodOrderReviewViewModel_Factory(zalvovelRepositoryProvider, savedStateHandleProvider, resourcesProvider);
  }

  // Lets code that already has the dependencies build the ViewModel without providers; get() calls
  // it too.
  public static FoodOrderReviewViewModel newInstance(ZalvovelRepository zalvovelRepository,
      SavedStateHandle savedStateHandle, Resources resources) {
    return new FoodOrderReviewViewModel(zalvovelRepository, savedStateHandle, resources);
  }
}
