package com.zalvovel.couponapp

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.ui.MainActivity
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
}
