/*
 * Checks the account screens' rules through the running app: which rows send a guest to login, how
 * the phone change checks a number and limits OTP resends, and which message each form shows for
 * an empty or bad field. Texts are looked up through text(), which prefers the language map over
 * the bundled string, so the checks hold whichever source supplies the words. session() prepares
 * the device as the forms and the OTP screen need. Each refused form is also checked against the
 * test backend, so a message shown with a request still stored would fail. The OTP test checks
 * resends by the object identity of the stored record.
 */
package com.zalvovel.couponapp.ui.myAccount

import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.google.gson.JsonObject
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.util.Constants
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the account jobs rest on: guest prompts, the phone change's number checks and OTP timer, the forms' field checks. */
class AccountRulesTest : AppTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** A text as the app shows it: the stand-in's language map first, the bundled string otherwise. */
    private fun text(key: String, res: Int) = Constants.getStringFromMap(key, context.getString(res))

    /** [sessionAfterSignIn] on a device as the forms and the OTP screen need it: an ANDROID_ID, a SIM's country, the Facebook SDK started. */
    private fun session(phone: String? = null, guest: Boolean = false) {
        // Forwards the phone and the guest flag; a guest session skips nothing below.
        sessionAfterSignIn(phone, guest)
        // A device always has an ANDROID_ID (the forms send it); Robolectric's settings start without one.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60710")
        // The OTP screen takes the country code from the network's country, as on a phone with a SIM.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("ca")
        // On a device FacebookInitProvider does this as the process starts (login needs it); Robolectric starts no providers.
        FacebookSdk.sdkInitialize(context)
    }

    private fun back() {
        activity.get().onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
    }

    private fun openMyAccount() {
        launch()
        openMyAccountFromHome()
    }

    /**
     * Finds the first stored OTP whose key ends with the number, since a key may carry more before
     * it, and returns the stored object itself, so identity checks can tell a reissued code from
     * the same one.
     */
    private fun otpRecord(phone: String): JsonObject? = backend.read { st -> st.otps.entries.firstOrNull { it.key.endsWith(phone) }?.value }

    @Test
    fun guestTapsOnWhatNeedsSignInOpenLogin() {
        session(guest = true)
        openMyAccount()
        // Guest's greeting; the loop below comes back to it after each row.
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
            tapClickableWithText(row)
            waitForText(login)
            // Back from login to the account page before the next row is tapped.
            back()
            waitForText(text("dear_guest", R.string.dear_guest))
        }
        // A guest's account page has no row for deleting the account.
        assertFalse(screenTexts().contains(text("delete_account", R.string.delete_account)))
    }

    @Test
    fun phoneChangeChecksTheNumberAndResendsOnlyOnceTheTimerRunsOut() {
        session(phone = "4165550666")
        openMyAccount()
        openEditProfile()
        tapClickableWithText("Change")
        waitForText(text("enter_your_phone_number", R.string.enter_your_phone_number))
        val continueText = text("continue_btn", R.string.continue_btn)
        // An empty number is refused with the valid-number message.
        tapForMessage(continueText, text("valid_phone_number", R.string.valid_phone_number))
        // Nine digits: refused with the length message, and no OTP is issued.
        compose.onNode(hasSetTextAction()).performTextInput("647555014")
        tapForMessage(continueText, text("phone_num_length", R.string.phone_num_length))
        assertEquals(null, otpRecord("647555014"))

        // Adding "3" makes ten digits, 6475550143, which is accepted.
        compose.onNode(hasSetTextAction()).performTextInput("3")
        tapClickableWithText(continueText)
        waitForText(text("verify_otp_phone_title", R.string.verify_otp_phone_title))
        compose.waitUntil(10_000) { otpRecord("6475550143") != null }
        val first = otpRecord("6475550143")
        val resend = text("resend_code", R.string.resend_code)
        // While the timer runs, the resend label shows the countdown after "00:".
        waitForText("$resend 00:", substring = true)
        // Tapping during the countdown must not issue a new code.
        tap("$resend 00:", substring = true)
        // Gives a request half a second to reach the backend; the record is then still the same
        // object.
        Thread.sleep(500)
        compose.waitForIdle()
        assertSame(first, otpRecord("6475550143"))

        // The minute runs out on the app's main clock.
        repeat(61) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // With the time up, the plain resend label shows without a countdown.
        waitForText(resend)
        tapClickableWithText(resend)
        // A resend stores a new record, so identity, not equality, tells it apart.
        compose.waitUntil(10_000) { otpRecord("6475550143") !== first }
        assertNotSame(first, otpRecord("6475550143"))
        // The countdown starts again after a resend.
        waitForText("$resend 00:", substring = true)
    }

    /**
     * Waits for the text, then clicks the first clickable node whose text matches it, fully or in
     * part.
     */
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
        tapFirstWithText("Table booking")
        tapMoving("Nonna's Table", "Walk-in offers")
        // Counts taken before the refused sends, to show below that nothing was stored.
        val reports = backend.read { it.reports.size }
        val reviews = backend.read { it.reviews.size }
        tapMoving("20% off walk-in dinner", text("report", R.string.report))
        tapMoving(text("report", R.string.report), text("select_issue", R.string.select_issue))
        val report = text("report", R.string.report)
        // Cleared first, so the name check is the one that fails.
        replaceFieldText(text("name", R.string.name), "")
        tapForMessage(report, text("valid_restaurant_name", R.string.valid_restaurant_name))
        replaceFieldText(text("name", R.string.name), "Sam Rivera")
        replaceFieldText(text("email", R.string.email), "")
        tapForMessage(report, text("valid_email", R.string.valid_email))
        replaceFieldText(text("email", R.string.email), "sam.rivera@example.com")
        // With name and email filled, the missing issue is what stops the report.
        tapForMessage(report, text("valid_issues_msg", R.string.valid_issues_msg))
        // Refused with none picked, and the field shows none picked.
        assertFalse(texts().contains("Coupon not accepted"))
        // The refused report stored nothing.
        assertEquals(reports, backend.read { it.reports.size })

        // Back to the restaurant page, whose animations keep Compose busy: no waiting for idle here.
        activity.get().onBackPressedDispatcher.onBackPressed()
        tapMoving(text("add_review", R.string.add_review), text("how_great_was_it", R.string.how_great_was_it))
        // The submit button's text is the two strings joined by a space.
        tapForMessage(text("submit", R.string.submit) + " " + text("review", R.string.review), text("write_review_msg", R.string.write_review_msg))
        // The empty review stored nothing.
        assertEquals(reviews, backend.read { it.reviews.size })
    }

    @Test
    fun requestFormsShowTheMessageOfAnEmptyOrBadField() {
        session()
        openMyAccount()
        // Both request counts in one pair, compared at the end.
        val requests = backend.read { it.couponRequests.size to it.influencerRequests.size }
        val send = "Send request"

        tapClickableWithText(text("request_coupon", R.string.request_coupon))
        // Each send shows the message for the first field still empty; filling that field brings
        // the next message, in the order name, address, city, email.
        tapForMessage(send, text("valid_restaurant_name", R.string.valid_restaurant_name))
        replaceFieldText("Restaurant name", "Harbour Noodle Bar")
        tapForMessage(send, text("valid_area_msg", R.string.valid_area_msg))
        replaceFieldText("Address", "12 Queens Quay")
        tapForMessage(send, text("valid_city_msg", R.string.valid_city_msg))
        replaceFieldText("City", "Toronto")
        // An email without a domain is refused.
        replaceFieldText("Email", "sam.rivera@")
        tapForMessage(send, text("valid_email_msg", R.string.valid_email_msg))
        // Closes the coupon form and goes back to My account for the influencer form.
        back()

        tapClickableWithText(text("become_influencer", R.string.become_influencer))
        // Cleared first, so the full-name check is the first to fail.
        replaceFieldText("Full name", "")
        tapForMessage(send, text("valid_full_name", R.string.valid_full_name))
        replaceFieldText("Full name", "Sam Rivera")
        tapForMessage(send, text("valid_social_media_handler", R.string.valid_social_media_handler))
        replaceFieldText("Social media handle", "@samEats")
        tapForMessage(send, text("valid_charge_msg", R.string.valid_charge_msg))
        replaceFieldText("Tentative charges", "150")
        // The last check on this form: an empty email, with all other fields filled.
        replaceFieldText("Email", "")
        tapForMessage(send, text("valid_email", R.string.valid_email))
        // Neither form stored a request after any refused send.
        assertEquals(requests, backend.read { it.couponRequests.size to it.influencerRequests.size })
    }
}
