/*
 * Backs the edit-profile screen. It keeps form values in a StateFlow of EditProfileUiState,
 * validates them, and sends update-profile, get-profile and send-OTP requests through
 * ZalvovelRepository. Each request posts loading, then success or error, as a Resource to its own
 * LiveData. Dates move through three forms: yyyy-MM-dd from the session, dd MMM yyyy for display,
 * and dd-MM-yyyy in the update request. Dietary choices live in selectedItemsList and are
 * flattened to comma-separated ids only by validateData, so validateData must run before saveData
 * for them to be sent. After getProfile succeeds, updateProfileData copies the fetched user into
 * SessionManager and then into the form.
 */
package com.zalvovel.couponapp.ui.editProfile

import android.content.res.Resources
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.data.source.Repository
import com.zalvovel.couponapp.model.request.GetProfileRequest
import com.zalvovel.couponapp.model.request.SendOTPRequest
import com.zalvovel.couponapp.model.request.UpdateProfileRequest
import com.zalvovel.couponapp.model.response.DietaryPreferences
import com.zalvovel.couponapp.model.response.GetProfileResponse
import com.zalvovel.couponapp.model.response.SendOTPResponse
import com.zalvovel.couponapp.model.response.UpdateProfileResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.login.components.CountryCode
import com.zalvovel.couponapp.ui.login.components.CountryManager
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Turns the d MMM yyyy display form into MMM d, yyyy. Month abbreviations are parsed and printed
 * in the default locale. Any parse failure is logged and yields an empty string.
 */
fun formatDate2(dateString: String): String {
    try {
        Log.e("dateString","dateee:: $dateString")
        val inputFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")
        val outputFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
        val date = LocalDate.parse(dateString, inputFormatter)
        return date.format(outputFormatter)
    } catch (e: Exception) {
        Log.e("Formate2","Parsing error"+ e)
        return ""
    }

}
/**
 * Converts the d MMM yyyy display form into the dd-MM-yyyy form that updateProfile sends. A
 * one-letter d still accepts a zero-padded day. An unparsable date silently becomes an empty
 * string, so it is sent as empty.
 */
fun formatDate3(dateString: String): String {
    try {
        val inputFormatter = DateTimeFormatter.ofPattern("d MMM yyyy")
        val outputFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")
        val date = LocalDate.parse(dateString, inputFormatter)
        return date.format(outputFormatter)
    } catch (e: Exception) {
        return ""
    }

}

@HiltViewModel
class EditProfileViewModel @Inject constructor(val repository: Repository, private val zalvovelRepository: ZalvovelRepository, val savedStateHandle: SavedStateHandle ,private val resources: Resources) :
    ViewModel() {


    /**
     * SimpleDateFormat parses from the start of the text and ignores trailing characters, so a
     * value with a time part after yyyy-MM-dd still yields its date. It is lenient by default, so
     * out-of-range fields roll over instead of failing.
     */
    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
    val outputFormat = SimpleDateFormat("dd MMM yyyy")
    val outputFormatNew = SimpleDateFormat("dd-MM-yyyy")

    /**
     * Every change goes through update with copy, so fields not named in a copy keep their current
     * values.
     */
    private val _uiState = MutableStateFlow(EditProfileUiState())
    val uiState = _uiState.asStateFlow()



    val keyboardType = mutableStateOf(KeyboardType.Number)

    init {
        Log.e("RequestCouponViewModel", repository.getDataFromRemote())
        Log.e("RequestCouponViewModel", repository.getDataFromLocal())
        // One try covers both dates: if the birthday fails to parse, the anniversary conversion is
        // skipped and it stays in its raw session form. The exception is only logged.
        try {
            setCountryCode()
            if(uiState.value.birthday.isNotEmpty()){
                val  date = inputFormat.parse(uiState.value.birthday) ?: Date()
                updateBirthday(outputFormat.format(date))

            }

            if(uiState.value.anniversary.isNotEmpty()){
                val  date = inputFormat.parse(uiState.value.anniversary) ?: Date()
                updateAnniversary(outputFormat.format(date))

            }
        }catch (e: Exception){
            Log.e("init Error",e.toString())
        }
    }


    /**
     * Reads the stored phone code, drops a '+' and resolves a CountryCode through CountryManager
     * with the session user's ISO code. A null or empty code leaves countryCode unchanged.
     */
    fun setCountryCode(){
        var phoneCode: String? = SessionManager.getPhoneCode()

        if (phoneCode != null){
            Log.e("phoneCode","phoneCode Update"+phoneCode)
            if (phoneCode.isNotEmpty()){
                if(phoneCode.contains('+')){
                    // The check is contains, not startsWith, and the first character is always the
                    // one dropped. For example, "+44" becomes "44".
                    phoneCode = phoneCode.substring(1,phoneCode.length)
                }
                _uiState.update {

                    it.copy(countryCode = CountryManager.getCountry(phoneCode,SessionManager.getUser()?.user_iso_code) )

                }
                Log.e("countryCode","Updated Country Code:"+uiState.value.countryCode)
            }

        }


    }


    /**
     * Sets message to a string resource id, or null, without touching showMessage. Elsewhere
     * message holds resolved text, which is why its type is Any?.
     */
    fun updateErrorMessage(errorMessage: Int?) {
        _uiState.update {
            it.copy(message = errorMessage)
        }
    }

    /**
     * Each field setter also clears that field's error flag, so a highlight set by validateData
     * disappears as soon as the user edits the field.
     */
    fun updateFullName(txt: String) {
        _uiState.update {
            it.copy(fullName = txt, fullNameError = false)
        }
    }

    fun updateEmail(txt: String) {
        _uiState.update {
            it.copy(email = txt, emailError = false)
        }
    }

    fun updatePhoneNumber(txt: String) {
        _uiState.update {
            it.copy(phoneNumber = txt, phoneNumberError = false)
        }
    }

    /**
     * Expects the d MMM yyyy display form, because updateProfile passes this value through
     * formatDate3.
     */
    fun updateBirthday(txt: String) {
        Log.e("birthday",txt)
        _uiState.update {
            it.copy(birthday = txt, birthdayError = false)
        }
    }

    fun updateAnniversary(txt: String) {
        Log.e("anniversary",txt)
        _uiState.update {
            it.copy(anniversary = txt, anniversaryError = false)
        }
    }

    fun updateSpecialRequest(txt: String) {
        _uiState.update {
            it.copy(specialRequest = txt)
        }
    }

    /**
     * Takes a comma-separated string of dietary ids and rebuilds the selection list from it.
     */
    fun setDietaryPreference(txt: String) {

        updateSelectedDietaryList(txt)
    }

    /**
     * Checks run in order and stop at the first failure. A failure sets showMessage, a localized
     * message looked up by key with a resource fallback, and the matching error flag. Only a full
     * pass stores the joined dietary ids that updateProfile reads.
     */
    fun validateData(): Boolean {

        if (uiState.value.fullName.isEmpty()) {
            _uiState.update {
                it.copy(showMessage = true , message = Constants.getStringFromMap("valid_full_name", resources.getString(R.string.valid_full_name)),
                    fullNameError = true
                    )
            }
            return false
        }

        // A name may contain only letters A-Z, digits, spaces and $ . , ' - _ =. For example,
        // accented letters fail.
        if (!isValidFullName(uiState.value.fullName)){
            _uiState.update {
                it.copy(showMessage = true , message = Constants.getStringFromMap("valid_full_name", resources.getString(R.string.valid_full_name)),
                    fullNameError = true
                )
            }
            return false
        }

        // Email is optional: an empty value passes, and a non-empty one must match
        // Patterns.EMAIL_ADDRESS.
        if (uiState.value.email.isNotEmpty() && !isValidEmail(uiState.value.email)) {
            _uiState.update {
                it.copy(showMessage = true , message = Constants.getStringFromMap("valid_email_msg", resources.getString(R.string.valid_email_msg)),
                    emailError = true)
            }
            return false
        }

        if (uiState.value.phoneNumber.isEmpty()) {
            _uiState.update {
                it.copy(showMessage = true , message = Constants.getStringFromMap("valid_phone_number", resources.getString(R.string.valid_phone_number)), phoneNumberError = true)
            }
            return false
        }

        // The length must be exactly 10 whatever the country, and this check does not require
        // digits. For example, "12345" fails with the phone_num_length message.
        if (uiState.value.phoneNumber.length != 10) {
            _uiState.update {
                it.copy(showMessage = true , message = Constants.getStringFromMap("phone_num_length", resources.getString(R.string.phone_num_length)), phoneNumberError = true)
            }
            return false
        }

        val dietaryPref = getSelectedDietaryList()

        _uiState.update {
            it.copy(dietaryPref = dietaryPref)
        }

        return true
    }

    /**
     * Does not validate; callers run validateData first.
     */
    fun saveData() {
        updateProfile()
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty.
     */
    private fun isValidEmail(target: CharSequence?): Boolean {
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    /**
     * The regex is anchored at both ends, so every character must be allowed. The cast assumes a
     * non-null argument; validateData passes the non-null fullName.
     */
    private fun isValidFullName(target: CharSequence?): Boolean{
        val regex = "^[A-Za-z\\$.,'\\-_=\\d ]+\$".toRegex()
        return regex.matches(target as CharSequence)
    }


    /**
     * A null value means no request is pending or unhandled; clearUpdateProfileScreen returns it
     * to null.
     */
    private val _updateProfileResult = MutableLiveData<Resource<UpdateProfileResponse>>(null)
    val updateProfileResult : LiveData<Resource<UpdateProfileResponse>> = _updateProfileResult


    /**
     * Runs on the IO dispatcher, so results go out with postValue. The request is built from the
     * current uiState: name and email are trimmed, dates are converted to dd-MM-yyyy with empty
     * ones sent as empty, and the phone code gets a '+' prefix unless it already contains one.
     */
    private fun updateProfile(){
        viewModelScope.launch(Dispatchers.IO)
        {
            _updateProfileResult.postValue(Resource.loading(null))

            val response = zalvovelRepository.updateProfileAPI(UpdateProfileRequest(name = uiState.value.fullName.trim()
                , email = uiState.value.email.trim()
                , special_requests = uiState.value.specialRequest
                , date_of_birth = if(uiState.value.birthday.isNullOrEmpty())"" else formatDate3(uiState.value.birthday)
                , anniversary_date =  if(uiState.value.anniversary.isNullOrEmpty()) "" else formatDate3(uiState.value.anniversary)
                // The phone code is sent with a leading '+'
                , phone_code = if (!uiState.value.countryCode?.phoneCode.isNullOrEmpty() && uiState.value.countryCode?.phoneCode!!.contains('+')) uiState.value.countryCode?.phoneCode else "+${uiState.value.countryCode?.phoneCode}"
                , phone =  uiState.value.phoneNumber
                , dietary_preferences =  uiState.value.dietaryPref
                , user_iso_code = SessionManager.getUser()?.user_iso_code
            ))

            // A null response is reported as the generic error with no data. A false status uses
            // the server message when present.
            if (response != null) {
                if (response.status == true) {
                    _updateProfileResult.postValue(Resource.success(response))
                    // Stores the returned user, phone code and phone in SessionManager, so
                    // setCountryCode and later session reads see the saved values.
                    SessionManager.setUser(response.data?.user)
                    SessionManager.setPhoneCode(response.data?.user?.phone_code)
                    SessionManager.setPhoneNumber(response.data?.user?.phone)
                } else {
                    // A failed response with a null message posts the generic error text.
                    _updateProfileResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ),
                            response
                        )
                    )
                }
            } else {

                _updateProfileResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap("somthing_went_wrong",resources.getString(
                            R.string.somthing_went_wrong
                        )), null))
            }

        }

    }

    /**
     * LiveData replays its latest value to new observers, so resetting it to null stops an old
     * success or error from being handled again.
     */
    fun clearUpdateProfileScreen(){
        viewModelScope.launch {
            _updateProfileResult.postValue(null)
        }

    }


    /**
     * _getProfileResult carries loading, success and error and is reset by clearProfile.
     * _getProfileResultData receives only successes and is never reset by this class, so
     * updateProfileData can still read the last fetched profile after the status has been cleared.
     */
    private val _getProfileResult = MutableLiveData<Resource<GetProfileResponse>>(null)
    val getProfileResult : LiveData<Resource<GetProfileResponse>> = _getProfileResult

    private val _getProfileResultData = MutableLiveData<Resource<GetProfileResponse>>(null)
    val getProfileResultData : LiveData<Resource<GetProfileResponse>> = _getProfileResultData


    /**
     * Follows the same loading, success or error sequence as updateProfile. A success is posted to
     * both LiveData.
     */
    fun getProfile() {

        viewModelScope.launch(Dispatchers.IO) {

            _getProfileResult.postValue(Resource.loading(null))

            val response =  zalvovelRepository.getProfileAPI(data = GetProfileRequest())


            if (response != null) {

                if (response.status == true) {
                    _getProfileResult.postValue(Resource.success(response))
                    _getProfileResultData.postValue(Resource.success(response))
                } else {
                    _getProfileResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ),
                            response
                        )
                    )
                }

            } else {
                _getProfileResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",resources.getString(
                                R.string.somthing_went_wrong
                            )
                        ),
                        null
                    )
                )
            }
        }
    }



    /**
     * Each change replaces the whole list with a new one, so observers are notified of every
     * toggle.
     */
    private val _selectedItemsList = MutableLiveData<List<DietaryPreferences>>(emptyList())
    val selectedItemsList: LiveData<List<DietaryPreferences>> = _selectedItemsList

    /**
     * Toggles an item by equality: it is removed if present, otherwise appended. setValue is used
     * here, so this must be called on the main thread.
     */
    fun updateItemsFilter(homeScreenFilterItem: DietaryPreferences) {
        Log.e("Update Filter", "" + homeScreenFilterItem.title)

        if (_selectedItemsList.value?.contains(homeScreenFilterItem) == true) {
            _selectedItemsList.value =
                _selectedItemsList.value!!.toMutableList().apply { remove(homeScreenFilterItem) }
                    .toList()
        } else {
            _selectedItemsList.value =
                _selectedItemsList.value!!.toMutableList().apply { add(homeScreenFilterItem) }
                    .toList()
        }
    }


    /**
     * Joins the selected ids with commas and then cuts at the last comma. For example, ids "3" and
     * "7" give "3,7," and then "3,7". An empty selection gives an empty string.
     */
    private fun getSelectedDietaryList(): String {

        var strDietaryList = ""

        if (_selectedItemsList.value != null && _selectedItemsList.value!!.isNotEmpty()) {
            for (item in _selectedItemsList.value!!) {
                strDietaryList += "${item.id},"
            }

            strDietaryList = strDietaryList.substring(0, strDietaryList.lastIndexOf(","))
        }
        return strDietaryList
    }


    /**
     * Maps each id in the string to the first option with that id in the session's system options.
     * Unmatched ids are skipped, and the order follows the input string. For example, "3,7" with
     * only option 7 known gives a list holding option 7. This uses setValue, so it must run on the
     * main thread.
     */
    private fun updateSelectedDietaryList(dietaryPref: String) {
        val systemOptionsData = SessionManager.getSystemOptionsData()
        val dietaryPreferencesData = systemOptionsData?.dietary_preferences


        val splitDietaryString = dietaryPref.split(",")


        var list = arrayListOf<DietaryPreferences>()

        for (i in splitDietaryString){
            for (d in dietaryPreferencesData!!){
                if (d?.id == i) {
                    list.add(d)
                    break
                }
            }
        }

        _selectedItemsList.value = list
    }

    /**
     * Resets only the status LiveData; getProfileResultData keeps the fetched profile.
     */
    fun clearProfile(){
        _getProfileResult.postValue(null)
    }


    private val _sendOTPResult = MutableLiveData<Resource<SendOTPResponse>>(null)
    val sendOTPResult : LiveData<Resource<SendOTPResponse>> = _sendOTPResult

    fun clearSendOtpResult(){
        _sendOTPResult.postValue(null)
    }

    /**
     * Replaces the selected country, which may be null.
     */
    fun updateCountryCode(countryCode: CountryCode?) {

        _uiState.update {
            it.copy(countryCode = countryCode)
        }

    }


    /**
     * Copies the last fetched profile into the session and then into the form. Null fields are
     * skipped, so the form keeps its previous values for them, and each setter clears that field's
     * error flag.
     */
    fun updateProfileData() {


        val data = getProfileResultData.value


        SessionManager.setPhoneCode(data?.data?.data?.user?.phone_code)
        SessionManager.setPhoneNumber(data?.data?.data?.user?.phone)

        // Must run after setPhoneCode, because it reads the phone code from SessionManager.
        setCountryCode()

        SessionManager.setUser(data?.data?.data?.user)

        SessionManager.getUser()?.name?.let { updateFullName(it) }
        SessionManager.getUser()?.email?.let { updateEmail(it) }
        SessionManager.getUser()?.phone?.let { updatePhoneNumber(it) }

        // Empty dates are skipped. Non-empty ones are converted from yyyy-MM-dd to the dd MMM yyyy
        // display form, as in init.
        SessionManager.getUser()?.date_of_birth?.takeIf { it.isNotEmpty() }?.let {
            val  date = inputFormat.parse(it) ?: Date()
            updateBirthday(outputFormat.format(date))
        }

        SessionManager.getUser()?.anniversary_date?.takeIf { it.isNotEmpty() }?.let {

            val  date = inputFormat.parse(it) ?: Date()
            updateAnniversary(outputFormat.format(date))
        }

        SessionManager.getUser()?.special_requests?.let { updateSpecialRequest(it) }
        // Rebuilds the selection list from the stored comma-separated ids.
        SessionManager.getUser()?.dietary_preferences?.let { setDietaryPreference(it) }
    }

    fun updateVerifyData() {
        try {
            Log.e("updateVerifyData","updateVerifyData Called")
        }catch (e: Exception){
            Log.e("Update Verify flag","Error::"+e)
        }

    }

    private fun updateOutputFormat(dateString: String): String {
        val inputFormat = DateTimeFormatter.ofPattern("MMM d, yyyy")
        val outputFormat = DateTimeFormatter.ofPattern("d MMM yyyy")
        val date = LocalDate.parse(dateString, inputFormat)
        return date.format(outputFormat)
    }


    /**
     * Takes user_id from the session, or an empty string. The phone code gets a '+' prefix unless
     * it already contains one, and the ISO code is uppercased, with null or empty sent as empty.
     * The outcome goes to sendOTPResult, which clearSendOtpResult resets.
     */
    fun sendOTP(countryCode: String?,phone : String,isoCode : String?) {

        viewModelScope.launch(Dispatchers.IO) {

            _sendOTPResult.postValue(Resource.loading(null))

            val response =  zalvovelRepository.callSendOTPAPI(data = SendOTPRequest(user_id = SessionManager.getUser()?.id ?: "",phone_code = if(!countryCode.isNullOrEmpty() && countryCode.contains('+')) countryCode else "+$countryCode",phone=phone,user_iso_code = if(!isoCode.isNullOrEmpty()) isoCode.uppercase() else ""))

            if (response != null) {

                if (response.status == true) {
                    _sendOTPResult.postValue(Resource.success(response))
                } else {
                    _sendOTPResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ),
                            response
                        )
                    )
                }

            } else {
                _sendOTPResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",resources.getString(
                                R.string.somthing_went_wrong
                            )
                        ),
                        null
                    )
                )
            }
        }
    }

}
