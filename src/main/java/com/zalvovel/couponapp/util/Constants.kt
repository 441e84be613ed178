/*
 * Holds app-wide constants and shared mutable state, plus helpers for connectivity, location and
 * geocoding, image addresses, store links, request tokens, translations and in-app reviews.
 * Location moves from getCurrentLocation, which stores the last known fix in the companion's
 * fields, to setAddressData, which geocodes it on a worker thread through getAddressByLatLng,
 * saves the result in SessionManager and calls back on the main thread. getAddressByPlaceId
 * reaches the same geocoding through a place's coordinates. Translations move from
 * readXlsxFileFromInternalStorage into excelData and then, for one language at a time, into hMap.
 * getStringFromMap reads hMap, so it returns only its defaults until the sheet has been loaded.
 */
package com.zalvovel.couponapp.util

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.util.Log
import android.widget.Toast

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.mixpanel.UserEventTrackParam
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.LanguageData
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.network.NetworkModule
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.play.core.review.ReviewManager

import java.io.IOException
import java.net.URI
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.apache.poi.ss.usermodel.WorkbookFactory

/**
 * Used only through its nested object and companion; an instance holds no state of its own.
 */
class Constants {

    /** The home screen's analytics events. */
    object Mixpanel_Event {
        const val HOME_VIEWED = "Home Viewed"
        /**
         * Property key sent with HOME_VIEWED, so a view on start can be told from a view on
         * resume.
         */
        const val IS_ON_START = "is_on_start"

        /** A view of home: on its start (isOnStart) or on its resume. */
        fun trackMixpanelHomeEventViewed(mixpanelManager: MixpanelManager, context: Context, isOnStart: Boolean) {
            // The user id is read with a safe call, so a guest sends null for it.
            mixpanelManager.trackEvent(
                HOME_VIEWED,
                mapOf(UserEventTrackParam.USER_ID to SessionManager.user?.id, IS_ON_START to isOnStart)
            )
        }

        /** Records the add-to-cart timer started when home started, with the time spent so far. */
        fun trackMixpanelHomeEventTimed(mixpanelManager: MixpanelManager, context: Context) {
            // Sends the MIXPANEL_ADD_TO_CART_EVENT name with the user id as its one property, null
            // for a guest.
            mixpanelManager.trackEvent(
                MIXPANEL_ADD_TO_CART_EVENT,
                mapOf(UserEventTrackParam.USER_ID to SessionManager.user?.id)
            )
        }
    }

    companion object{
        /**
         * Replaced by getAppToken each time a token is built without error; if building throws,
         * the value held here is returned unchanged.
         */
        var BASE64_TOKEN = "MV8yNDI2MDQyMF8xLjBfMV8x"
        var APP_TOKEN = "0_20240302_1_1"
        const val APP_TOKEN_KEY = "Apptoken"
        /*Server Configs*/
        const val BASE_URL = "https://appapi.couponapp.example/v5/"
        const val API_VERSION = "5"
        const val API_END_POINT_VERSION = "v5"
        /*Server Configs*/
        const val IS_ENCRYPTION_ACTIVE_KEY = "isEncryptionActive"
        const val ENCRYPTED_DATA_KEY = "encryptedData"
        /*mix panel environments */
        const val MIX_PANEL_ENVIRONMENT = "PRODUCTION"
        /** The screen whose analytics are live; home tracks its events only while this is "Home". */
        var MIXPANEL_EVENT_NAME = "Home"
        /** Timed from home's start until it stops. */
        const val MIXPANEL_ADD_TO_CART_EVENT = "Home To Add To Cart"
        /*mix panel environments */

        /*Google maps */
        var currentLocation: Location? = null
        /**
         * Written together with currentLocation by getCurrentLocation's success listener, and null
         * until a fix has been read there.
         */
        var currentLatitude : Double?= null
        var currentLongitude : Double?= null
        var IS_NEW_USER = 0
        /*Google maps */

        /*Intent keys*/
        const val LANGUAGE_ID_KEY = "language ID"
        const val LAT_KEY = "Lat"
        const val LONG_KEY = "long"
        /*Intent keys*/

        /*Reward Point Type*/
        const val REWARD_TYPE_CREDIT = "credit"
        const val REWARD_TYPE_DEBIT = "debit"
        /*Reward Point Type*/

        /*Order Modes*/
        const val ORDER_MODE_DINEIN = "dine_in"
        const val ORDER_MODE_PICKUP = "pick_up"
        /*Order Modes*/

        /*Push Notifications*/
        const val NOTIFICATION_SCREEN_TYPE_GENERAL = "general"
        const val NOTIFICATION_SCREEN_TYPE_TABLE_BOOKING = "table_booking_id"
        const val NOTIFICATION_SCREEN_TYPE_RESTAURANT_ORDER = "restaurant_order_id"
        const val NOTIFICATION_SCREEN_TYPE_COUPON = "coupon_id"
        const val NOTIFICATION_SCREEN_TYPE_VOUCHER = "voucher_id"
        const val NOTIFICATION_ALL_CUSTOMERS = "ZALVOVEL_ALL_CUSTOMERS"
        const val NOTIFICATION_GENERAL_DEV = "ZALVOVEL_GENERAL_NOTIFICATIONS_DEV"
        const val NOTIFICATION_GENERAL_LIVE = "ZALVOVEL_GENERAL_NOTIFICATIONS"
        const val NOTIFICATION_COUNTRY_BASED = "ZALVOVEL_COUNTRY_BASED"
        const val NOTIFICATION_USER = "ZALVOVEL_USER"
        const val NOTIFICATION_TOPIC_USER_DEV = "NOTIFICATIONS_DEV"
        const val NOTIFICATION_TOPIC_USER_LIVE = "NOTIFICATIONS"
        const val SUBSCRIBE_TO_TOPIC_NOTIFICATION_LIVE = true
        /*Push Notifications*/

        /*Social Login Types*/
        const val SOCIAL_LOGIN_TYPE_FACEBOOK = "facebook"
        const val SOCIAL_LOGIN_TYPE_GOOGLE = "google"
        /*Social Login Types*/

        /*Permision*/
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        /*Permision*/

        /*Network Error Message Keys*/
        const val CONNECTION_LOST_UNKNOWN_HOST = "Please try again since the network connection was lost"
        /*Network Error Message Keys*/

        /*URLs*/
        const val TERMS_URL = "https://couponapp.example/terms-conditions-app/"
        const val PRIVACY_URL = "https://couponapp.example/privacy-policy-app/"
        const val CANCEL_POLICY_URL = "https://couponapp.example/cancel-refund-policy/"
        const val ABOUT_US_URL = "https://couponapp.example/about-us/"
        const val HELP_URL = "https://couponapp.example/app-help/"
        /*URLs*/

        /*API Call Handler*/
        var USER_ID: String = ""
        var isEncrypted: Boolean = false
        var isEncryptionRequestNeeded: Boolean = false
        /*API Call Handler*/

        var RESTAURANT_DATA: Resource<GetRestaurantDetailResponse>? = null
        /** The menu item picked for customisation; cleared when a dish's customisation opens. */
        var selectedRawItem: MenuItem? = null

        /*Booking Status*/
        const val BOOKING_STATUS_HONOURED = "honored"
        const val BOOKING_STATUS_NO_SHOW = "no_show"
        /*Booking Status*/

        /*Booking Tip Types*/
        const val TIP_TYPE_ONE = "1"
        const val TIP_TYPE_ZERO_AMOUNT = "0"
        const val TIP_PERCENTAGE = "%"
        /*Booking Tip Types*/

        /*Home Default Tab */
        var HOME_DEFAULT_TAB = -1
        /*Home Default Tab */

        /*Menu Item Types*/
        const val TYPE_EGG = "Egg"
        const val TYPE_VEG = "Veg"
        const val TYPE_NON_VEG = "Non-Veg"
        const val TYPE_NON_VEGETARIAN = "non-vegetarian"
        const val TYPE_VEGETARIAN = "vegetarian"
        const val TYPE_VEGAN = "vegan"
        const val TYPE_SEA_FOOD = "Sea-Food"
        const val TYPE_SWAMINARAYAN = "Swaminarayan"
        const val TYPE_LACTOSE_FREE = "Lactose free"
        const val TYPE_HALAL = "Halal"
        const val TYPE_MEXICAN = "Mexican"
        /*Menu Item Types*/

        /*Alternate Icons*/
        const val ALTERNATE_ICON_DEFAULT = "AppIconDefault"
        const val ALTERNATE_ICON_CHRISTMAS = "AppIcon_Xmas"
        const val ALTERNATE_ICON_NEW_YEAR = "AppIcon_New_Year"
        /*Alternate Icons*/

        /*Fonts*/
        val book = FontFamily(Font(R.font.proxima_nova_regular))
        val semiBold = FontFamily(Font(R.font.proxima_nova_semibold))
        /*Fonts*/

        /*Translation Code*/
        var excelData = MutableLiveData<List<LanguageData>>()
        /**
         * Filled by addDataInMap for one language code and read by getStringFromMap. Entries are
         * only added or replaced, never removed, so after a language switch any key the new
         * language lacks keeps the previous language's text.
         */
        val hMap: MutableMap<String, String> = HashMap()
        /*Translation Code*/

        /*Method to Check Internet Connection*/
        fun isNetworkAvailable(context: Context): Boolean {
            // Looks only at the active network. A missing network or missing capabilities give
            // false. Wi-Fi, cellular, Ethernet or Bluetooth transport gives true, and any other
            // transport gives false. A matching transport alone does not show that the internet is
            // reachable, since no internet or validated capability is checked.
            try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork ?: return false
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
                return when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                    else -> false
                }
            } catch (e: Exception) {
                Log.e("Check Internet", "Check Internet Exception:: $e")
                // Any exception is logged and the network reported as available, so callers go on
                // with their request.
                return true
            }

        }

        /** A user is signed in (a guest is not). */
        fun isUserLogin(context: Context): Boolean {
            // SessionManager is initialised with the context first, so this check does not rely on
            // an earlier init call.
            SessionManager.init(context)
            return SessionManager.getUser() != null
        }

        /**
         * An image's address: an absolute URL as it is, a path against the API's address, and ""
         * for no image.
         */
        fun getCompleteImageUrl(image: String?): String {
            // Null and empty both give "", so callers get a string in every case.
            if (image.isNullOrEmpty()) return ""
            if (image.startsWith("http://") || image.startsWith("https://")) return image
            // Standard URI resolution applies. A path such as uploads/a.png is appended after the
            // last slash of the base address's path, while one starting with / replaces the base's
            // whole path.
            return URI(NetworkModule.baseUrl()).resolve(image).toString()
        }

        fun hasLocationPermission(context: Context): Boolean {
            // Every permission in the array must be granted, and the loop returns false at the
            // first one that is not, so an app holding only coarse location gets false.
            permissions.forEach {
                if (ContextCompat.checkSelfPermission(
                        context,
                        it
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
            return true
        }

        /**
         * Reads the fused provider's cached last location rather than asking for a new fix, so a
         * device with no recent fix makes the callback get false. The callback gets true only
         * after the address has also been geocoded and stored; every failure path passes false.
         */
        fun getCurrentLocation(
            context: Context,
            callback: (Boolean) -> Unit
        ) {
            try {
                val fusedLocationClient: FusedLocationProviderClient
                fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
                fusedLocationClient.lastLocation
                    .addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            Log.e("getCurrentLocation", "Success")
                            currentLocation = location
                            // When the location is null these fields keep their earlier values,
                            // since they are written only here.
                            currentLatitude = location?.latitude
                            currentLongitude = location?.longitude

                            // setAddressData runs this callback on the main thread through
                            // MainScope, so callers may touch UI in it.
                            setAddressData(context) {
                                callback(it)
                            }

                        } else {
                            callback(false)
                            Log.e("getCurrentLocation", "Fail")
                        }
                    }
                    .addOnFailureListener {
                        Log.e("getCurrentLocation", "Fail ${it.toString()}")
                        it.printStackTrace()
                        callback(false)
                    }

            } catch (e: Exception) {
                Log.e("Location Exception", "$e")
                callback(false)
            }

        }

        /**
         * Geocodes currentLocation, splits the first address line at commas, saves an AddressData
         * in SessionManager and then reports through callback. If currentLocation is null when the
         * thread runs, the let block is skipped and callback is never called.
         */
        private fun setAddressData(
            context: Context,
            callback: (Boolean) -> Unit
        ) {
            try {
                // The lookup runs on a background thread: below API 33 the geocoder call in
                // getAddressByLatLng blocks until the address comes back.
                Thread {
                    currentLocation?.let {
                        Constants.getAddressByLatLng(
                            context,
                            latitude = it.latitude,
                            longitude = it.longitude,
                            onAddressFound = { address,
                                               latitude,  longitude ,
                                               countryName, adminArea,
                                               locality, postalCode ->
                                var address1 = address
                                var addressPart1 = ""
                                var addressPart2 = ""
                                if(address.isNotEmpty()) {
                                    // Only the first two comma parts are kept. For example, "12
                                    // Main St, Springfield, IL" gives part 1 "12 Main St" and part
                                    // 2 " Springfield" with its leading space; a line with no
                                    // comma leaves part 2 as "".
                                    val addressParts = address.split(",")
                                    addressPart2 = addressParts.getOrElse(1) { "" }
                                    addressPart1 =  addressParts[0]
                                }
                                else{
                                    address1 = ""
                                }

                                SessionManager.setAddressData(
                                    AddressData(
                                        address1,
                                        if(latitude.isNotEmpty()) latitude else  "",
                                        if(longitude.isNotEmpty()) longitude else  "",
                                        if(countryName.isNotEmpty()) countryName else  "",
                                        addressPart1,
                                        if(locality.isNotEmpty()) locality else  "",
                                        if(postalCode.isNotEmpty()) postalCode else  "",
                                        addressPart2
                                    )
                                )
                                Log.e("SessionManager.addressData ", "Success")
                                MainScope().launch {
                                    // MainScope moves the result to the main thread, since the
                                    // geocoding ran on the worker thread started below.
                                    callback(true)

                                }

                            },
                            onError = {
                                Log.e("SessionManager.addressData ", "exception $it")
                                MainScope().launch {
                                    // The toast needs the main thread, which is why the error path
                                    // also goes through MainScope; a null message shows an empty
                                    // toast.
                                    Toast.makeText(context, it.message ?: "", Toast.LENGTH_SHORT).show()
                                    callback(false)
                                }
                            })
                    }
                }.start()
            }
            catch (e:Exception){
                // Only failures in building or starting the thread land here. Exceptions thrown
                // inside the thread are not caught by this block.
                Log.e("SessionManager.setAddressData ", "exception $e")
            }
        }

        /**
         * Passes seven strings to onAddressFound in this order: the first address line, the
         * latitude and longitude as text, the country name, the admin area, the locality and the
         * postal code. Any missing part becomes "". The default callbacks only log.
         */
        fun getAddressByLatLng(
            context: Context,
            latitude: Double,
            longitude: Double,
            onAddressFound: (String, String, String, String,  String, String, String) -> Unit = {
                address, lat, long,countryCode, countryName,locality,  cityName ->
                Log.e("Location Address","$address")
            },
            onError: (Exception) -> Unit = {

                Log.e("getAddressByLatLng","getAddressByLatLng onError:$it")
            }
        ){

            // API 33 added the listener form of getFromLocation, which returns at once and reports
            // through the listener; older versions use the blocking call in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                try {
                    val geocoder = Geocoder(context, Locale.getDefault())
                    // At most one result is requested, and only the first is used. An empty list
                    // goes to onError.
                    geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
                        override fun onError(errorMessage: String?) {
                            onError(IOException(errorMessage))
                        }

                        override fun onGeocode(addresses: MutableList<Address>) {
                            addresses?.firstOrNull()?.let { address ->
                                val fullAddress = address.getAddressLine(0) ?: ""
                                // Double.toString gives plain decimal text, so a latitude of
                                // 51.5074 becomes "51.5074".
                                val lat = latitude.toString() ?: ""
                                val long = longitude.toString() ?: ""
                                // countryCode receives the country name and countryName receives
                                // the admin area, and callers get them in that order.
                                val countryCode = address.countryName  ?: ""
                                val countryName = address.adminArea ?: ""
                                val locality = address.locality ?: ""
                                val postalCode = address.postalCode ?: ""
                                // Invoke callback with all the address details
                                onAddressFound(
                                    fullAddress,lat,long,countryCode, countryName,locality,postalCode,

                                )

                            } ?: onError(IOException("No address found"))
                        }
                    })
                } catch (e: Exception) {
                    Log.e("Geocoder >=Tiramisu Exception:","$e")
                    onError(e)
                }
            }
            else {
                try {
                    // Below API 33 this call blocks until the geocoder answers, so it belongs off
                    // the main thread, as in setAddressData. A null result is treated as an empty
                    // list, which then goes to onError.
                    val addresses = @Suppress("DEPRECATION")
                    Geocoder(context, Locale.getDefault()).getFromLocation(
                        latitude,
                        longitude,
                        1
                    ) ?: mutableListOf<Address>()
                    addresses?.firstOrNull()?.let { address ->
                        val fullAddress = address.getAddressLine(0) ?: ""
                        val lat = latitude.toString() ?: ""
                        val long = longitude.toString() ?: ""
                        val countryCode = address.countryName ?: ""
                        val countryName = address.adminArea ?: ""
                        val locality = address.locality ?: ""
                        val postalCode = address.postalCode ?: ""

                        onAddressFound(
                            fullAddress,lat,long,countryCode, countryName,locality,postalCode
                        )
                    } ?: onError(IOException("No address found"))
                } catch (e: Exception) {
                    Log.e("Geocoder Exception:","$e")
                    // Geocoder failures, such as an IOException when the service cannot be
                    // reached, come here. So does any exception thrown by onAddressFound, since in
                    // this branch it runs inside the try.
                    onError(e)
                }
            }
        }

        /**
         * Fetches only the place's ID, name and coordinates, then geocodes the coordinates, so the
         * address text comes from getAddressByLatLng rather than from the place record. If the
         * place has no coordinates, neither callback is called.
         */
        fun getAddressByPlaceId(
            context: Context,
            placesClient: PlacesClient,
            placeId: String,
            onAddressFound: (String, String, String, String, String,  String, String) -> Unit = {
                    address,lat, long, countryCode, countryName,locality,  cityName ->
                Log.e("Location Address","$address")
            },
            onError: (Exception) -> Unit = {
                Log.e("Places Exception:","Places Exception:$it")
            }
        ){
        val placeFields = listOf(Place.Field.ID, Place.Field.NAME,
            Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.newInstance(placeId, placeFields)
        placesClient.fetchPlace(request)
            .addOnSuccessListener { response: FetchPlaceResponse ->
                val place = response.place
                val latLng = place.latLng
                latLng?.let{
                    Constants.getAddressByLatLng(context,latitude = it.latitude,longitude=it.longitude, onAddressFound = onAddressFound, onError = onError)
                }
            }.addOnFailureListener { exception: Exception? ->
                if (exception is ApiException) {
                    Log.e("TAG", "Place not found: " + exception.message)
                }
                // ApiException only gets an extra log line. Every failure, a place that was not
                // found included, is passed on to onError.
                onError(exception!!)
            }
        }

        /**
         * Tries the store app's market link first. When no activity can handle it, the same
         * listing opens through its web address instead.
         */
        fun redirectToPlayStore(context: Context) {
            val packageName: String = context.getPackageName()
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }


        /* * Base 64 Generation*/
        fun getAppToken():String{
            try {
                  var dateformat = SimpleDateFormat("ddMM")
                  var yearFormat = SimpleDateFormat("yyyy")

                val c = android.icu.util.Calendar.getInstance()
                yearFormat.format(c.time)
                dateformat.format(c.time)

                val currentDate: LocalDate
                // LocalDate.toString gives ISO yyyy-MM-dd, so the substrings below take fixed
                // positions: 0 to 4 for the year, 5 to 7 for the month and 8 to 10 for the day.
                currentDate = LocalDate.now()
                val year = currentDate.toString().substring(0, 4)
                val month = currentDate.toString().substring(5, 7)
                val day = currentDate.toString().substring(8, 10)
                Log.e(
                    "app Token",
                    "year -> $year, month-> $month,day-> $day"
                );
                val year1 = currentDate.toString().substring(2, 4)
                val day1 = currentDate.toString().substring(8, 10)
                val month1 = currentDate.toString().substring(5, 7)

                val year2 = currentDate.toString().substring(0, 2)

                // The date parts are reordered as two-digit year, day, month and then the century
                // digits. For 5 March 2024, "2024-03-05" gives "1_24050320_3.2.1_45_5" before
                // encoding.
                val code = "1_" + year1 + day1 + month1 + year2 + "_3.2.1_45_5"
                Log.e("app Token", code);
                val bytes = code.toByteArray(StandardCharsets.UTF_8)
                // NO_WRAP keeps the encoded token on one line with no trailing newline.
                val code_64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
                BASE64_TOKEN = code_64
                Log.e("Base64 app Token", code_64)
            } catch (e: java.lang.Exception) {
                Log.e("Base64 app Token", "Token Generation error::$e")
            }
            return BASE64_TOKEN
        }
        /** Base 64 Generation*/

        /** A fresh app token: each read makes today's token (getAppToken). */
        val appToken: String
            /**
             * A property named appToken would compile to a JVM getter named getAppToken(), which
             * would clash with the function above; JvmName gives the getter another name.
             */
            @JvmName("appTokenValue") get() = getAppToken()

        /**
         * Loads translation rows from an XLSX file in the app's internal storage into excelData
         * and then fills hMap for the device language. The first row is taken as the header. Each
         * later row becomes one LanguageData built from its key, en, ar and fr columns.
         */
        fun readXlsxFileFromInternalStorage(context: Context, fileName: String) {
            val languageDataList = mutableListOf<LanguageData>()
            try {
                // Open the XLSX file from internal storage
                context.openFileInput(fileName).use { inputStream ->
                    val workbook = WorkbookFactory.create(inputStream)
                    // Only the first sheet is read.
                    val sheet = workbook.getSheetAt(0)

                    // Read headers from the first row
                    val headers = mutableListOf<String>()
                    var keyPart = "";
                    var enPart = ""
                    var arPart = ""
                    var frPart = "";
                    for (row in sheet) {
                        // The first row the sheet yields becomes the header, and its cell count
                        // sets how many columns of each later row are read.
                        if (headers.isEmpty()) {
                            for (cell in row) {
                                headers.add(cell.toString())
                            }
                        } else {
                            val languageData = LanguageData()
                            // Each row starts empty, so a missing cell never takes the row
                            // above's text.
                            keyPart = ""; enPart = ""; arPart = ""; frPart = ""
                            // A row holds only the cells that have content, so each cell is placed
                            // by its own column index, not by its position in the row.
                            for ((index, cell) in row.map { it.columnIndex to it }) {
                                // Columns at or past the header's cell count are skipped, and
                                // every column from 3 on goes to fr. With four header cells,
                                // column 3 is fr and column 4 is ignored. With five, column 4 also
                                // writes fr and replaces column 3's text.
                                if (index < headers.size) {
                                    when (index) {
                                        0 -> keyPart = cell.toString()
                                        1 -> enPart = cell.toString()
                                        2 -> arPart = cell.toString()
                                        else -> frPart = cell.toString()
                                    }
                                }
                            }
                            // The constructor takes key, en, ar, fr, the sheet's column order.
                            val row1 = LanguageData(keyPart, enPart, arPart, frPart)
                            languageDataList.add(row1)
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The list is published even when reading failed part way, holding the rows read
            // before the exception. LiveData's value setter must run on the main thread, so this
            // function must be called there.
            excelData?.apply {
                value = languageDataList
            }
            val deviceLanguage = Locale.getDefault().language
            // Fills hMap for the device's current language straight after loading.
            addDataInMap(deviceLanguage)

        }

        /**
         * Copies the chosen language's column into hMap for every row whose key and text are both
         * non-null. Only "ar", "en" and "fr" are handled; any other code leaves hMap unchanged.
         * Nothing happens while excelData has no value.
         */
        fun addDataInMap(langCode: String) {
            excelData.value?.forEach {
                when (langCode) {
                    "ar" -> {
                        if (it.key != null && it.ar != null) {
                            hMap[it.key!!] = it.ar!!
                        }
                    }

                    "en" -> {
                        if (it.key != null && it.en != null) {
                            hMap[it.key!!] = it.en!!
                        }
                    }

                    "fr" -> {
                        if (it.key != null && it.fr != null) {
                            hMap[it.key!!] = it.fr!!
                        }
                    }

                    else -> {

                    }
                }
            }
        }

        fun getStringFromMap(key: String, defaultValue: String): String {
            val text = hMap.get(key)
            // An empty entry counts as missing and gives defaultValue. The loader stores "" for an
            // empty sheet cell, so such a cell falls back to the default here.
            if (text.isNullOrEmpty()) {
                return defaultValue
            } else {
                return text
            }
        }

        /**
         * Searches excelData directly instead of hMap, so it serves any of the three languages
         * without refilling the map. The first row with a matching key wins. A null column comes
         * back as the text "null", and an empty cell comes back as "" rather than str.
         */
        fun getStringValue(strKey: String,str: String,deviceLanguage: String):String{
            var strText = str
            Log.d("JORDAN", "exceldata -> ${excelData.value.toString()}")
            if (excelData.value.isNullOrEmpty()) {
                Log.d("JORDAN", "str 3rd-> $str")
                return strText
            } else {
                Log.d("JORDAN", "not empty")
                var a = excelData.value?.find {
                    it.key == strKey
                }
                if (a != null) {
                    Log.d("JORDAN", "a not empty")
                    when (deviceLanguage) {
                        "en" -> {
                            Log.d("JORDAN", "en ${a?.en}")
                            return a?.en.toString()
                        }

                        "ar" -> {
                            Log.d("JORDAN", "ar ${a?.ar}")
                            return a?.ar.toString()
                        }

                        "fr" -> {
                            Log.d("JORDAN", "fr ${a?.fr}")
                            return a?.fr.toString()
                        }
                        else -> {
                            Log.d("JORDAN", "str 1st -> $str")
                            return str
                        }
                    }
                } else {
                    Log.d("JORDAN", "str 2nd -> $str")
                    return str
                }
            }
        }

        /**
         * Returns the default locale's language code, such as "en" or "ar", the same form that
         * getStringValue and addDataInMap compare against.
         */
        fun getDeviceLanguage():String{
            Log.d("JORDAN", "Lang- > ${Locale.getDefault().language}")
            return Locale.getDefault().language
        }



        /**
         * onFailed runs only when requesting the review flow fails. onCompleted runs when the
         * launched flow finishes, whether or not a review was shown or left, since the Play review
         * API does not report that.
         */
        fun launchReviewFlow(
            reviewManager: ReviewManager,
            context: Context,
            onCompleted:()->Unit,
            onFailed:()->Unit
        ) {
            val request = reviewManager.requestReviewFlow()
            request.addOnCompleteListener {
                if (it.isSuccessful) {
                    // Ask user to review the app
                    val activity = context as Activity
                    // launchReviewFlow needs an Activity, so any other Context throws
                    // ClassCastException here inside the listener, and then neither callback runs.
                    val flow = reviewManager.launchReviewFlow(activity, it.result)
                    flow.addOnCompleteListener {
                        Log.e("In App Review","In App Review Success")
                        onCompleted()
                    }
                }
                else {
                    Log.e("In App Review","In App Review Error")
                    Log.e("ReviewFlow", "Error requesting review flow: ${it.exception?.message}", it.exception)
                    onFailed()
                }
            }
        }

    }
}
