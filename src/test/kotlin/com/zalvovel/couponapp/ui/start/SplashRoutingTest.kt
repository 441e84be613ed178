/*
 * Checks where the app goes after the splash for a user who already finished onboarding. The
 * @Before marks onboarding done, and each test puts a backend user and its token into
 * SessionManager before launch(). Whether an AddressData is stored then decides between the
 * location step and home.
 */
package com.zalvovel.couponapp.ui.start

import android.content.Context
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Where the splash sends a returning user: the location step when signed in without one, home with one. */
class SplashRoutingTest : AppTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun returningUser() {
        // Gives Robolectric's network a country before anything starts.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("ca")
        SessionManager.init(context)
        SessionManager.setOnBoardingCompleted(true)
    }

    /** Signs in as a stored user the way verify-otp's answer is stored by the app. */
    private fun signedIn(): UserData {
        // Takes the first user the backend holds and stores its token and parsed JSON, so the
        // session looks like one left by an earlier sign-in.
        val id = backend.read { st -> st.users.keys.first() }
        val user = backend.read { st -> Gson().fromJson(st.users[id], UserData::class.java) }
        SessionManager.setAuthorizationToken(backend.tokenFor(id))
        SessionManager.setUser(user)
        return user
    }

    @Test
    fun signedInUserWithoutLocationGoesToTheLocationStep() {
        val user = signedIn()
        launch()
        waitForText(Constants.getStringFromMap("enable_location_title", context.getString(R.string.enable_location_title)))
        // The splash also copies the session user's id into Constants.USER_ID.
        assertEquals(user.id, Constants.USER_ID)
    }

    @Test
    fun storedLocationGoesHome() {
        signedIn()
        SessionManager.setAddressData(AddressData(address = "1 Front St", adminArea = "Ontario"))
        launch()
        waitForText("Ontario")
    }
}
