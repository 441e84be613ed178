/*
 * Root composables that wrap screen content. RootComp runs a location check on each resume and
 * then draws the content. RootNoIntComp draws the content and then a NoInternetView whenever a
 * remembered no-network flag is true. That flag is seeded from Constants.isNetworkAvailable on
 * every recomposition and flipped by a ConnectivityManager callback, which a DisposableEffect
 * registers on entering composition and unregisters on leaving it.
 */
package com.zalvovel.couponapp.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle

import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.componets.NoInternetView
import com.zalvovel.couponapp.util.Constants
import com.zalvovel.couponapp.util.OnLifecycleEvent

@Composable
fun RootComp(
        content: @Composable () -> Unit,
) {
        CheckLocation()
        content()

}

@Composable
fun RootNoIntComp(
        content: @Composable () -> Unit,
) {
        /*Internet connectivity based state*/
        val context = LocalContext.current
        // Remembered so the flag survives recomposition, and so the callback below writes to the
        // same state object that this composable reads.
        val noInternetState = remember {
                mutableStateOf(false)
        }
        // Runs on every recomposition, so a fresh check replaces whatever value the callback last
        // set.
        noInternetState.value = !Constants.isNetworkAvailable(context)

        content()

        when (noInternetState.value) {
                true -> {
                        NoInternetView {
                        }
                }
                else -> {
                }
        }

        /* When connection is lost or obtained call here*/
        val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Remembered so that registration and onDispose act on one callback instance; a new object
        // on each recomposition would not match the registered one.
        val networkCallback = remember {
                object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                                noInternetState.value = false
                                Log.e("Network State", "Network State:: Available")
                        }

                        override fun onLost(network: Network) {
                                noInternetState.value = true
                                Log.e("Network State", "Network State:: Lost")
                        }
                }
}

// auto disposing after the composition goes out
DisposableEffect(Unit) {
        // Registration failures are logged and swallowed, which leaves the flag to the check on
        // each recomposition.
        try {
                val networkRequest = NetworkRequest.Builder()
                        .build()
                connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        } catch (e: Exception) {
                Log.e("registerNetworkCallback", "register Network Callback $e")
        }
        // Runs when RootNoIntComp leaves composition, so no callbacks arrive after the UI is gone.
        onDispose {
                try {
                        connectivityManager.unregisterNetworkCallback(networkCallback)
                } catch (e: Exception) {
                        Log.e("registerNetworkCallback", "Unregister Network Callback $e")
                }
        }
}
}

@Composable
fun CheckLocation() {
  // Throws ClassCastException if the composable is hosted by anything other than MainActivity.
  var context =  LocalContext.current as MainActivity
        OnLifecycleEvent { owner, event ->
                when (event) {
                        // Rechecks on every resume, so each return to the foreground runs the
                        // check again.
                        Lifecycle.Event.ON_RESUME -> {
                                context.checkLocationEnabledOrNot()
                        }
                        else -> Unit
                }
        }

}
