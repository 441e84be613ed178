/*
 * Holds the email entry screen's state and runs an email login request. Edits reach a StateFlow of
 * EmailScreenUiState through updateEmailId, and emailValidations checks the stored address and
 * starts loginAPI only if it passes. The request outcome is published separately as a LiveData of
 * Resource, posted first as loading and then as success or error. clearLoginResult resets that
 * result to null, and clearEmailData wipes the address and any error.
 */
package com.zalvovel.couponapp.ui.emailScreen

import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.LoginRequest
import com.zalvovel.couponapp.model.response.LoginResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class EmailScreenViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository,
    savedStateHandle: SavedStateHandle, private val resources: Resources) : ViewModel() {

    /**
     * Every change to the screen state goes through update, which copies the previous state.
     */
    private val _uiState = MutableStateFlow(EmailScreenUiState())
    val uiState: StateFlow<EmailScreenUiState> = _uiState.asStateFlow()

    /**
     * Null both before any request and after clearLoginResult.
     */
    private var _loginResult: MutableLiveData<Resource<LoginResponse>> = MutableLiveData(null)
    val loginResult : LiveData<Resource<LoginResponse>> = _loginResult


    fun updateEmailId(email: String) {
        _uiState.update {
            // Any edit clears the error flag but leaves userMessage unchanged.
            it.copy(emailId = email, emailIdError = false)
        }
    }
    fun emailValidations(){
        if (uiState.value.emailId.length==0){
            _uiState.update {
                it.copy(emailIdError = true, userMessage = Constants.getStringFromMap("valid_email",resources.getString(R.string.valid_email)))
            }
            return
        } else if (!(isValidEmail(uiState.value.emailId))) {
            _uiState.update {
                it.copy(emailIdError = true, userMessage = Constants.getStringFromMap("valid_email_msg",resources.getString(R.string.valid_email_msg)))
            }
            return
        }
        loginAPI()
    }

    fun clearLoginResult(){
        viewModelScope.launch {
            _loginResult.postValue(null)
        }
    }
    private fun loginAPI(){
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs on an IO thread, where LiveData setValue is
            // not allowed.
            _loginResult.postValue(Resource.loading(null))
            // First and last request fields keep their defaults
            val response = zalvovelRepository.callLoginAPI(LoginRequest(phone_code = "", phone = "", user_iso_code = "", email = uiState.value.emailId))
            response?.let {
                // A status of false or null becomes an error that still carries the response,
                // using the generic message when none is given.
                if (it.status==true) {
                    _loginResult.postValue(Resource.success(it))
                } else{
                    _loginResult.postValue(Resource.error(it.message?: Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)),it))
                }
            }?: run {
                // No response at all yields an error with no data.
                _loginResult.postValue(Resource.error(Constants.getStringFromMap("somthing_went_wrong",resources.getString(R.string.somthing_went_wrong)),null))
            }
        }
    }
    fun updateErrorMessage(errorMessage: Int?){
        _uiState.update {
            it.copy(userMessage = errorMessage)
        }
    }

    private fun isValidEmail(target:CharSequence):Boolean{
        return if (TextUtils.isEmpty(target)){
            false
        }else{
            android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    fun clearEmailData(){
        _uiState.update {
            it.copy(emailId = "", emailIdError = false, userMessage = null)
        }
    }
}
