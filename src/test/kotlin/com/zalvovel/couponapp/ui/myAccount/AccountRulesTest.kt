package com.zalvovel.couponapp.ui.myAccount

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules jobs 20 to 22 rest on: guest prompts, the phone change's number checks and OTP timer, the forms' field checks. */
class AccountRulesTest : AppTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A text as the app shows it: the stand-in's language map first, the bundled string otherwise. */
    private fun text(key: String, res: Int) = Constants.getStringFromMap(key, context.getString(res))

    private fun post(path: String, body: String): JsonObject {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** A session as the app stores it after sign-in: seeded Sam, a phone signed in through the stand-in, or a guest. */
    private fun session(phone: String? = null, guest: Boolean = false) {
        SessionManager.init(context)
        SessionManager.setOnBoardingCompleted(true)
        if (phone != null) {
            post("login", """{"phone":"$phone","phone_code":"+1","user_iso_code":"CA"}""")
            backend.read { st -> st.users.values.first { it["phone"].asString == phone }.apply {
                addProperty("name", "Robin Lee"); addProperty("email", "robin.$phone@example.com"); addProperty("is_new_user", 0) } }
            val data = post("verify-otp", """{"phone":"$phone","otp":"${backend.lastOtp(phone)}"}""")["data"].asJsonObject
            SessionManager.authorizationToken = data["token"].asString
            SessionManager.user = Gson().fromJson(data["user_data"], UserData::class.java)
        } else if (!guest) {
            SessionManager.authorizationToken = backend.tokenFor("1")
            SessionManager.user = Gson().fromJson(backend.read { Gson().toJson(it.users["1"]) }, UserData::class.java)
        }
        SessionManager.addressData = AddressData("Toronto, ON", "43.6532", "-79.3832", "Canada", "Ontario", "Toronto")
        // A device always has an ANDROID_ID (the forms send it); Robolectric's settings start without one.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60710")
        // The OTP screen takes the country code from the network's country, as on a phone with a SIM.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("ca")
        // On a device FacebookInitProvider does this as the process starts (login needs it); Robolectric starts no providers.
        FacebookSdk.sdkInitialize(context)
    }

    private fun tap(text: String) {
        waitForText(text)
        compose.onAllNodes(hasText(text) and hasClickAction(), useUnmergedTree = false).let { all ->
            if (all.fetchSemanticsNodes().isNotEmpty()) all[0].scrolled().performClick()
            else compose.onNodeWithText(text, useUnmergedTree = true).scrolled().performClick()
        }
        compose.waitForIdle()
    }

    private fun type(label: String, text: String) {
        compose.onNode(hasSetTextAction() and hasText(label)).scrolled().apply { performTextClearance(); if (text.isNotEmpty()) performTextInput(text) }
    }

    private fun back() {
        activity.get().onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
    }

    /** Home's top bar: the profile icon is the right-most text-less button. */
    private fun openMyAccount() {
        launch()
        waitForText("Food order")
        compose.waitForIdle()
        val all = compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        val nodes = all.fetchSemanticsNodes()
        val icon = nodes.filter { it.boundsInRoot.top < 150f && it.config.getOrNull(SemanticsProperties.Text) == null }
            .maxBy { it.boundsInRoot.left }
        all[nodes.indexOf(icon)].performClick()
        compose.waitForIdle()
        waitForText("My account")
    }

    /** My account's edit icon: the text-less button right of the name. */
    private fun openEditProfile() {
        val all = compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        val nodes = all.fetchSemanticsNodes()
        val icon = nodes.filter { it.boundsInRoot.top in 100f..200f && it.config.getOrNull(SemanticsProperties.Text) == null }
            .maxBy { it.boundsInRoot.left }
        all[nodes.indexOf(icon)].performClick()
        compose.waitForIdle()
        waitForText("Save")
    }

    private fun otpRecord(phone: String): JsonObject? = backend.read { st -> st.otps.entries.firstOrNull { it.key.endsWith(phone) }?.value }

    @Test
    fun guestTapsOnWhatNeedsSignInOpenLogin() {
        session(guest = true)
        openMyAccount()
        waitForText(text("dear_guest", R.string.dear_guest))
        val login = text("enter_phone_number", R.string.enter_phone_number)
        listOf(
            text("login_or_creat_acc", R.string.login_or_creat_acc),
            text("favourite", R.string.favourite),
            text("my_orders", R.string.my_orders),
            text("your_table_booking", R.string.your_table_booking),
            text("request_coupon", R.string.request_coupon),
            text("become_influencer", R.string.become_influencer),
        ).forEach { row ->
            tap(row)
            waitForText(login)
            back()
            waitForText(text("dear_guest", R.string.dear_guest))
        }
        assertFalse(screenTexts().contains(text("delete_account", R.string.delete_account)))
    }

    @Test
    fun phoneChangeChecksTheNumberAndResendsOnlyOnceTheTimerRunsOut() {
        session(phone = "4165550666")
        openMyAccount()
        openEditProfile()
        tap("Change")
        waitForText(text("enter_your_phone_number", R.string.enter_your_phone_number))
        val continueText = text("continue_btn", R.string.continue_btn)
        tapForMessage(continueText, text("valid_phone_number", R.string.valid_phone_number))
        compose.onNode(hasSetTextAction()).performTextInput("647555014")
        tapForMessage(continueText, text("phone_num_length", R.string.phone_num_length))
        assertEquals(null, otpRecord("647555014"))

        compose.onNode(hasSetTextAction()).performTextInput("3")
        tap(continueText)
        waitForText(text("verify_otp_phone_title", R.string.verify_otp_phone_title))
        compose.waitUntil(10_000) { otpRecord("6475550143") != null }
        val first = otpRecord("6475550143")
        val resend = text("resend_code", R.string.resend_code)
        waitForText("$resend 00:", substring = true)
        tap("$resend 00:", substring = true)
        Thread.sleep(500)
        compose.waitForIdle()
        assertSame(first, otpRecord("6475550143"))

        // The minute runs out on the app's main clock.
        repeat(61) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        waitForText(resend)
        tap(resend)
        compose.waitUntil(10_000) { otpRecord("6475550143") !== first }
        assertNotSame(first, otpRecord("6475550143"))
        waitForText("$resend 00:", substring = true)
    }

    private fun tap(text: String, substring: Boolean) {
        waitForText(text, substring)
        compose.onAllNodes(hasText(text, substring = substring) and hasClickAction())[0].performClick()
        compose.waitForIdle()
    }

    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    fun feedbackFormsShowTheMessageOfAnEmptyRequiredField() {
        session()
        launch()
        waitForText("Table booking")
        compose.onAllNodesWithText("Table booking").onFirst().performClick()
        tapMoving("Nonna's Table", "Walk-in offers")
        val reports = backend.read { it.reports.size }
        val reviews = backend.read { it.reviews.size }
        tapMoving("20% off walk-in dinner", text("report", R.string.report))
        tapMoving(text("report", R.string.report), text("select_issue", R.string.select_issue))
        val report = text("report", R.string.report)
        type(text("name", R.string.name), "")
        tapForMessage(report, text("valid_restaurant_name", R.string.valid_restaurant_name))
        type(text("name", R.string.name), "Sam Rivera")
        type(text("email", R.string.email), "")
        tapForMessage(report, text("valid_email", R.string.valid_email))
        type(text("email", R.string.email), "sam.rivera@example.com")
        tapForMessage(report, text("valid_issues_msg", R.string.valid_issues_msg))
        // Refused with none picked, and the field shows none picked.
        assertFalse(texts().contains("Coupon not accepted"))
        assertEquals(reports, backend.read { it.reports.size })

        // Back to the restaurant page, whose animations keep Compose busy: no waiting for idle here.
        activity.get().onBackPressedDispatcher.onBackPressed()
        tapMoving(text("add_review", R.string.add_review), text("how_great_was_it", R.string.how_great_was_it))
        tapForMessage(text("submit", R.string.submit) + " " + text("review", R.string.review), text("write_review_msg", R.string.write_review_msg))
        assertEquals(reviews, backend.read { it.reviews.size })
    }

    @Test
    fun requestFormsShowTheMessageOfAnEmptyOrBadField() {
        session()
        openMyAccount()
        val requests = backend.read { it.couponRequests.size to it.influencerRequests.size }
        val send = "Send request"

        tap(text("request_coupon", R.string.request_coupon))
        tapForMessage(send, text("valid_restaurant_name", R.string.valid_restaurant_name))
        type("Restaurant name", "Harbour Noodle Bar")
        tapForMessage(send, text("valid_area_msg", R.string.valid_area_msg))
        type("Address", "12 Queens Quay")
        tapForMessage(send, text("valid_city_msg", R.string.valid_city_msg))
        type("City", "Toronto")
        type("Email", "sam.rivera@")
        tapForMessage(send, text("valid_email_msg", R.string.valid_email_msg))
        back()

        tap(text("become_influencer", R.string.become_influencer))
        type("Full name", "")
        tapForMessage(send, text("valid_full_name", R.string.valid_full_name))
        type("Full name", "Sam Rivera")
        tapForMessage(send, text("valid_social_media_handler", R.string.valid_social_media_handler))
        type("Social media handle", "@samEats")
        tapForMessage(send, text("valid_charge_msg", R.string.valid_charge_msg))
        type("Tentative charges", "150")
        type("Email", "")
        tapForMessage(send, text("valid_email", R.string.valid_email))
        assertEquals(requests, backend.read { it.couponRequests.size to it.influencerRequests.size })
    }
}
