/*
 * Lifecycle observer for the main activity's home screen. It logs create, destroy and resume
 * events, and on each resume asks the activity to check whether location is enabled. When the
 * bottom tab index is 0 at resume, it also sends a Mixpanel event, adding the user's id if
 * SessionManager holds a user. It ignores all other events.
 */
package com.zalvovel.couponapp.ui.homeScreen

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity

internal class LifecycleLogger(
    private val activity: MainActivity,
    private val mixpanelManager: MixpanelManager,
    private val bottomState: MutableIntState
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> Log.e("LifeCycle", "LifeCycle Method -- On_Create")
            Lifecycle.Event.ON_DESTROY -> Log.e("LifeCycle", "LifeCycle Method -- On_Destroy")
            Lifecycle.Event.ON_RESUME -> {
                Log.e("LifeCycle", "LifeCycle Method -- On_Resume")
                activity.checkLocationEnabledOrNot()
                // The tab index is read at resume time, so returning to the app on any other tab
                // sends no event.
                if (bottomState.intValue == 0) {
                    // Without a signed-in user the event is still sent, just with empty
                    // properties.
                    var map: Map<String, Any?> = emptyMap()
                    if (SessionManager.user != null) {
                        val user = SessionManager.user
                        map = mapOf(
                            "user_id" to user!!.id
                        )
                    }
                    mixpanelManager.trackEvent(
                        eventName = "Food Order Restaurant List View",
                        properties = map
                    )
                }
            }

            else -> {}
        }
    }
}
