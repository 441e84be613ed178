/*
 * End-to-end tests that launch the app's activity signed in, walk the account, profile,
 * notification, request and feedback screens through the Compose test rule, and then check what
 * the test backend stored or removed. Each test starts from sessionAfterSignIn, launches, moves by
 * visible text and waits for a text before it acts or reads. It then asserts on the backend's
 * state through backend.read or on SessionManager. WebViews, date pickers and started activities
 * are read through Robolectric shadows. openMyAccount and openNonnasTable are the two shared
 * starting points.
 */
package com.zalvovel.couponapp.ui.myAccount

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.google.gson.JsonPrimitive
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.session.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Account, profile, notification and feedback jobs from the start, signed in as the app stores a session after sign-in. */
class AccountJobsTest : AppTest() {
    /**
     * Tests that delete or change their user pass their own phone number, so they can look up that
     * user's id afterwards.
     */
    private fun openMyAccount(phone: String? = null) {
        sessionAfterSignIn(phone)
        // On a device FacebookInitProvider does this as the process starts (login needs it); Robolectric starts no providers.
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        launch()
        openMyAccountFromHome()
    }

    private fun webViewHtml(): String? {
        // Depth-first search from the given view: returns the view if it is a WebView, otherwise
        // the first WebView found among its children, or null if there is none.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The shadow keeps the last data passed to loadDataWithBaseURL; it is null until the page
        // loads, which is why callers wait on it.
        return find(activity.get().window.decorView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
    }

    /**
     * Looks up the seeded "cms" entry with the given slug; first throws if no entry has it.
     */
    private fun cmsContent(slug: String) = backend.store().seed.getAsJsonArray("cms").map { it.asJsonObject }
        .first { it["slug"].asString == slug }["content"].asString

    @Test
    fun myAccountShowsUserAndOpensItsPages() {
        openMyAccount()
        assertTrue(texts().containsAll(listOf("Sam Rivera", "sam.rivera@example.com")))
        tapClickableWithText("About us")
        compose.waitUntil(10_000) { webViewHtml() != null }
        // The page shows exactly the seeded content for its slug.
        assertEquals(cmsContent("about-us"), webViewHtml())
        // Goes back to My account so the next row can be tapped.
        activity.get().onBackPressedDispatcher.onBackPressed()
        tapClickableWithText("Terms of service")
        // This row does not load in the app's WebView; it starts another activity with the URL as
        // its data. nextStartedActivity takes that intent from the shadow.
        assertEquals("https://app.example/terms-conditions/", shadowOf(activity.get()).nextStartedActivity.dataString)
    }

    @Test
    fun logOutReturnsToLoginAndEndsTheToken() {
        openMyAccount()
        // Read before logging out, since logging out clears it.
        val token = SessionManager.authorizationToken!!
        tapClickableWithText("Log out")
        // The confirmation dialog's button is labelled "Logout".
        tapClickableWithText("Logout")
        waitForText("Enter phone number")
        // The backend no longer holds the token, so it can't sign in again.
        assertFalse(backend.read { it.tokens.containsKey(token) })
        // Nor does the device keep it: the stored session holds no token any more.
        assertTrue(SessionManager.getAuthorizationToken().isNullOrEmpty())
    }

    @Test
    fun deleteAccountRemovesTheUser() {
        openMyAccount("4165550777")
        val id = SessionManager.user!!.id.toString()
        tapClickableWithText("Delete account")
        // The delete confirmation uses the same "Logout" label.
        tapClickableWithText("Logout")
        waitForText("Enter phone number")
        assertNull(backend.read { it.users[id] })
    }

    @Test
    fun notificationListShowsTheStandInsNotifications() {
        sessionAfterSignIn()
        launch()
        // The top bar icon at index 1 opens the notification list.
        tapHomeTopBarIcon(1)
        waitForText("Burger week is here")
        assertTrue(texts().containsAll(listOf("Welcome!", "Free side with every burger at Maple & Ember.")))
    }

    @Test
    fun couponRequestIsStoredAndConfirmed() {
        openMyAccount()
        tapClickableWithText("Request a coupon")
        replaceFieldText("Restaurant name", "Harbour Noodle Bar")
        replaceFieldText("Address", "12 Queens Quay")
        replaceFieldText("City", "Toronto")
        tapClickableWithText("Send request")
        waitForText("Thanks! We'll ask Harbour Noodle Bar for a coupon.")
        // A deep copy, so the assertions read a snapshot and not the store's own object.
        val stored = backend.read { s -> s.couponRequests.last().deepCopy() }
        assertEquals("Toronto", stored["city"].asString)
        // The email is not typed in the form; it comes from the signed-in profile.
        assertEquals("sam.rivera@example.com", stored["email_address"].asString)
    }

    @Test
    fun influencerRequestIsStoredAndConfirmed() {
        // A device always has an ANDROID_ID (the request sends it); Robolectric's settings start without one.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708")
        openMyAccount()
        tapClickableWithText("Become an influencer")
        replaceFieldText("Full name", "Sam Rivera")
        replaceFieldText("Social media handle", "@samEats")
        replaceFieldText("Tentative charges", "150")
        replaceFieldText("Email", "sam.rivera@example.com")
        tapClickableWithText("Send request")
        waitForText("Our team will contact you", substring = true)
        // The handle is stored under the key social_media_handler_id.
        assertEquals("@samEats", backend.read { s -> s.influencerRequests.last()["social_media_handler_id"].asString })
    }

    @Test
    fun editProfileShowsTheProfileAndSavesWhatAReloadShows() {
        openMyAccount("4165550888")
        val id = SessionManager.user!!.id.toString()
        openEditProfile()
        waitForText("robin.4165550888@example.com")
        assertTrue(texts().containsAll(listOf("Robin Lee", "Save")))
        replaceFieldText("Full name", "Robin Park")
        tapClickableWithText("Save")
        // Waits up to 10 s for the backend to hold the new name, so going back can't come before
        // the save.
        compose.waitUntil(10_000) { backend.read { it.users[id]!!["name"].asString } == "Robin Park" }
        // Idles before and after going back, so the reload below reads from the saved profile.
        compose.waitForIdle()
        activity.get().onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        waitForText("My account")
        openEditProfile()
        waitForText("Robin Park")
        // Dates never set stay unset at the stand-in; picked ones, once saved, reopen as the same dates.
        assertTrue(backend.read { it.users[id]!!["date_of_birth"].isJsonNull && it.users[id]!!["anniversary_date"].isJsonNull })
        // Month 6 counted from 0 is July, so this saves 1988-07-23; month 5 below gives June,
        // saving 2014-06-09.
        pickDate("Birthday", 1988, 6, 23)
        pickDate("Anniversary", 2014, 5, 9)
        tapClickableWithText("Save")
        // Compared as a JsonPrimitive so a JSON null that is still there fails the wait without
        // throwing.
        compose.waitUntil(10_000) { backend.read { it.users[id]!!["date_of_birth"] } == JsonPrimitive("1988-07-23") }
        assertEquals("2014-06-09", backend.read { it.users[id]!!["anniversary_date"].asString })
        activity.get().onBackPressedDispatcher.onBackPressed()
        waitForText("My account")
        openEditProfile()
        // A reload shows the saved dates in the "Jul 23, 1988" style.
        waitForText("Jul 23, 1988")
        waitForText("Jun 9, 2014")
    }

    /** Taps a date field and sets the date in the picker it opens (month from 0, as the picker counts). */
    private fun pickDate(label: String, year: Int, month: Int, day: Int) {
        tapClickableWithText(label)
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(year, month, day); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Runs the callbacks queued by the button, so the field shows the date before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    @Test
    fun editProfileRefusesAnEmptyNameAndABadEmail() {
        openMyAccount()
        openEditProfile()
        waitForText("sam.rivera@example.com")
        replaceFieldText("Full name", "")
        // An empty name stops the save with this message.
        tapForMessage("Save", "Please enter your full name")
        replaceFieldText("Full name", "Sam Rivera")
        replaceFieldText("Email", "sam.rivera@")
        tapForMessage("Save", "Please enter a valid email address")
        // Neither refused save reached the backend: the stored email is unchanged.
        assertEquals("sam.rivera@example.com", backend.read { it.users["1"]!!["email"].asString })
    }

    @Test
    fun editProfileChangesThePhoneAfterItsOtp() {
        // The OTP screen takes the country code from the network's country, as on a phone with a SIM.
        shadowOf(ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("ca")
        openMyAccount("4165550555")
        val id = SessionManager.user!!.id.toString()
        openEditProfile()
        tapClickableWithText("Change")
        waitForText("Enter your phone number")
        // The phone screen has one text field, so the first node that accepts text is the number.
        compose.onNode(hasSetTextAction()).performTextInput("6475550142")
        tapClickableWithText("Continue")
        waitForText("Verify your phone number")
        // Waits until the backend has issued a code for the new number, then types that code.
        compose.waitUntil(10_000) { backend.lastOtp("6475550142") != null }
        compose.onNode(hasSetTextAction()).performTextInput(backend.lastOtp("6475550142")!!)
        waitForText("Save")
        // Matched as part of a longer text.
        waitForText("6475550142", substring = true)
        // The new number is stored only after its OTP is confirmed.
        assertEquals("6475550142", backend.read { it.users[id]!!["phone"].asString })
    }

    /** From the start to the table page of Nonna's Table: one walk-in coupon, no reviews yet. */
    private fun openNonnasTable() {
        sessionAfterSignIn()
        // A device always has an ANDROID_ID (the report sends it); Robolectric's settings start without one.
        Settings.Secure.putString(ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60709")
        launch()
        tapFirstWithText("Table booking")
        tapMoving("Nonna's Table", "Walk-in offers")
    }

    /**
     * A 400 by 3000 dp screen, so more of the restaurant page is laid out at once.
     */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun reportIsStoredAndConfirmed() {
        openNonnasTable()
        tapMoving("20% off walk-in dinner", "Report")
        tapMoving("Report", "Select issue")
        tapClickableWithText("Select issue")
        tapClickableWithText("Wrong restaurant details")
        // Feedback is optional: none is typed.
        tapClickableWithText("Report")
        waitForText("Thanks for letting us know. We'll look into it.")
        val stored = backend.read { s -> s.reports.last().deepCopy() }
        assertEquals("Wrong restaurant details", stored["issue"].asString)
        // The report names the restaurant it came from, stored as a string.
        assertEquals("401", stored["restaurant_id"].asString)
        // The email comes from the signed-in profile.
        assertEquals("sam.rivera@example.com", stored["email"].asString)
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun reviewIsStoredAndConfirmed() {
        openNonnasTable()
        tapMoving("Add review", "How great was it?")
        compose.onNode(hasSetTextAction()).performTextInput("Lovely pasta and a warm welcome.")
        tapClickableWithText("Submit Review")
        // A review is confirmed with a coin reward message.
        waitForText("You have earned 10 Coins")
        val stored = backend.read { s -> s.reviews.last().deepCopy() }
        assertEquals("401", stored["restaurant_id"].asString)
        // The typed text is stored unchanged under "review".
        assertEquals("Lovely pasta and a warm welcome.", stored["review"].asString)
    }
}
