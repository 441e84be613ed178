/*
 * Drives the start flow through the real screens under Robolectric: onboarding pages, phone and
 * email sign-in with a one-time code, Google and Facebook answers, guest entry and the location
 * step. Each test launches the app and waits for labels. It then checks the screen, the backend's
 * stored users, codes and tokens, and what SessionManager kept. Third-party screens are not run;
 * their answers are built by hand and dispatched with the request code Robolectric recorded for
 * the started activity. The main looper is advanced by hand wherever a countdown matters.
 */
package com.zalvovel.couponapp.ui.start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.gson.JsonObject
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** Onboarding, phone, email, Google and Facebook sign-in, guest, and the location step. */
@Config(qualifiers = "w360dp-h780dp")
class StartJobsTest : AppTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun networkCountry() {
        // Robolectric's network has no country; the splash picks the country code from it.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("ca")
        // IS_NEW_USER is a shared static, so it is reset before every test rather than carried
        // over from the previous one.
        Constants.IS_NEW_USER = 0
        // On a device the SDK's provider initialises it as the process starts; Robolectric starts no providers.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    }

    /**
     * Each expected label goes through the same Constants.getStringFromMap lookup with its
     * resource string, so the tests follow whatever text that lookup gives.
     */
    private fun text(key: String, id: Int) = Constants.getStringFromMap(key, context.getString(id))

    /** Starts past onboarding, as the app records it once "get started" was tapped. */
    private fun launchToLogin() {
        // init comes before the onboarding flag is written, and the flag before launch(), so the
        // app starts on the login screen.
        SessionManager.init(context)
        SessionManager.setOnBoardingCompleted(true)
        launch()
        waitForText(text("login_title", R.string.login_title))
    }

    /**
     * The n-th field that accepts text, in tree order.
     */
    private fun field(n: Int = 0): SemanticsNodeInteraction = compose.onAllNodes(hasSetTextAction())[n]

    /**
     * Matches in the unmerged tree, so a label inside a merged button is still found and clicked.
     */
    private fun click(text: String) = compose.onNodeWithText(text, useUnmergedTree = true).performClick()

    /**
     * Finds the first stored user whose value under key is present, not JSON null, and equal to
     * value; the deep copy lets assertions read it after the backend's read has returned.
     */
    private fun user(key: String, value: String): JsonObject? =
        backend.read { st -> st.users.values.firstOrNull { u -> u[key]?.takeIf { !it.isJsonNull }?.asString == value }?.deepCopy() }

    private fun signInByPhone(phone: String) {
        launchToLogin()
        field().performTextInput(phone)
        click(text("continue_btn", R.string.continue_btn))
        waitForText(text("verify_otp_phone_title", R.string.verify_otp_phone_title))
    }

    /** The Google, Facebook and mail icons of the login screen: square, textless, side by side. */
    private fun socialIcons(): List<SemanticsNodeInteraction> {
        // Of all clickable nodes in the unmerged tree, keeps those with no Text, a non-zero width
        // and equal width and height, then orders them left to right, so indexes 0, 1 and 2 are
        // the icons as the tests use them.
        val nodes = compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        return nodes.fetchSemanticsNodes().indices.map { nodes[it] }.filter {
            val n = it.fetchSemanticsNode()
            val r: Rect = n.boundsInRoot
            n.config.getOrNull(SemanticsProperties.Text) == null && r.width > 0 && r.width == r.height
        }.sortedBy { it.fetchSemanticsNode().boundsInRoot.left }
    }

    @Test
    fun onboardingPagesLeadToLogin() {
        launch()
        // The titles of the seed's first three splash entries are expected in order; Next moves
        // between them and Get started ends onboarding.
        val pages = backend.store().seed.getAsJsonArray("splash").map { it.asJsonObject["title"].asString }
        waitForText(pages[0])
        click(context.getString(R.string.next))
        waitForText(pages[1])
        click(context.getString(R.string.next))
        waitForText(pages[2])
        click(context.getString(R.string.get_started))
        waitForText(text("login_title", R.string.login_title))
        // Tapping Get started also records onboarding as completed in the session.
        assertTrue(SessionManager.getOnBoardingCompleted())
    }

    @Test
    fun newUserSignsInByPhoneFillsInfoAndReachesLocation() {
        signInByPhone("4165550101")
        // The code the backend issued last for this number is typed in; a new user goes on to the
        // info screen with the full-name field.
        field().performTextInput(backend.lastOtp("4165550101"))
        waitForText(text("full_name", R.string.full_name))
        field(0).performTextInput("Ada Lovelace")
        click(text("continue_btn", R.string.continue_btn))
        waitForText(text("enable_location_title", R.string.enable_location_title))
        val u = user("phone", "4165550101")!!
        assertEquals("Ada Lovelace", u["name"].asString)
        // +1 follows from the network country ca set in @Before.
        assertEquals("+1", u["phone_code"].asString)
        assertEquals(1, u["is_phone_verified"].asInt)
        assertEquals(u["id"].asString, SessionManager.getUser()?.id)
        // The session's token must map, in the backend's tokens, to this same user id.
        assertEquals(u["id"].asString, backend.read { it.tokens[SessionManager.getAuthorizationToken()] })
    }

    @Test
    fun wrongOtpIsRefusedAndResendWaitsForTheTimer() {
        val phone = "4165550102"
        signInByPhone(phone)
        val first = backend.lastOtp(phone)!!
        // Types a code sure to differ from the one issued: if that was 000000, 111111 is typed
        // instead.
        field().performTextInput(if (first == "000000") "111111" else "000000")
        waitForText("The code you entered is incorrect.")
        // A refused code leaves the phone unverified.
        assertEquals(0, user("phone", phone)!!["is_phone_verified"].asInt)
        click(text("ok", R.string.ok))
        // OK closes the error dialog; the wait ends once its message is gone.
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("The code you entered is incorrect.").fetchSemanticsNodes().isEmpty()
        }
        // The resend button counts a minute down on the main thread's clock; a tap before the end
        // neither resends nor restarts the count.
        val resend = text("resend_code", R.string.resend_code)
        // The count shows as the resend label followed by 00: and the seconds left.
        waitForText("$resend 00:", substring = true)
        // Time moves only when the main looper is idled for a duration, so each step of the count
        // is set by the test.
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofSeconds(10))
        waitForText("$resend 00:50")
        click("$resend 00:50")
        compose.waitForIdle()
        waitForText("$resend 00:50")
        // On to the end of the count, a tenth of a second at a time, and the tap comes at once.
        main.idleFor(Duration.ofSeconds(49))
        waitFor { main.idleFor(Duration.ofMillis(100)); shows(resend) }
        // No new code was issued during the count: the last one is still the first.
        assertEquals(first, backend.lastOtp(phone))
        val issued = backend.read { st -> st.otps[phone] }
        click(resend)
        // !== compares identity, so the wait ends once a new entry is stored for the phone, even
        // if its code equals the old one.
        compose.waitUntil(10_000) { backend.read { st -> st.otps[phone] } !== issued }
        waitForText("$resend 00:60")
        // Only the new count runs: ten seconds on, it shows some ten seconds less, not twenty.
        main.idleFor(Duration.ofSeconds(10))
        waitForText("$resend 00:5", substring = true)
        // The newest code verifies the phone, and the flow reaches the info screen.
        field().performTextInput(backend.lastOtp(phone)!!)
        waitForText(text("full_name", R.string.full_name))
        assertEquals(1, user("phone", phone)!!["is_phone_verified"].asInt)
    }

    @Test
    fun numbersAreCheckedAndKeepOnlyTheirDigits() {
        launchToLogin()
        val cont = text("continue_btn", R.string.continue_btn)
        val length = text("phone_num_length", R.string.phone_num_length)
        // An empty field is refused with the valid-number message before any length check.
        click(cont)
        waitForText(text("valid_phone_number", R.string.valid_phone_number))
        field().performTextInput("41655")
        click(cont)
        waitForText(length)
        // The message leaves after two seconds; a number one digit too long brings it back.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(length).fetchSemanticsNodes().isEmpty() }
        field().performTextReplacement("41655501041")
        click(cont)
        waitForText(length)
        // Neither refused number got a code from the backend.
        assertNull(backend.lastOtp("41655"))
        assertNull(backend.lastOtp("41655501041"))
        // What is not a digit is dropped as it is typed, leaving the ten digits.
        field().performTextReplacement("(416) 555-0104")
        click(cont)
        waitForText(text("verify_otp_phone_title", R.string.verify_otp_phone_title))
        // The stored user has the ten digits 4165550104 and the +1 code.
        assertEquals("+1", user("phone", "4165550104")!!["phone_code"].asString)
    }

    @Test
    fun emailSignInReachesOtp() {
        launchToLogin()
        // Icon 2 is the rightmost of the three square icons, the mail one.
        socialIcons()[2].performClick()
        waitForText(text("enter_email_title", R.string.enter_email_title))
        val cont = text("continue_btn", R.string.continue_btn)
        field().performTextInput("not-an-email")
        click(cont)
        // not-an-email is refused with the valid-email message.
        waitForText(text("valid_email_msg", R.string.valid_email_msg))
        field().performTextReplacement("Ada@Example.com")
        click(cont)
        waitForText(text("verify_otp_email_title", R.string.verify_otp_email_title))
        // The address typed with capitals is found lower-cased, both among issued codes and stored
        // users.
        assertNotNull(backend.lastOtp("ada@example.com"))
        assertNotNull(user("email", "ada@example.com"))
    }

    @Test
    fun googleAnswerHandedInReachesSocialLogin() {
        launchToLogin()
        socialIcons()[0].performClick()
        compose.waitForIdle()
        // Tapping the Google icon starts an activity for result; Robolectric records it instead of
        // running it, and its request code is used below to hand the answer back.
        val shadow = shadowOf(activity.get())
        val started = shadow.nextStartedActivityForResult
        assertNotNull(started)
        val account = GoogleSignInAccount.zaa("g-4242", null, "grace@example.com", "Grace Hopper",
            null, null, null, 0L, "g-4242", emptySet<Scope>())
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // The reward dialog plays its sound; Robolectric's player needs to know the clip.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // dispatchResult sends the answer through the activity's result registry under the
        // recorded request code, as if the Google screen had returned.
        activity.get().activityResultRegistry.dispatchResult(started.requestCode, Activity.RESULT_OK, answer)
        // A new account gets the reward dialog first.
        waitForText(text("yay", R.string.yay), substring = true)
        compose.onNodeWithText(text("yay", R.string.yay), substring = true, useUnmergedTree = true).performClick()
        waitForText(text("enable_location_title", R.string.enable_location_title))
        // The new user is stored with the Google id g-4242 and the account's email, and the
        // session marks the login as social.
        val u = user("google_social_media_id", "g-4242")!!
        assertEquals("grace@example.com", u["email"].asString)
        assertEquals(u["id"].asString, SessionManager.getUser()?.id)
        assertTrue(SessionManager.isSocialLogin())
    }

    @Test
    fun facebookCancelStaysOnLoginAndAnAnswerHandedInReachesSocialLogin() {
        launchToLogin()
        // The shadow is taken once; each nextStartedActivityForResult call below takes the next
        // activity started for a result.
        val shadow = shadowOf(activity.get())
        socialIcons()[1].performClick()
        compose.waitForIdle()
        // Backing out of Facebook's screen answers cancelled, with no data.
        activity.get().activityResultRegistry.dispatchResult(shadow.nextStartedActivityForResult.requestCode, Activity.RESULT_CANCELED, null)
        waitForText(text("login_title", R.string.login_title))
        assertNull(SessionManager.getUser())
        socialIcons()[1].performClick()
        compose.waitForIdle()
        val started = shadow.nextStartedActivityForResult
        // Facebook's screen answers with its login request and the token it granted.
        val request = started.intent.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
        // The token is made for the request's application id and permissions, with fb-7070 as the
        // user id found on the stored user below.
        val token = AccessToken("fb-token", request.applicationId, "fb-7070", request.permissions, null, null,
            AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        activity.get().activityResultRegistry.dispatchResult(started.requestCode, Activity.RESULT_OK,
            Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)))
        waitForText(text("yay", R.string.yay), substring = true)
        val u = user("facebook_social_media_id", "fb-7070")!!
        assertEquals(u["id"].asString, SessionManager.getUser()?.id)
        assertTrue(SessionManager.isSocialLogin())
    }

    /** Starts as a guest on the location step, with notifications already allowed (the app asks for them at start). */
    private fun guestOnTheLocationStep() {
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launchToLogin()
        click(text("skip", R.string.skip))
        waitForText(text("enable_location_title", R.string.enable_location_title))
        assertNull(SessionManager.getUser())
    }

    /** Answers the permission prompt the app opened as Android does, granting those [granted] picks; gives the asked ones. */
    private fun answerPermissionPrompt(granted: (String) -> Boolean): List<String> {
        val shadow = shadowOf(activity.get())
        val prompt = shadow.nextStartedActivityForResult
        // The names the app asked for are read from the prompt's intent, so the result pairs each
        // name with its own grant or denial.
        val asked = prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        val results = asked.map {
            // Granted names are also granted on the shadow Application, so later permission checks
            // by the app agree with the answer.
            if (granted(it)) PackageManager.PERMISSION_GRANTED.also { _ -> shadowOf(context as Application).grantPermissions(it) }
            else PackageManager.PERMISSION_DENIED
        }.toIntArray()
        // receiveResult hands the result to the activity for the prompt's intent, as Android
        // returns a permission request.
        shadow.receiveResult(prompt.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
        return asked.toList()
    }

    @Test
    fun grantedLocationStoresTheDeviceAddressAndOpensHome() {
        guestOnTheLocationStep()
        // The device's last fix is at Union Station, Toronto; the nearest listed place is the CN Tower.
        shadowOf(context.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 43.6453; longitude = -79.3806 })
        click(text("enable_location", R.string.enable_location))
        compose.waitForIdle()
        // Only fine location is asked for here, and it is granted.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), answerPermissionPrompt { true })
        // waitFor keeps trying until the tower's street shows.
        waitFor { shows("290 Bremner Blvd") }
        // The stored address is the listed place's, while the latitude and longitude kept are the
        // device fix's own 43.6453 and -79.3806.
        assertEquals(AddressData("290 Bremner Blvd, Toronto, ON M5V 3L9, Canada", "43.6453", "-79.3806", "Canada",
            "290 Bremner Blvd", "Toronto", "M5V 3L9", " Toronto"), SessionManager.getAddressData())
    }

    @Test
    fun searchListsTheMatchingPlacesOfTheCountryAndThePickedOneOpensHome() {
        guestOnTheLocationStep()
        click(text("enter_location_manually", R.string.enter_location_manually))
        waitForText(text("search_location", R.string.search_location))
        // Only places of the network's country (ca) are searched.
        field().performTextInput("London")
        waitForText(text("no_locations_found", R.string.no_locations_found))
        // Every word typed starts a word of the place's texts.
        field().performTextReplacement("tor")
        val tower = "CN Tower, Bremner Boulevard, Toronto, ON, Canada"
        waitForText(tower)
        // Of the listed texts ending in Canada, Toronto comes before the tower; both have a word
        // starting with tor.
        assertEquals(listOf("Toronto, ON, Canada", tower), texts().filter { it.endsWith("Canada") })
        tapForMessage(tower, "CN Tower")
        // A picked search result stores its own coordinates, 43.6426 and -79.3871, not a device
        // fix.
        assertEquals(AddressData(tower, "43.6426", "-79.3871", "Canada", "CN Tower", "Toronto", "M5V 3L9", " Toronto"),
            SessionManager.getAddressData())
    }

    @Test
    fun deniedLocationOpensTheSearchWhoseCurrentLocationNeedsBothPermissions() {
        guestOnTheLocationStep()
        click(text("enable_location", R.string.enable_location))
        compose.waitForIdle()
        // Denying the first prompt opens the search screen.
        answerPermissionPrompt { false }
        waitForText(text("search_location", R.string.search_location))
        click(text("use_current_location", R.string.use_current_location))
        compose.waitForIdle()
        val asked = answerPermissionPrompt { it == Manifest.permission.ACCESS_FINE_LOCATION }
        // Current location asks for fine and coarse together; granting only fine still brings the
        // permission-required message.
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), asked.toSet())
        val required = text("location_permission_required", R.string.location_permission_required)
        waitForText(required)
        click(text("cancel", R.string.cancel))
        compose.waitUntil(10_000) { compose.onAllNodesWithText(required).fetchSemanticsNodes().isEmpty() }
        // Cancel closes the message and no address is stored.
        assertNull(SessionManager.getAddressData())
    }
}
