package com.zalvovel.couponapp

import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer

/** The backend stand-in, started once for the test JVM; the app is pointed at it by its setting. */
object Backend {
    val server: BackendServer = BackendServer.start(0).also {
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, it.baseUrl())
    }
}

/** Starts the program as Android would: MainActivity under Robolectric, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val backend: BackendServer = Backend.server
    protected lateinit var activity: ActivityController<MainActivity>

    protected fun launch(intent: Intent? = null) {
        // On a device, FirebaseInitProvider does this as the process starts; Robolectric starts no providers.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        // Driven as Android drives it (MainActivity clears its own intent in onStart, which
        // ActivityScenario's bookkeeping can't follow).
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Waits until some node shows text (as a whole, or within it with substring). */
    protected fun waitForText(text: String, substring: Boolean = false, timeoutMillis: Long = 30_000) {
        compose.waitUntil(timeoutMillis) {
            compose.onAllNodesWithText(text, substring = substring, useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Every text the screen shows now, in tree order. */
    protected fun screenTexts(): List<String> {
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
            node.children.forEach(::walk)
        }
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        return texts
    }

    /** Every text shown now, over the screen and any dialog or sheet window. */
    protected fun texts(): List<String> = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { root ->
            val out = mutableListOf<String>()
            fun walk(n: SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
                n.children.forEach(::walk)
            }
            walk(root); out
        }

    /**
     * Signed in as the stand-in's user 1 with a stored location, as sign-in and the location step leave it;
     * the app icon's name is stored unless it is null.
     */
    protected fun signedInWithLocation(iconName: String? = "AppIcon_Xmas", phoneVerified: Boolean = false) {
        SessionManager.init(ApplicationProvider.getApplicationContext())
        SessionManager.setOnBoardingCompleted(true)
        SessionManager.authorizationToken = backend.tokenFor("1")
        val verified = if (phoneVerified) ""","is_phone_verified":1""" else ""
        SessionManager.user = Gson().fromJson("""{"id":"1","name":"Sam Rivera","phone_code":"+1","phone":"4165550123"$verified}""", UserData::class.java)
        SessionManager.addressData = AddressData("Toronto, ON", "43.6532", "-79.3832", "Canada", "Ontario", "Toronto")
        if (iconName != null) SessionManager.setAlternateIconName(iconName)
    }

    /** Waits running the main looper too, where the app's LiveData answers are delivered. */
    protected fun waitFor(condition: () -> Boolean) = compose.waitUntil(20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    protected fun shows(text: String) = compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Presses back, then runs the next frame as a device runs it: the screen recomposes (a BackHandler the press
     * disabled is disabled) before the frame callbacks the press left. Here Compose's frames follow the test's
     * clock while the Choreographer's come at once, so the test moves its clock by that frame.
     */
    protected fun pressBack() {
        activity.get().onBackPressedDispatcher.onBackPressed()
        Snapshot.sendApplyNotifications()
        compose.mainClock.advanceTimeByFrame()
    }

    protected fun SemanticsNodeInteraction.scrolled() = apply { runCatching { performScrollTo() } }

    /**
     * Taps a button and waits for the message it raises. Error banners hide after two seconds of the
     * app's clock, so the clock is moved on a frame at a time while waiting and none is missed.
     */
    protected fun tapForMessage(button: String, message: String) {
        waitForText(button)
        val clickable = compose.onAllNodes(hasText(button) and hasClickAction())
        val node = (if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable[0] else compose.onAllNodesWithText(button, useUnmergedTree = true)[0]).scrolled()
        compose.waitForIdle()
        compose.mainClock.autoAdvance = false
        try {
            node.performClick()
            compose.waitUntil(30_000) {
                compose.mainClock.advanceTimeByFrame()
                compose.onAllNodesWithText(message, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
            }
        } finally {
            compose.mainClock.autoAdvance = true
        }
    }

    /**
     * Taps a text on the table screens, whose animations can keep Compose busy: their clock is moved
     * on by hand until the next screen's text shows.
     */
    protected fun tapMoving(text: String, next: String) {
        fun waitMoving(t: String) = compose.waitUntil(30_000) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithText(t, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        compose.mainClock.autoAdvance = false
        try {
            waitMoving(text)
            // The page may still be laying out: a moment more before the tap.
            repeat(10) { compose.mainClock.advanceTimeBy(100); shadowOf(Looper.getMainLooper()).idle() }
            val clickable = compose.onAllNodes(hasText(text) and hasClickAction())
            (if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable[0] else compose.onAllNodesWithText(text, useUnmergedTree = true)[0]).performClick()
            waitMoving(next)
        } finally {
            compose.mainClock.autoAdvance = true
        }
    }

    /** The outlets keep every day's hours round the clock, so open or closed doesn't hang on the test's hour. */
    protected fun openRoundTheClock() {
        backend.read { st ->
            st.seed.getAsJsonArray("restaurants").map { it.asJsonObject.getAsJsonObject("opening_hours") }.forEach { h ->
                listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
                    .forEach { d -> h.add(d, com.google.gson.JsonParser.parseString("[\"00:00\",\"23:59\"]")) }
            }
        }
    }
}
