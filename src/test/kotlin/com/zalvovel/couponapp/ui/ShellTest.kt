package com.zalvovel.couponapp.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.facebook.FacebookSdk
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zalvovel.couponapp.AppTest
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.messaging.MyFirebaseMessagingService
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.request.GetProfileRequest
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The start, push, the session guard and analytics through MainActivity, then the
 * shell's rules: the start destination, the shortcuts and the screenType routing table.
 */
class ShellTest : AppTest() {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun freshStart() {
        // Process-wide values the app keeps between launches in one test JVM.
        Constants.HOME_DEFAULT_TAB = -1
        SessionManager.init(context)
        // On a device FacebookInitProvider does this as the process starts; Robolectric starts no providers.
        FacebookSdk.sdkInitialize(context)
        // The app's clock moves only as waitFor moves it, so waiting for a screen never waits for
        // animations (or navigations) still running on it.
        compose.mainClock.autoAdvance = false
    }

    /** The app closes as each test ends, so a screen still loading can't keep the next test's Compose busy. */
    @After
    fun closeApp() {
        runCatching { activity.pause().stop().destroy() }
    }

    /** What the app stores once onboarding is done, on sign-in (OtpScreenRoute) and on picking a location. */
    private fun session(token: String? = null, user: Boolean = true, address: Boolean = true) {
        SessionManager.setOnBoardingCompleted(true)
        if (user) {
            SessionManager.authorizationToken = token ?: backend.tokenFor("1")
            SessionManager.user = Gson().fromJson(backend.read { it.users["1"].toString() }, UserData::class.java)
        }
        if (address) SessionManager.addressData = AddressData("Toronto, ON", "43.6532", "-79.3832", "Canada", "Ontario", "Toronto")
    }


    /**
     * Waits for a text, moving the app's clock on so the splash animation plays out whatever the machine's load.
     * A state written outside a frame (an answer the app observes) reaches the screen once its change is sent,
     * which the held clock leaves to the test, as in pressBack.
     */
    private fun waitFor(text: String) = compose.waitUntil(30_000) {
        compose.mainClock.advanceTimeBy(100)
        Snapshot.sendApplyNotifications()
        compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    private val loginTitle get() = context.getString(R.string.login_sub_title)
    private val homeTab get() = context.getString(R.string.food_order)

    // ---------------------------------------------------------------- the jobs

    @Test
    fun signedInUserStartsOnHome() {
        session()
        launch()
        waitFor(homeTab)
        // The session the app holds is the stand-in's live session of that user.
        assertEquals(SessionManager.user?.id, backend.read { it.tokens[SessionManager.authorizationToken] })
    }

    @Test
    fun pushMessageShowsNotificationWhoseTapOpensItsScreen() {
        session()
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Your voucher is ready")
            putString("gcm.n.body", "Show it at the restaurant")
            putString("screenType", "voucher_id")
        }
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(message))
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your voucher is ready", shown.extras.getString("android.title"))
        launch(shadowOf(shown.contentIntent).savedIntent)
        waitFor(context.getString(R.string.my_vouchers))
    }

    @Test
    fun forbiddenAnswerLogsOutToLogin() {
        session(token = "not-a-token")
        launch()
        waitFor(loginTitle)
        assertNull(SessionManager.user)
        assertNull(SessionManager.addressData)
    }

    @Test
    fun noNetworkShowsNoInternetView() {
        SessionManager.setOnBoardingCompleted(true)
        network(false)
        launch()
        waitFor(context.getString(R.string.no_Internet_connection))
    }

    @Test
    fun trackedEventsReachMixpanelWithTheirProperties() {
        // MixpanelManager keeps its first MixpanelAPI for the process; this launch needs its own.
        MixpanelManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        session()
        launch()
        // The client can't reach its service: every tracked event waits in its queue (its database).
        fun queued(): List<JSONObject> {
            val file = context.getDatabasePath("mixpanel")
            if (!file.exists()) return emptyList()
            return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
                db.rawQuery("SELECT data FROM events", null).use { c ->
                    generateSequence { if (c.moveToNext()) JSONObject(c.getString(0)) else null }.toList()
                }
            }
        }
        // Polled without waiting for Compose to be idle (the home screen's animations keep it busy):
        // the app's clock and main thread are moved on by hand until the home screen has tracked its visit.
        val deadline = System.currentTimeMillis() + 60_000
        while (queued().none { it.getString("event") == "Event List Visit" } && System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val visit = queued().first { it.getString("event") == "Event List Visit" }
        assertEquals("1", visit.getJSONObject("properties").getString("user_id"))
        assertTrue(queued().any { it.getString("event") == "App Open" })
    }

    // ---------------------------------------------------------------- the rules

    @Test
    fun guestWithoutLocationStartsOnLogin() {
        session(user = false, address = false)
        launch()
        waitFor(loginTitle)
        assertNull(SessionManager.user)
    }

    /** Each shortcut of res/xml/shortcuts.xml opens home on its tab (with a stored location). */
    @Test
    fun eachShortcutOpensItsTab() {
        session()
        val shortcuts = mutableListOf<Intent>()
        val xml = context.resources.getXml(R.xml.shortcuts)
        val android = "http://schemas.android.com/apk/res/android"
        while (xml.next() != XmlResourceParser.END_DOCUMENT) {
            if (xml.eventType != XmlResourceParser.START_TAG) continue
            when (xml.name) {
                "intent" -> shortcuts += Intent(xml.getAttributeValue(android, "action"))
                    .setClassName(context, xml.getAttributeValue(android, "targetClass"))
                "extra" -> shortcuts.last().putExtra(xml.getAttributeValue(android, "name"), xml.getAttributeValue(android, "value"))
            }
        }
        val tabs = mapOf("food_order" to 0, "table_booking" to 1, "event_voucher" to 2)
        assertEquals(tabs.keys, shortcuts.map { it.getStringExtra("shortcut") }.toSet())
        for (shortcut in shortcuts) {
            launch(shortcut)
            waitFor(homeTab)
            assertEquals(tabs[shortcut.getStringExtra("shortcut")], Constants.HOME_DEFAULT_TAB)
            activity.pause().stop().destroy()
        }
    }

    @Test
    fun shortcutWithoutLocationOpensLogin() {
        session(address = false)
        launch(Intent("com.example.ACTION_FOOD_ORDER").setClassName(context, MainActivity::class.java.name).putExtra("shortcut", "food_order"))
        waitFor(loginTitle)
    }

    /** A notification tapped while the app runs comes through onNewIntent; its screenType picks the screen. */
    @Test
    fun screenTypeOfANewIntentPicksTheScreen() {
        session()
        launch()
        waitFor(homeTab)
        activity.newIntent(Intent().putExtra("screenType", "table_booking_id").putExtra("booking_status", "cancelled"))
        waitFor(context.getString(R.string.my_bookings))
        activity.newIntent(Intent().putExtra("screenType", "general"))
        waitFor(context.getString(R.string.notification))
        activity.newIntent(Intent().putExtra("screenType", "voucher_id"))
        waitFor(context.getString(R.string.my_vouchers))
        activity.newIntent(Intent().putExtra("screenType", "coupon_id").putExtra("restaurant_id", "101").putExtra("coupon_id", "9001"))
        waitFor(context.getString(R.string.notification))
    }

    /** A coupon's notification opens that coupon, whichever notification is the newest in the list. */
    @Test
    fun couponNotificationOpensTheCouponItNames() {
        session()
        launch()
        waitFor(homeTab)
        // The newest notification is Maple & Ember's EMBER15; this one names Saffron Lane's THALI10.
        activity.newIntent(Intent().putExtra("screenType", "coupon_id").putExtra("restaurant_id", "201").putExtra("coupon_id", "9003"))
        waitFor("Saffron Lane")
        assertTrue(texts().contains("THALI10"))
        assertTrue("EMBER15" !in texts())
    }

    /** get-profile comes encrypted from the stand-in; the app's own client hands it on decoded. */
    @Test
    fun encryptedAnswerIsDecoded() {
        SessionManager.authorizationToken = backend.tokenFor("1")
        val repository = ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())))
        val profile = runBlocking { repository.getProfileAPI(GetProfileRequest()) }
        assertEquals(true, profile?.status)
        assertEquals(backend.read { it.users.getValue("1")["name"].asString }, profile?.data?.user?.name)
    }
}
