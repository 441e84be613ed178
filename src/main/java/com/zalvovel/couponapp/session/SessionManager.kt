/*
 * Keeps the app's login session and user preferences in one private SharedPreferences file, plus
 * two values that live only in memory. Each setting has a key and a default held together in a
 * Pair. Its getter reads with that default and its setter writes through the edit helper. User,
 * system options, filter and address objects are stored as Gson JSON text and parsed again on
 * every read. init must run before any other call, and logout drops the account values while
 * keeping the device-wide settings.
 */
package com.zalvovel.couponapp.session

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.zalvovel.couponapp.model.AddressData
import com.zalvovel.couponapp.model.User
import com.zalvovel.couponapp.model.response.FilterData
import com.zalvovel.couponapp.model.response.SystemData
import com.zalvovel.couponapp.model.response.UserData
import com.zalvovel.couponapp.ui.login.components.CountryCode
import com.zalvovel.couponapp.ui.login.components.DEFAULT_FLAG_RES
import com.zalvovel.couponapp.util.Constants
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

object SessionManager {
    /**
     * Set only by init; any getter or setter called before init throws
     * UninitializedPropertyAccessException, because the lateinit property is still unassigned.
     */
    private lateinit var preferences: SharedPreferences
    private const val NAME = "com.zalvovel.eatancerestaurant"
    private const val MODE = Context.MODE_PRIVATE

    /**
     * In each Pair, first is the preference key and second is the value returned when that key is
     * absent or has been removed.
     */
    private val DO_NOT_NOTIFY_ME = Pair("do_not_notify_me", false)
    private val ONBOARDING_COMPLETED = Pair("onboarding_completed", false)
    private val REMEMBER_ME = Pair("remember_me", false)
    private val PHONE_CODE = Pair("phone_code", null)
    private val PHONE_NUMBER = Pair("phone_number", null)
    private val EMAIL = Pair("email", null)
    private val PASSWORD = Pair("password", null)
    private val IS_NEW_USER = Pair("is_new_user", 0)
    private val USER = Pair("user", null)
    private val AUTH_TOKEN = Pair("auth_token", "")
    private val SYSTEM_OPTIONS_DATA = Pair("systemOptionsData", null)
    private val ADDRESS_DATA = Pair("Address", null)
    private val FILTER_DATA = Pair("filterData", null)
    private val FIRST_TIME_REWARD = Pair("firstTime_Reward", false)
    private val SHOW_UPDATE_ALERT = Pair("show_update_alert", true)
    private val ORDER_MODE = Pair("order_mode", "pick_up")
    private val IS_SOCIAL_LOGIN = Pair("is_social_login", false)

    fun init(context: Context) {
        preferences = context.getSharedPreferences(NAME, MODE)
    }

    /**
     * A call such as preferences.edit { ... } resolves here, because the member edit() takes no
     * arguments. apply updates the in-memory map at once and writes to disk in the background, so
     * a read straight after a set already sees the new value.
     */
    private fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
        val editor = this.edit()
        operation(editor)
        editor.apply()
    }

    /**
     * Stops push topics for the stored user, then clears the account values. Onboarding, reward,
     * notify, system options, filter, update alert, order mode, social login, icon name,
     * countryCode and temp_user are left as they are.
     */
    fun logout() {
        try {
            var userData = getUser()

            //unsubscribe topic with user Id and country based Notification
            if (userData != null) {
                Log.e("userData.phone_code", "" + userData.phone_code)

                // Holds the phone code without its first character, so "+1" gives "1" and the
                // country topic becomes ZALVOVEL_COUNTRY_BASED_1_NOTIFICATIONS.
                var phoneNumberWithOutPlus = ""

                // The emptiness check matters because substring(1, 0) on an empty code would
                // throw.
                if (userData.phone_code?.isNotEmpty() == true)
                    phoneNumberWithOutPlus = userData.phone_code!!.substring(1, userData.phone_code!!.length)

                // Unsubscribing finishes asynchronously. The listener only logs the result, so
                // logout goes on to clear local data without waiting for it.
                FirebaseMessaging.getInstance().unsubscribeFromTopic("ZALVOVEL_USER_${userData.id}_NOTIFICATIONS")
                    .addOnCompleteListener { task ->
                        var msg = "Subscribed to topic"
                        if (!task.isSuccessful) {
                            msg = "Failed to subscribe to topic"
                        }
                        Log.d("TAG", msg)
                    }

                FirebaseMessaging.getInstance().unsubscribeFromTopic("ZALVOVEL_COUNTRY_BASED_${phoneNumberWithOutPlus}_NOTIFICATIONS")
                    .addOnCompleteListener { task ->
                        var msg = "Subscribed to topic"
                        if (!task.isSuccessful) {
                            msg = "Failed to subscribe to weather topic"
                        }
                        Log.d("TAG", msg)
                    }
            }
        } catch (e: Exception) {
            Log.e("Unsubscribe topic", "Unsubscribe topic error: $e")
        }

        // This runs after the catch, so local values are cleared even when the unsubscribe block
        // throws.
        set_new_user(0)
        // Gson turns null into the text "null". getUser parses that text back to null, so
        // isGuestUser reports true after logout.
        setUser(null)
        setAddressData(null)
        // The user id is also kept as a global outside the preferences file, so it is reset here
        // as well.
        Constants.USER_ID = ""
        setPhoneCode(null)
        setPhoneNumber(null)
        // Storing null removes the key, so getAuthorizationToken then returns the "" default, not
        // null.
        setAuthorizationToken(null)
        setPassword(null)
        setEmail(null)
    }

    fun getOnBoardingCompleted(): Boolean {
        return preferences.getBoolean(ONBOARDING_COMPLETED.first, ONBOARDING_COMPLETED.second)
    }

    fun setOnBoardingCompleted(value: Boolean) {
        preferences.edit {
            it.putBoolean(
                ONBOARDING_COMPLETED.first,
                value
            )
        }
    }

    fun getFirstTimeRewardCompleted(): Boolean {
        return preferences.getBoolean(FIRST_TIME_REWARD.first, FIRST_TIME_REWARD.second)
    }

    fun setFirstTimeRewardCompleted(value: Boolean) {
        preferences.edit { it.putBoolean(FIRST_TIME_REWARD.first, value) }
    }

    fun getDoNotNotifyMe(): Boolean {
        return preferences.getBoolean(DO_NOT_NOTIFY_ME.first, DO_NOT_NOTIFY_ME.second)
    }

    fun setDoNotNotifyMe(value: Boolean) {
        preferences.edit { it.putBoolean(DO_NOT_NOTIFY_ME.first, value) }
    }

    fun is_new_user(): Int {
        return preferences.getInt(IS_NEW_USER.first, IS_NEW_USER.second)
    }

    fun set_new_user(value: Int) {
        preferences.edit { it.putInt(IS_NEW_USER.first, value) }
    }

    /**
     * Returns null when nothing was stored. Otherwise each call parses a new object, so changes
     * made to the result are kept only after it is passed back to setUser. Malformed JSON is not
     * caught here.
     */
    fun getUser(): UserData? {
        val st = preferences.getString(USER.first, USER.second)
        var userData: UserData? = null
        if (st != null) {
            userData = Gson().fromJson(st, UserData::class.java)
        }
        return userData
    }

    /**
     * Replaces the whole stored JSON. Passing null stores the text "null", which reads back as
     * null.
     */
    fun setUser(value: UserData?) {
        val st = Gson().toJson(value)
        preferences.edit { it.putString(USER.first, st) }
    }

    /**
     * The JvmName annotations stop this property's accessors from clashing with getCountryCode and
     * setCountryCode below. The value is kept only in memory, so it goes back to the Canada
     * default on every process start.
     */
    @get:JvmName("countryCodeValue") @set:JvmName("countryCodeValue")
    var countryCode: CountryCode? =  CountryCode(
        "ca",
        "1",
        "Canada",
        DEFAULT_FLAG_RES
    )

    /**
     * Kept only in memory, and logout does not reset it.
     */
    var temp_user: User? = null

    /**
     * Reads the same way as getUser: null when the key is absent, otherwise a newly parsed
     * SystemData.
     */
    fun getSystemOptionsData(): SystemData? {
        val st = preferences.getString(SYSTEM_OPTIONS_DATA.first, SYSTEM_OPTIONS_DATA.second)
        var userData: SystemData? = null
        if (st != null) {
            userData = Gson().fromJson(st, SystemData::class.java)
        }
        return userData
    }

    fun setSystemOptionsData(value: SystemData?) {
        val st = Gson().toJson(value)
        preferences.edit { it.putString(SYSTEM_OPTIONS_DATA.first, st) }
    }

    /**
     * Filter data outlives logout, because logout never clears this key.
     */
    fun getFilterData(): FilterData? {
        val st = preferences.getString(FILTER_DATA.first, FILTER_DATA.second)
        var userData: FilterData? = null
        if (st != null) {
            userData = Gson().fromJson(st, FilterData::class.java)
        }
        return userData
    }

    fun setFilterData(value: FilterData?) {
        val st = Gson().toJson(value)
        preferences.edit { it.putString(FILTER_DATA.first, st) }
    }

    /**
     * Null when unset or after logout, since setPhoneCode(null) removes the key.
     */
    fun getPhoneCode(): String? {
        return preferences.getString(PHONE_CODE.first, PHONE_CODE.second)
    }

    fun setPhoneCode(value: String?) {
        preferences.edit { it.putString(PHONE_CODE.first, value) }
    }

    fun getPhoneNumber(): String? {
        return preferences.getString(PHONE_NUMBER.first, PHONE_NUMBER.second)
    }

    fun setPhoneNumber(value: String?) {
        preferences.edit { it.putString(PHONE_NUMBER.first, value) }
    }

    fun getEmail(): String? {
        return preferences.getString(EMAIL.first, EMAIL.second)
    }

    fun setEmail(value: String?) {
        preferences.edit { it.putString(EMAIL.first, value) }
    }

    fun getPassword(): String? {
        return preferences.getString(PASSWORD.first, PASSWORD.second)
    }

    fun setPassword(value: String?) {
        preferences.edit { it.putString(PASSWORD.first, value) }
    }

    /**
     * Returns "" rather than null when no token is stored, so callers that test for null will not
     * catch a missing token.
     */
    fun getAuthorizationToken(): String? {
        return preferences.getString(AUTH_TOKEN.first, AUTH_TOKEN.second)
    }

    fun setAuthorizationToken(value: String?) {
        preferences.edit { it.putString(AUTH_TOKEN.first, value) }
    }

    /**
     * Logout calls setAddressData(null), which stores "null", so this then returns null.
     */
    fun getAddressData(): AddressData? {
        val st = preferences.getString(ADDRESS_DATA.first, ADDRESS_DATA.second)
        var userData: AddressData? = null
        if (st != null) {
            userData = Gson().fromJson(st, AddressData::class.java)
        }
        return userData
    }

    fun setAddressData(value: AddressData?) {
        val st = Gson().toJson(value)
        preferences.edit { it.putString(ADDRESS_DATA.first, st) }
    }

    /**
     * Defaults to true, so the alert shows until setShowUpdateAlert(false) is called.
     */
    fun getShowUpdateAlert(): Boolean {
        return preferences.getBoolean(SHOW_UPDATE_ALERT.first, SHOW_UPDATE_ALERT.second)
    }

    fun setShowUpdateAlert(value: Boolean) {
        preferences.edit {
            it.putBoolean(
                SHOW_UPDATE_ALERT.first,
                value
            )
        }
    }

    /**
     * Defaults to "pick_up". Setting null removes the key, so the next read again gives "pick_up".
     */
    fun getOrderMode(): String? {
        return preferences.getString(ORDER_MODE.first, ORDER_MODE.second)
    }

    fun setOrderMode(value: String?) {
        preferences.edit { it.putString(ORDER_MODE.first, value) }
    }

    fun isSocialLogin(): Boolean {
        return preferences.getBoolean(IS_SOCIAL_LOGIN.first, IS_SOCIAL_LOGIN.second)
    }

    fun setSocialLogin(value: Boolean) {
        preferences.edit { it.putBoolean(IS_SOCIAL_LOGIN.first, value) }
    }

    /**
     * Declared here with the other keys' pattern; its default "AppIconDefault" is what
     * getAlternateIconName returns until a name is saved.
     */
    private val ALTERNATE_ICON_NAME = Pair("icon_name", "AppIconDefault")

    fun getAlternateIconName(): String? {
        return preferences.getString(ALTERNATE_ICON_NAME.first, ALTERNATE_ICON_NAME.second)
    }

    fun setAlternateIconName(value: String?) {
        preferences.edit { it.putString(ALTERNATE_ICON_NAME.first, value) }
    }

    /**
     * Returns the in-memory value, not anything from preferences.
     */
    fun getCountryCode(): CountryCode? = countryCode

    fun setCountryCode(value: CountryCode?) {
        countryCode = value
    }

    /** A guest browses without signing in, so no user is stored. */
    fun isGuestUser(): Boolean = getUser() == null

    // Property forms of the getters and setters above, for the callers that read and write the
    // session as properties; their JVM names keep them apart from the functions.
    @get:JvmName("userValue") @set:JvmName("userValue")
    var user: UserData?
        get() = getUser()
        set(value) = setUser(value)

    /**
     * Each read calls getSystemOptionsData, so it parses the JSON again; reading twice yields two
     * separate objects.
     */
    @get:JvmName("systemOptionsDataValue") @set:JvmName("systemOptionsDataValue")
    var systemOptionsData: SystemData?
        get() = getSystemOptionsData()
        set(value) = setSystemOptionsData(value)

    @get:JvmName("filterDataValue") @set:JvmName("filterDataValue")
    var filterData: FilterData?
        get() = getFilterData()
        set(value) = setFilterData(value)

    @get:JvmName("addressDataValue") @set:JvmName("addressDataValue")
    var addressData: AddressData?
        get() = getAddressData()
        set(value) = setAddressData(value)

    /**
     * Has the same "" default as getAuthorizationToken when no token is stored.
     */
    @get:JvmName("authorizationTokenValue") @set:JvmName("authorizationTokenValue")
    var authorizationToken: String?
        get() = getAuthorizationToken()
        set(value) = setAuthorizationToken(value)

    @get:JvmName("phoneCodeValue") @set:JvmName("phoneCodeValue")
    var phoneCode: String?
        get() = getPhoneCode()
        set(value) = setPhoneCode(value)

    @get:JvmName("phoneNumberValue") @set:JvmName("phoneNumberValue")
    var phoneNumber: String?
        get() = getPhoneNumber()
        set(value) = setPhoneNumber(value)

    @get:JvmName("emailValue") @set:JvmName("emailValue")
    var email: String?
        get() = getEmail()
        set(value) = setEmail(value)

    /**
     * A missing key reads as "pick_up" here too.
     */
    @get:JvmName("orderModeValue") @set:JvmName("orderModeValue")
    var orderMode: String?
        get() = getOrderMode()
        set(value) = setOrderMode(value)

    @get:JvmName("showUpdateAlertValue") @set:JvmName("showUpdateAlertValue")
    var showUpdateAlert: Boolean
        get() = getShowUpdateAlert()
        set(value) = setShowUpdateAlert(value)

    @get:JvmName("doNotNotifyMeValue") @set:JvmName("doNotNotifyMeValue")
    var doNotNotifyMe: Boolean
        get() = getDoNotNotifyMe()
        set(value) = setDoNotNotifyMe(value)

    @get:JvmName("socialLoginValue") @set:JvmName("socialLoginValue")
    var socialLogin: Boolean
        get() = isSocialLogin()
        set(value) = setSocialLogin(value)

    /**
     * Reads and writes the same Int key that logout resets to 0.
     */
    @get:JvmName("isNewUserValue") @set:JvmName("isNewUserValue")
    var is_new_user: Int
        get() = is_new_user()
        set(value) = set_new_user(value)
}
