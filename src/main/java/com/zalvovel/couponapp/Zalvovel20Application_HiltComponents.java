/*
 * Declares the dependency-injection graph that Dagger and Hilt build for the app: a singleton root
 * component and a tree of child components for retained activity state, activities, view models,
 * fragments, views and services. Each child is tied to its parent by a builder module whose
 * subcomponents attribute names the child, and which is listed in the parent's modules. The path
 * runs SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and
 * ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. Bindings from
 * a parent's modules are visible to all of its descendants, so app-wide modules sit only on the
 * root.
 */
package com.zalvovel.couponapp;

import com.zalvovel.couponapp.di.DataSourceModule;
import com.zalvovel.couponapp.di.RepositoryModule;
import com.zalvovel.couponapp.network.NetworkModule;
import com.zalvovel.couponapp.ui.BecomeInfluencerScreen.BecomeInfluencerViewModel_HiltModules;
import com.zalvovel.couponapp.ui.MainActivity_GeneratedInjector;
import com.zalvovel.couponapp.ui.ReportUsScreen.ReportUsScreenViewModel_HiltModules;
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel_HiltModules;
import com.zalvovel.couponapp.ui.buyVouchers.BuyVouchersViewModel_HiltModules;
import com.zalvovel.couponapp.ui.categoryDetails.CategoryDetailViewModel_HiltModules;
import com.zalvovel.couponapp.ui.cmspages.CMSPageViewModel_HiltModules;
import com.zalvovel.couponapp.ui.editProfile.EditProfileViewModel_HiltModules;
import com.zalvovel.couponapp.ui.editProfile.PhoneOTPViewModel_HiltModules;
import com.zalvovel.couponapp.ui.emailScreen.EmailScreenViewModel_HiltModules;
import com.zalvovel.couponapp.ui.eventVoucherScreen.EventVoucherScreenViewModel_HiltModules;
import com.zalvovel.couponapp.ui.foodOrderReview.FoodOrderReviewViewModel_HiltModules;
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel_HiltModules;
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel_HiltModules;
import com.zalvovel.couponapp.ui.login.LoginViewModel_HiltModules;
import com.zalvovel.couponapp.ui.myAccount.AddPhoneRouteViewModel_HiltModules;
import com.zalvovel.couponapp.ui.myAccount.MyAccountViewModel_HiltModules;
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel_HiltModules;
import com.zalvovel.couponapp.ui.myPaymentsScreen.MyPaymentsViewModel_HiltModules;
import com.zalvovel.couponapp.ui.myVouchersScreen.MyVouchersAvailableViewModel_HiltModules;
import com.zalvovel.couponapp.ui.notificationScreen.NotificationScreenViewModel_HiltModules;
import com.zalvovel.couponapp.ui.onboarding.OnboardingViewModel_HiltModules;
import com.zalvovel.couponapp.ui.otpScreen.OtpScreenViewModel_HiltModules;
import com.zalvovel.couponapp.ui.phoneVerification.PhoneVerificationViewModel_HiltModules;
import com.zalvovel.couponapp.ui.requestCoupon.RequestCouponViewModel_HiltModules;
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel_HiltModules;
import com.zalvovel.couponapp.ui.restaurantReviews.RestaurantReviewViewModel_HiltModules;
import com.zalvovel.couponapp.ui.rewardScreen.RewardScreenViewModel_HiltModules;
import com.zalvovel.couponapp.ui.searchLocationScreen.SearchLocationScreenViewModel_HiltModules;
import com.zalvovel.couponapp.ui.splash.SplashViewModel_HiltModules;
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel_HiltModules;
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel_HiltModules;
import com.zalvovel.couponapp.ui.userInfoScreen.UserInfoScreenViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Acts only as a namespace holding the component classes and builder modules, which Dagger reads
 * through their annotations.
 */
public final class Zalvovel20Application_HiltComponents {
  /**
   * The private constructor stops anyone creating an instance, since only the nested types carry
   * meaning.
   */
  private Zalvovel20Application_HiltComponents() {
  }

  /**
   * Child of FragmentC, reached through ViewWithFragmentCBuilderModule; it installs no modules of
   * its own, so it sees only what FragmentC and its ancestors provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AddPhoneRouteViewModel_HiltModules.BindsModule.class,
          BecomeInfluencerViewModel_HiltModules.BindsModule.class,
          BuyVouchersViewModel_HiltModules.BindsModule.class,
          CMSPageViewModel_HiltModules.BindsModule.class,
          CategoryDetailViewModel_HiltModules.BindsModule.class,
          EditProfileViewModel_HiltModules.BindsModule.class,
          EmailScreenViewModel_HiltModules.BindsModule.class,
          EventVoucherScreenViewModel_HiltModules.BindsModule.class,
          FilterViewModel_HiltModules.BindsModule.class,
          FoodOrderReviewViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeScreenViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MyAccountViewModel_HiltModules.BindsModule.class,
          MyBookingsViewModel_HiltModules.BindsModule.class,
          MyPaymentsViewModel_HiltModules.BindsModule.class,
          MyVouchersAvailableViewModel_HiltModules.BindsModule.class,
          NotificationScreenViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          OtpScreenViewModel_HiltModules.BindsModule.class,
          PhoneOTPViewModel_HiltModules.BindsModule.class,
          PhoneVerificationViewModel_HiltModules.BindsModule.class,
          ReportUsScreenViewModel_HiltModules.BindsModule.class,
          RequestCouponViewModel_HiltModules.BindsModule.class,
          RestaurantReviewViewModel_HiltModules.BindsModule.class,
          RestaurantViewModel_HiltModules.BindsModule.class,
          RewardScreenViewModel_HiltModules.BindsModule.class,
          SearchLocationScreenViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TableBookScreenViewModel_HiltModules.BindsModule.class,
          TableBookingDetailViewModel_HiltModules.BindsModule.class,
          TableBookingHomeViewModel_HiltModules.BindsModule.class,
          UserInfoScreenViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // ViewModelCBuilderModule binds this builder to ViewModelComponentBuilder; the view model
    // factory takes it from the enclosing ActivityRetainedC to make a fresh component for each
    // view model it creates.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component and child of ActivityRetainedC; its FragmentCBuilderModule and
   * ViewCBuilderModule make FragmentC and ViewC its children, so fragments and views can resolve
   * anything bound here or higher.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule, installed on ActivityRetainedC,
    // so an activity's component is always built from its retained component rather than directly
    // from the root.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Holds the KeyModule of each view model together with the builder modules for ActivityC and
   * ViewModelC, so it is the parent of both. Because it sits above ViewModelC, the view model keys
   * are visible wherever the default factories look them up, while the view model bindings
   * themselves stay in ViewModelC.
   */
  @Subcomponent(
      modules = {
          AddPhoneRouteViewModel_HiltModules.KeyModule.class,
          BecomeInfluencerViewModel_HiltModules.KeyModule.class,
          BuyVouchersViewModel_HiltModules.KeyModule.class,
          CMSPageViewModel_HiltModules.KeyModule.class,
          CategoryDetailViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          EditProfileViewModel_HiltModules.KeyModule.class,
          EmailScreenViewModel_HiltModules.KeyModule.class,
          EventVoucherScreenViewModel_HiltModules.KeyModule.class,
          FilterViewModel_HiltModules.KeyModule.class,
          FoodOrderReviewViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeScreenViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MyAccountViewModel_HiltModules.KeyModule.class,
          MyBookingsViewModel_HiltModules.KeyModule.class,
          MyPaymentsViewModel_HiltModules.KeyModule.class,
          MyVouchersAvailableViewModel_HiltModules.KeyModule.class,
          NotificationScreenViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          OtpScreenViewModel_HiltModules.KeyModule.class,
          PhoneOTPViewModel_HiltModules.KeyModule.class,
          PhoneVerificationViewModel_HiltModules.KeyModule.class,
          ReportUsScreenViewModel_HiltModules.KeyModule.class,
          RequestCouponViewModel_HiltModules.KeyModule.class,
          RestaurantReviewViewModel_HiltModules.KeyModule.class,
          RestaurantViewModel_HiltModules.KeyModule.class,
          RewardScreenViewModel_HiltModules.KeyModule.class,
          SearchLocationScreenViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TableBookScreenViewModel_HiltModules.KeyModule.class,
          TableBookingDetailViewModel_HiltModules.KeyModule.class,
          TableBookingHomeViewModel_HiltModules.KeyModule.class,
          UserInfoScreenViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedCBuilderModule on SingletonC binds this builder to
    // ActivityRetainedComponentBuilder, the type the retained component manager requests through
    // the entry point SingletonC implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Its only module, ViewWithFragmentCBuilderModule, makes ViewWithFragmentC its child; the
   * interfaces it implements let the fragment reach default view model factories and build that
   * view component.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule, so each fragment component is
     * created from the hosting activity's ActivityC.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views not attached to a fragment; with no modules of its own it
   * resolves everything from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule binds this builder to ViewComponentBuilder, which ActivityC hands out
     * through ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of the root for services; it adds no modules, so a service sees only the singleton
   * bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder by ServiceCBuilderModule, the type requested through the
     * ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DataSourceModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Zalvovel20Application_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Declaring ViewWithFragmentC in subcomponents is what links it under whatever component
   * installs this module, here FragmentC.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the concrete nested builder to the library builder type without new code, so callers
     * depending on the library type get this builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, making FragmentC that component's child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Lets code that asks for FragmentComponentBuilder receive FragmentC.Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, making ViewC its child alongside FragmentC.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder for view component managers.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, not ActivityC, so each view model component is built from the
   * retained component.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder, which the view model factory uses to
     * build each view model's component.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so ActivityC is its child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder for the activity component manager.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder, reached through the
     * builder entry point SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, making ServiceC a direct child of the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder, the builder the service component manager
     * requests from the root.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
