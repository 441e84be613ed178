/*
 * Checks the layers under the screens against the shared Backend.server, with Robolectric
 * supplying the Android context. Each test works through the same fields: a Retrofit built from
 * NetworkModule's client and a ZalvovelRepository over its ApiService, so every request passes
 * through the app's own interceptor. Session values go through SessionManager, which is given the
 * context before a token is written. Broadcasts reach their receivers only after the main looper
 * is idled. The text tests load a sheet into Constants' process-wide map, and one of them switches
 * the map back to "en" when it ends.
 */
package com.zalvovel.couponapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.zalvovel.couponapp.model.request.GetCartDetailsRequest
import com.zalvovel.couponapp.model.request.GetProfileRequest
import com.zalvovel.couponapp.model.request.SystemOptionRequest
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.splash.SplashViewModel
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The rules of the layers under the screens, through the app's own Hilt providers pointed at the
 * backend stand-in: the interceptor's 403 force-logout broadcast and its encrypted-answer branch,
 * the repository's null on a failed answer, and Constants' text map with its fallback.
 */
@RunWith(RobolectricTestRunner::class)
class LayersRulesTest {
    /**
     * Used for its URLs and for a valid token. The repository's requests must land on this same
     * server, since one test compares a raw call to backend.baseUrl() with what the repository
     * decodes.
     */
    private val backend = Backend.server
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Built from the app's providers, so the 403 broadcast and the decryption sit in every call
     * made through retrofit or repository.
     */
    private val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient())
    private val repository = ZalvovelRepository(NetworkModule.provideApiService(retrofit))

    /** The force-logout broadcasts sent from now on. */
    private fun forceLogouts(): List<Intent> = mutableListOf<Intent>().also { received ->
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            // The caller gets this same list, which fills in place. LocalBroadcastManager delivers
            // on the main looper, so nothing arrives until the test idles it.
            override fun onReceive(c: Context, intent: Intent) { received += intent }
        }, IntentFilter("force-logout"))
    }

    /**
     * init runs first so SessionManager has its context before any value is written.
     */
    private fun signInWith(token: String) {
        SessionManager.init(context)
        SessionManager.setAuthorizationToken(token)
    }

    @Test
    fun expiredSessionAnswer403BroadcastsForceLogoutAndKeepsItsMessage() {
        // Registered before the call so that the broadcast sent during it is caught.
        val received = forceLogouts()
        signInWith("expired-token")

        // No token is passed to getProfileAPI, so the one in SessionManager is what the server
        // rejects with 403.
        val answer = runBlocking { repository.getProfileAPI(GetProfileRequest()) }
        // Delivers the pending broadcast; without this, received would still be empty.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Session Expire"), received.map { it.getStringExtra("message") })
        // The interceptor rebuilt the 403 body, so the repository can still map its message.
        assertEquals(false, answer?.status)
        assertEquals("Your session has expired. Please log in again.", answer?.message)
        assertNull(answer?.data)
    }

    @Test
    fun answersThatAreNotAJsonObjectStillReachTheCallerAndA403StillLogsOut() {
        val received = forceLogouts()
        // The app's own client, with the server's answer given just behind its interceptor.
        fun bodyOf(code: Int, type: String, body: String) = NetworkModule.provideOkHttpClient().newBuilder()
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(body.toResponseBody(type.toMediaType())).build()
            }.build()
            .newCall(Request.Builder().url(backend.baseUrl() + "get-notifications").build()).execute().use { it.body!!.string() }

        // A JSON array is no object for the interceptor to rebuild: it is handed on as it came.
        val array = """[{"id":1},{"id":2}]"""
        // The added interceptor comes last, so it answers in place of the network and the app's
        // interceptor sees exactly this code, type and body. The URL only names the request.
        val ok = bodyOf(200, "application/json", array)
        // A 403 in plain text still ends the session, and its text is still there to read.
        val forbidden = bodyOf(403, "text/plain", "Forbidden")
        shadowOf(Looper.getMainLooper()).idle()
        // The order checks both counts: the two bodies come back as sent, then exactly one
        // broadcast follows, so the 200 sent none.
        assertEquals(listOf(array, "Forbidden", "Session Expire"), listOf(ok, forbidden) + received.map { it.getStringExtra("message") })
    }

    @Test
    fun encryptedAnswerIsDecryptedBeforeRetrofitReadsIt() {
        // tokenFor's result is nullable; !! stops the test at once if no token is given.
        val token = backend.tokenFor("1")!!
        // A bare OkHttpClient without the app's interceptor, so this body is exactly what the
        // server sent.
        val raw = OkHttpClient().newCall(
            Request.Builder().url(backend.baseUrl() + "get-profile").header("Authorization", "Bearer $token")
                .post("{}".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JSONObject(it.body!!.string()) }
        assertTrue(raw.has("encryptedData"))
        assertFalse(raw.has("data"))

        // The same request through the app's client comes back readable, so the decryption happens
        // between server and Retrofit.
        signInWith(token)
        val profile = runBlocking { repository.getProfileAPI(GetProfileRequest()) }
        assertEquals(true, profile?.status)
        assertEquals("Sam Rivera", profile?.data?.user?.name)
        assertEquals("sam.rivera@example.com", profile?.data?.user?.email)
    }

    @Test
    fun repositoryGivesNullOnAFailedOrUnreadableAnswer() {
        // Needed only for the 403 case; its values just have to form a request.
        val cart = GetCartDetailsRequest(
            is_restaurant_contribution = "0", restaurant_contribution_amount = 0.0, flag_redeem_points = "0",
            scheduled_time = "", scheduled_date = "", tip_amount = "0", tip_type = "0", order_mode = "pick_up"
        )
        // The same Retrofit with another base URL: the app's client and interceptors stay, but the
        // paths resolve under a different root.
        fun apiAt(url: String) = retrofit.newBuilder().baseUrl(url).build().create(ApiService::class.java)
        runBlocking {
            // A control: the same call succeeds at the normal address, so each null below comes
            // from the answer alone.
            assertNotNull(repository.getSystemOptionAPI(SystemOptionRequest()))
            // 403: a token the stand-in doesn't know.
            assertNull(repository.getCartDetailsAPI(cart, "Bearer expired-token"))
            // 404: no such API at that address.
            assertNull(ZalvovelRepository(apiAt(backend.rootUrl())).getSystemOptionAPI(SystemOptionRequest()))
            // 200 with no JSON in it (a picture): nothing left for Gson to read.
            assertNull(ZalvovelRepository(apiAt(backend.rootUrl() + "img/")).getSystemOptionAPI(SystemOptionRequest()))
        }
    }

    @Test
    fun textMapHoldsTheDownloadedSheetAndFallsBackToTheCallersText() {
        val fileName = "My_Strings_Data.xlsx"
        // The sheet's address comes from the system options the server returns.
        val sheetUrl = runBlocking { repository.getSystemOptionAPI(SystemOptionRequest()) }!!.data!!.language_file!!
        // Downloads into internal storage under fileName, the same name
        // readXlsxFileFromInternalStorage reads next.
        SplashViewModel(repository, SavedStateHandle(), context.resources)
            .DownloadInInternalStorage(context, sheetUrl, fileName)
        Constants.readXlsxFileFromInternalStorage(context, fileName)
        try {
            // The key is spelled as the sheet has it; "x" is not returned because the key has
            // English text.
            assertEquals("Something went wrong. Please try again.", Constants.getStringFromMap("somthing_went_wrong", "x"))
            assertEquals("Fallback", Constants.getStringFromMap("no_such_key", "Fallback"))
            // The sheet's Arabic column is empty: an empty entry falls back as a missing one does.
            Constants.addDataInMap("ar")
            assertEquals("Fallback", Constants.getStringFromMap("somthing_went_wrong", "Fallback"))
        } finally {
            // The map is process-wide, so going back to "en" keeps later tests from reading the
            // empty Arabic column.
            Constants.addDataInMap("en")
        }
    }

    @Test
    fun aSheetRowWithMissingCellsKeepsEachTextInItsColumnAndTakesNoneFromTheRowAbove() {
        val fileName = "Rows_With_Gaps.xlsx"
        XSSFWorkbook().use { book ->
            val sheet = book.createSheet()
            // The second row leaves its en cell unset and stops before fr, so both an inner gap
            // and a short row are read.
            listOf(listOf("key", "en", "ar", "fr"), listOf("first_row", "First", "Awal", "Premier"), listOf("second_row", null, "Thani"))
                .forEachIndexed { r, cells -> sheet.createRow(r).let { row -> cells.forEachIndexed { c, text -> text?.let { row.createCell(c).setCellValue(it) } } } }
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use { book.write(it) }
        }
        Constants.readXlsxFileFromInternalStorage(context, fileName)
        // single fails if no entry, or more than one, has that key.
        val second = Constants.excelData.value!!.single { it.key == "second_row" }
        // Missing cells read as "", not as "First" or "Premier" from the row above.
        assertEquals(listOf("", "Thani", ""), listOf(second.en, second.ar, second.fr))
    }
}
