package com.zalvovel.couponapp

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import com.stripe.android.paymentsheet.PaymentSheetResult
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.MainActivity
import com.zalvovel.couponapp.ui.buyVouchers.BuyVouchersViewModel
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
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

    /** Takes the device's network away (false) or gives it back (true), as the app's network check sees it. */
    protected fun network(on: Boolean) {
        val manager = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(ConnectivityManager::class.java)!!
        if (!on && savedNetwork == null) savedNetwork = manager.activeNetworkInfo
        shadowOf(manager).setActiveNetworkInfo(if (on) savedNetwork else null)
        shadowOf(manager).setDefaultNetworkActive(on)
    }
    private var savedNetwork: NetworkInfo? = null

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

    /**
     * A session as the app stores it after sign-in, with a stored location: the stand-in's user 1, a phone signed in
     * through the stand-in (login, then its OTP), or a guest.
     */
    protected fun sessionAfterSignIn(phone: String? = null, guest: Boolean = false) {
        fun post(path: String, body: String): JsonObject {
            val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
            c.requestMethod = "POST"; c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
            return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
        }
        SessionManager.init(ApplicationProvider.getApplicationContext())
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
    }

    /** Waits (20 s unless told) running the main looper too, where the app's LiveData answers are delivered. */
    protected fun waitFor(timeoutMillis: Long = 20_000, condition: () -> Boolean) = compose.waitUntil(timeoutMillis) {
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

    /** Taps the first node (unmerged tree) with a text exactly [text], once [waitFor] finds it within [timeoutMillis]. */
    protected fun tapExactText(text: String, timeoutMillis: Long = 20_000) {
        val matcher = SemanticsMatcher("text $text") { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        waitFor(timeoutMillis) { compose.onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(matcher, useUnmergedTree = true)[0].performClick()
        compose.waitForIdle()
    }

    /** Taps the first node that shows [text], once it shows. */
    protected fun tapFirstWithText(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    /** Taps the button that shows [text], or where none does the text itself, scrolled into view once it shows. */
    protected fun tapClickableWithText(text: String) {
        waitForText(text)
        compose.onAllNodes(hasText(text) and hasClickAction(), useUnmergedTree = false).let { all ->
            if (all.fetchSemanticsNodes().isNotEmpty()) all[0].scrolled().performClick()
            else compose.onNodeWithText(text, useUnmergedTree = true).scrolled().performClick()
        }
        compose.waitForIdle()
    }

    /** Taps the node described as [description] (an icon, which shows no text), [times] times. */
    protected fun tapIcon(description: String, times: Int = 1) = repeat(times) {
        waitFor { compose.onAllNodes(hasContentDescription(description), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(description), useUnmergedTree = true).performClick()
        compose.waitForIdle()
    }

    /** Clears the text field labelled [label] and types [text] into it. */
    protected fun replaceFieldText(label: String, text: String) {
        compose.onNode(hasSetTextAction() and hasText(label)).scrolled().apply { performTextClearance(); if (text.isNotEmpty()) performTextInput(text) }
    }

    /** Home's top bar icons carry no text: the profile icon is the right-most ([fromRight] 0), the bell next to it (1). */
    protected fun tapHomeTopBarIcon(fromRight: Int) {
        waitForText("Food order")
        compose.waitForIdle()
        val all = compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        val nodes = all.fetchSemanticsNodes()
        val icon = nodes.filter { it.boundsInRoot.top < 150f && it.config.getOrNull(SemanticsProperties.Text) == null }
            .sortedByDescending { it.boundsInRoot.left }[fromRight]
        all[nodes.indexOf(icon)].performClick()
        compose.waitForIdle()
    }

    /** From home, through its profile icon; returns once my account shows. */
    protected fun openMyAccountFromHome() {
        tapHomeTopBarIcon(0)
        waitForText("My account")
    }

    /** My account's edit icon: the text-less button right of the name; returns once edit profile shows. */
    protected fun openEditProfile() {
        val all = compose.onAllNodes(hasClickAction(), useUnmergedTree = true)
        val nodes = all.fetchSemanticsNodes()
        val icon = nodes.filter { it.boundsInRoot.top in 100f..200f && it.config.getOrNull(SemanticsProperties.Text) == null }
            .maxBy { it.boundsInRoot.left }
        all[nodes.indexOf(icon)].performClick()
        compose.waitForIdle()
        waitForText("Save")
    }

    /** From the start, signed in with a location: home → Food order → Maple & Ember Grill; returns once its menu shows. */
    protected fun openFoodMenu() {
        signedInWithLocation()
        openRoundTheClock()
        launch()
        // ANDROID_ID, which a device always has and the cart sends as the app token.
        Settings.Secure.putString(activity.get().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        waitForText("Food order")
        compose.onNodeWithText("Food order").performClick()
        tapFirstWithText("Maple & Ember Grill")
        waitForText("Ember Classic Burger")
    }

    /** On the menu: the classic burger with [choices] (a side first) added to the cart; returns once View cart shows. */
    protected fun addClassicBurger(vararg choices: String) {
        compose.onAllNodesWithText("Add").onFirst().performClick()
        waitForText("Choose your side", timeoutMillis = 20_000)
        choices.forEach { compose.onNodeWithText(it).performClick() }
        compose.waitForIdle()
        compose.onNodeWithText("Add items", substring = true).performClick()
        waitForText("View cart", timeoutMillis = 20_000)
    }

    /** From the start: the menu, the classic burger with [choices] added, then View cart tapped. */
    protected fun openCartWithClassicBurger(vararg choices: String) {
        openFoodMenu()
        addClassicBurger(*choices)
        compose.onNodeWithText("View cart").performClick()
    }

    /** Home → Event voucher → the live event's banner (the one large clickable node without text) → OK. */
    protected fun openTheLiveEvent() {
        tapExactText("Event voucher")
        val banner = SemanticsMatcher("live event banner") { n ->
            SemanticsActions.OnClick in n.config && SemanticsProperties.Text !in n.config &&
                SemanticsProperties.Role !in n.config && n.size.height > 150
        }
        waitFor { compose.onAllNodes(banner).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(banner)[0].performClick()
        compose.waitForIdle()
        tapExactText("OK")
    }

    /**
     * [quantity] lunch vouchers ($20.00 each, and the event's 13 % tax) bought through the app's purchase view model,
     * paid by the answer the test hands in.
     */
    protected fun lunchVouchersBoughtAndPaid(quantity: Int) {
        val subtotal = 20.0 * quantity
        val total = "%.2f".format(Locale.US, subtotal * 1.13)
        val vm = BuyVouchersViewModel(
            ZalvovelRepository(NetworkModule.provideApiService(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient()))),
            SavedStateHandle(), ApplicationProvider.getApplicationContext<android.content.Context>().resources)
        vm.updateAndroidId("3f2a9c1e-0b7d-4e55-9a61-2c8d4b7e1f00")
        vm.vouchersAPI(1)
        waitFor { vm.voucherResult.value?.status == Status.SUCCESS }
        vm.addVouchersToCartAPI(1, mutableListOf(PurchasedVoucher(20.0, quantity, 301, "Lunch for one")), total, "%.2f".format(Locale.US, subtotal))
        waitFor { vm.addVoucherToCartResult.value?.status == Status.SUCCESS }
        vm.getPaymentIntentAPI("1", total)
        waitFor { vm.getPaymentIntentResult.value?.status == Status.SUCCESS }
        vm.getPaymentId(vm.getPaymentIntentResult.value!!.data!!.data!!.paymentintentapi_full_response!!.id!!)
        shadowOf(Looper.getMainLooper()).idle()
        vm.onPaymentSheetResult(PaymentSheetResult.Completed)
        waitFor { vm.paymentStatusResult.value?.status == Status.SUCCESS }
    }

    /** The QR codes the screen shows now, read back from its pixels. */
    protected fun qrCodesOnScreen(): Set<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.get().window.decorView
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        return qrCodesIn(shot)
    }

    /** The QR codes in [bitmap]. */
    protected fun qrCodesIn(bitmap: Bitmap): Set<String> {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        return try {
            QRCodeMultiReader().decodeMultiple(image, mapOf(DecodeHintType.TRY_HARDER to true)).map { it.text }.toSet()
        } catch (e: com.google.zxing.NotFoundException) {
            emptySet()
        }
    }
}
