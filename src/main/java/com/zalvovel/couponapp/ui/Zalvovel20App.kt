/*
 * Builds the app's root composable. On entering composition it asks for the notification
 * permission on Android 13 and later, and it sends app open and close events to Mixpanel from
 * lifecycle callbacks. It also logs the Firebase Cloud Messaging token and subscribes the device
 * to two messaging topics. It then wraps the navigation graph in the app theme, passing on the six
 * view models, the navigation controller and actions, the launching intent and the shortcut flag.
 * None of these steps depends on another, and the permission request, token fetch and topic
 * subscriptions all complete after this function returns.
 */
package com.zalvovel.couponapp.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel
import com.zalvovel.couponapp.ui.theme.Zalvovel20Theme
import com.zalvovel.couponapp.util.OnLifecycleEvent
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.messaging

/**
 * The opt-in is needed because rememberPermissionState from Accompanist is marked with
 * ExperimentalPermissionsApi.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun Zalvovel20App(
    restaurantViewModel: RestaurantViewModel,
    tableBookingViewModel: TableBookScreenViewModel,
    myBookingsViewModel: MyBookingsViewModel,
    homeScreenViewModel: HomeScreenViewModel,
    tableBookingHomeViewModel: TableBookingHomeViewModel,
    tableBookingDetailViewModel: TableBookingDetailViewModel,
    intent: Intent?,
    navController: NavHostController,
    navigationActions: Zalvovel20NavigationActions,
    isShortcutClicked : Boolean = false
) {

    val mContext = LocalContext.current
    // remember keeps this instance across recompositions, so getInstance runs once while this
    // composable stays in composition.
    val mMixpanel = remember { MixpanelManager.getInstance(mContext) }
    val coroutineScope = rememberCoroutineScope()

    // Notification Permission //
    val postNotificationPermissionState = rememberPermissionState(
        Manifest.permission.POST_NOTIFICATIONS
    )

    // The status is read during composition, so this log and the "After" log print the same value
    // in one pass. A granted status shows up only on a later recomposition, after the user answers
    // the dialog.
    Log.e("postNotificationPermissionState Before", "" + postNotificationPermissionState.status)

    // Keyed on Unit, this effect runs once when the composable enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // skip the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(!postNotificationPermissionState.status.isGranted) {
                // The user's answer updates postNotificationPermissionState, which then triggers a
                // recomposition.
                postNotificationPermissionState.launchPermissionRequest()
            }
        }
    }


    //LifeCycle Methods
    OnLifecycleEvent { owner, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                Log.e("LifeCycle", "LifeCycle Method -- APP On_Create")
            }
            // Each ON_START delivered here sends one "App Open" event, so returning from the
            // background several times sends several events.
            Lifecycle.Event.ON_START -> {
                Log.e("LifeCycle", "LifeCycle Method -- APP On_Start")
                mMixpanel.trackEvent("App Open")
            }
            // This pairs with ON_START, so each foreground period is bracketed by one "App Open"
            // and one "App Close".
            Lifecycle.Event.ON_STOP -> {
                Log.e("LifeCycle", "LifeCycle Method -- APP On_Stop")
                mMixpanel.trackEvent("App Close")
            }
            else -> {
            }
        }
    }

    Log.e("postNotificationPermissionState After", "" + postNotificationPermissionState.status)


    // The token arrives asynchronously, and the listener runs when the Task completes, whether it
    // succeeded or failed.
    Firebase.messaging.token.addOnCompleteListener { task ->
        if (!task.isSuccessful) {
            Log.w("TAG", "Fetching FCM registration token failed", task.exception)
            // This returns before task.result is read, because reading the result of a failed Task
            // throws.
            return@addOnCompleteListener
        }

        // Get new FCM registration token
        val token = task.result
        Log.d("TAG - Token", token)
    }

    //To send the notification for all users
    FirebaseMessaging.getInstance().subscribeToTopic("ZALVOVEL_GENERAL_NOTIFICATIONS")
        .addOnCompleteListener { task ->
            var msg = "Failed to subscribe to weather topic"
            // msg starts as the failure text and is replaced only when the subscription succeeds.
            if (task.isSuccessful) {
                msg = "Subscribed to weather topic"
            }
            Log.d("TAG", msg)
        }


    // This second subscription follows the same pattern. The two run independently, and neither
    // waits for the other.
    FirebaseMessaging.getInstance()
        .subscribeToTopic("ZALVOVEL_ALL_CUSTOMERS_NOTIFICATIONS")
        .addOnCompleteListener { task ->
            var msg = "Failed to subscribe to weather topic"
            if (task.isSuccessful) {
                msg = "Subscribed to topic"
            }
            Log.d("TAG", msg)
        }


    // darkTheme is passed as false, so the theme does not follow the system dark mode setting.
    Zalvovel20Theme(
        darkTheme = false
    ) {

        // Navigation always starts at the splash route, and the launching intent is forwarded as
        // notificationIntent for the graph to inspect.
        Zalvovel20NavGraph(
            modifier = Modifier,
            navController = navController,
            startDestination = Zalvovel20Destinations.SPLASH_ROUTE,
            navigationActions = navigationActions,
            restaurantViewModel = restaurantViewModel,
            tableBookingViewModel = tableBookingViewModel,
            myBookingsViewModel = myBookingsViewModel,
            homeScreenViewModel = homeScreenViewModel,
            tableBookingHomeViewModel = tableBookingHomeViewModel,
            tableBookingDetailViewModel = tableBookingDetailViewModel,
            notificationIntent = intent,
            isShortcutClicked = isShortcutClicked
        )

    }
}
