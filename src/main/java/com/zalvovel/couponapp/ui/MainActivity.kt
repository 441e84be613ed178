/*
 * Hosts the whole Compose UI in a single activity: it creates the screen view models, sets up the
 * session and map rendering, and sends notification and shortcut intents to the right screens. A
 * launch intent with extras is kept in notificationIntent and handed, with the shortcut flag, to
 * the root composable. Intents that arrive later reach a listener registered inside setContent,
 * which reads the screenType extra and calls the navigation actions. onStart clears the activity
 * intent after logging it. The class also offers a location-services prompt, an app token builder
 * and a language update on configuration change.
 */
package com.zalvovel.couponapp.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.icu.util.Calendar
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.core.util.Consumer
import androidx.navigation.compose.rememberNavController
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.TableBookScreen.TableBookScreenViewModel
import com.zalvovel.couponapp.ui.homeScreen.HomeScreenViewModel
import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.TableBookingDetailViewModel
import com.zalvovel.couponapp.ui.tableBookingHome.TableBookingHomeViewModel
import com.zalvovel.couponapp.util.Constants
import com.google.android.gms.maps.MapsInitializer
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    /**
     * Each delegate creates its view model lazily on first access and scopes it to this activity,
     * so the same instance survives configuration changes and is shared by every screen it is
     * passed to.
     */
    internal val restaurantViewModel: RestaurantViewModel by viewModels()
    private val tableBookingViewModel : TableBookScreenViewModel by viewModels()
    private val myBookingsViewModel :MyBookingsViewModel by viewModels()
    private val homeScreenViewModel : HomeScreenViewModel by viewModels()
    private val tableBookingHomeViewModel : TableBookingHomeViewModel by viewModels()
    private val tableBookingDetailViewModel : TableBookingDetailViewModel by viewModels()
    private val handler: Handler
    /**
     * Set only in onCreate and read once, when the root composable is built.
     */
    private var isShortcutClicked :Boolean = false
    /**
     * Assigned only when showLocationAlert runs, which is why onDestroy checks isInitialized
     * before dismissing it.
     */
    private lateinit var dialog : AlertDialog
    /**
     * Holds the latest intent that carried extras; onCreate, the new-intent listener and
     * onNewIntent all overwrite it.
     */
    var notificationIntent: Intent? = null

    init {
        handler = Handler(Looper.getMainLooper())
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent, so the session is set up before any screen composes.
        SessionManager.init(context = this)
            // Asks for the latest map renderer; the callback logs which renderer was actually
            // chosen.
            MapsInitializer.initialize(this, MapsInitializer.Renderer.LATEST) { renderer ->
                Log.e("Maps initialized", "method: ${renderer.name}")
            }

        // Only a launch intent with extras is kept, so a plain launcher start leaves
        // notificationIntent null and the shortcut flag false.
        if(intent!=null){
            if(intent.extras!=null) {
                notificationIntent = intent
                // A launcher shortcut's intent carries the "shortcut" extra (res/xml/shortcuts.xml).
                isShortcutClicked = intent.hasExtra("shortcut")
                Log.e("onCreate", "onCreate Called")
                val bundle = intent.extras
                // The !! holds because extras was checked for null just above; each key and value
                // is only logged.
                for (key in bundle!!.keySet()) {
                    val value = bundle.get(key)
                    Log.e("Notification Extra", "Key Value: ${key}: $value")
                    println("${key}:${value}")
                }
            }
        }


        // Called before setContent so the first frame already draws behind the system bars.
        enableEdgeToEdge()


        setContent {
            Log.e("it.action","setContent Called")
            // Both are remembered, so recomposition keeps the same controller, and
            // navigationActions is rebuilt only if the controller changes.
            val navController = rememberNavController()

            // A NavigationActions instance that knows how to navigate between top-level screens.
            val navigationActions =
                remember(navController) { Zalvovel20NavigationActions(navController) }

            //Handling Notification Event
            DisposableEffect(Unit) {
                Log.e("On DisposableEffect","inside DisposableEffect")
                // The effect key is Unit, so the listener is registered once for the life of this
                // composition and removed in onDispose, which keeps listeners from piling up.
                val listener = Consumer<Intent> {
                    Log.e("Notification data ", "Disposable Effect - $it")
                    val bundle = it.extras
                    if(bundle !=null){
                        notificationIntent = it
                        for (key in bundle.keySet()) {
                            val value = bundle.get(key)
                            Log.e("Notification Extra", "Key Value: ${key}: $value")
                            println("${key}:${value}")
                        }
                        // Empty fallback, so a missing restaurant_order_id is passed on as an
                        // empty string.
                        var itemId = ""
                        Log.e("Check contains", "${bundle.containsKey("item_id")}")
                        // Navigation depends only on screenType; an unknown value, or a bundle
                        // without it, stores the intent but does not navigate.
                        if (bundle.containsKey("screenType")) {
                            val screenType = bundle.getString("screenType")
                            Log.e("screenType=", ""+screenType)
                            if (screenType != null) {
                                when(screenType){
                                    "restaurant_order_id"->{
                                        val orderId = bundle.getString("restaurant_order_id")
                                        restaurantViewModel.getOrderAndPaymentId(orderId ?: itemId, null)
                                        Log.e("restaurant_order_id", "====___" + orderId)
                                        navigationActions.navigateToTrackOrder(true, false, "true")
                                    }

                                    "table_booking_id"->{
                                        // booking_status chooses the tab index. For example,
                                        // "confirmed" gives 1, while "honored" and "no_show" both
                                        // give 3. A missing or unknown status gives 0.
                                        itemId = bundle.getString("booking_status") ?: ""
                                        var TableBookingItemType = 0

                                        //confirmed, cancelled, honored, no_show
                                        when(itemId){
                                            "confirmed"->TableBookingItemType=1
                                            "cancelled"->TableBookingItemType = 2
                                            "honored"->TableBookingItemType=3
                                            "no_show"->TableBookingItemType=3
                                            else->TableBookingItemType=0
                                        }
                                        navigationActions.navigateToMyBookingScreen(false,TableBookingItemType)
                                    }

                                    "voucher_id"->{
                                        navigationActions.navigateToMyVoucherScreen(false)
                                    }

                                    "coupon_id"->{
                                        // getString returns null for a missing key, and toString()
                                        // then turns it into the text "null" instead of failing.
                                        val restaurantId = bundle.getString("restaurant_id")
                                        val couponId = bundle.getString("coupon_id")
                                        navigationActions.navigateToNotificationScreen(restaurantId.toString(),couponId.toString())
                                    }

                                    "general"->{
                                        navigationActions.navigateToNotificationScreen("id","id")
                                    }

                                }
                            }
                        }

                    }
                }

                // ComponentActivity calls this listener from super.onNewIntent, so onNewIntent
                // below triggers the routing above without parsing screenType itself.
                addOnNewIntentListener(listener)
                onDispose { removeOnNewIntentListener(listener) }
            }



            // notificationIntent is a plain property rather than Compose state, so the value
            // passed here is the one read when this lambda last ran; later assignments alone do
            // not recompose.
            Zalvovel20App(
                restaurantViewModel,
                tableBookingViewModel,
                myBookingsViewModel,
                homeScreenViewModel,
                tableBookingHomeViewModel,
                tableBookingDetailViewModel,
                notificationIntent,
                navController,
                navigationActions,
                isShortcutClicked
            )
            Constants.appToken
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("onResume","onResume Called")
        Log.e("Locale.getDefault().language", "Locale:${Locale.getDefault().language}")
    }

    /**
     * Checks only the GPS provider, so network-based location being on does not stop the prompt.
     */
    fun checkLocationEnabledOrNot() {
        val lm = getSystemService(LOCATION_SERVICE) as LocationManager
        val gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!gps_enabled) {
            // notify user
            val title = getString(R.string.dialog_title_app_name)
            val message = getString(R.string.enable_location_service)
            showLocationAlert(
                this,
                title,
                message
            )
        }
    }

    /**
     * The dialog cannot be cancelled by tapping outside or pressing back, so the user has to pick
     * Settings or Cancel. It is stored in dialog so that onDestroy can close it.
     */
    private fun showLocationAlert(context: Context, title: String, msg: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setMessage(msg)
        builder.setPositiveButton("Settings") { dialogInterface, _ ->
            dialogInterface.dismiss()
            startActivity(
                Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                )
            )
        }
        builder.setNegativeButton("Cancel") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.setCancelable(false)
        dialog = builder.create()
        dialog.show()
    }


    /**
     * super.onNewIntent must stay first, because it dispatches to the listener registered in
     * setContent, which does the navigation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("onNewIntent","OnNewIntent Called")
        Log.e("onNewIntent","onNewIntent Called")
        if(intent!=null){
            if(intent.extras!=null) {
                notificationIntent = intent
                val bundle = intent.extras
                for (key in bundle!!.keySet()) {
                    val value = bundle.get(key)
                    Log.e("Notification Extra", "Key Value: ${key}: $value")
                    println("${key}:${value}")
                }
            }
        }

        if (intent != null) {
            // This action is only logged; nothing else happens for it.
            if(intent.action == "actions.intent.CREATE_MESSAGE"){
                Log.e("CREATE_MESSAGE", "CREATE_MESSAGE - New Intent")
            }
        }
    }

    /**
     * Runs on every start, including a return from the background. Each time it logs the data URI
     * and extras of whatever intent is current.
     */
    override fun onStart() {
        super.onStart()
        Log.e("onStart","onStart Called")
        val intent = intent
        if (intent != null) {
            val uri = intent.data
            if(uri!=null)
                Log.e("Notification data", "onStart " + uri)
        }

    if (intent != null) {
        val extras = intent.extras
        if (extras != null) {
            Log.e("Notification Extras", "onStart " + extras)
        }
    }
        // Clearing the intent means a later onStart has nothing left to log from the launch
        // intent.
        setIntent(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("onDestroy","onDestroy Called")

        // Dismissing the dialog here keeps a showing dialog from outliving its window. Any failure
        // is logged and not rethrown.
        try {
            if (::dialog.isInitialized) {
                dialog.dismiss()
                Log.e("Dismiss Dialog","Success")
            }
        } catch (e: Exception) {
            Log.e("Dismiss Dialog","Error- $e")
        }
    }

    fun setAppToken() {
        // Both formatters use the default locale. For 15 March 2024 they give "1503" and "2024",
        // which become "24", "1503" and "20", producing "1_24150320_3.2.1_45_5".
        val simpleDateFormat = SimpleDateFormat("ddMM")
        val simpleDateFormatYear = SimpleDateFormat("yyyy")
        val cal = Calendar.getInstance()
        val year = simpleDateFormatYear.format(cal.time)
        val monthAndDay = simpleDateFormat.format(cal.time)
        val underScore = "_"
        // The substrings assume the formatted year has four digits.
        val yearLast2Digits = year.substring(2, 4)
        val yearFirst2Digits = year.substring(0, 2)
        val appVersion = "1_" + yearLast2Digits + monthAndDay + yearFirst2Digits +
                underScore + "3.2.1_45_" + "5"
        Log.e("app Token", appVersion)
        val data = appVersion.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the encoded token on one line, so it can be stored in
        // Constants.BASE64_TOKEN as a single value.
        val base64Token = Base64.encodeToString(data, Base64.NO_WRAP)
        Constants.BASE64_TOKEN = base64Token
        Log.e("Base64 app Token", base64Token)
    }

    /**
     * Runs only for configuration changes the activity handles itself; any other change recreates
     * it. It passes the primary locale's language code, such as "en", to Constants.addDataInMap.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        var currentLanguage = newConfig.locales[0].language
        Constants.addDataInMap(currentLanguage)
        Log.e("Locale","locale:: Current Language: ${newConfig.locales[0].getLanguage()}")
    }

}

@Composable
fun RequestNotificationPermissionDialog() {

}
