/*
 * Splash-screen view model that fetches system options and the filter list through the repository
 * on the IO dispatcher, saves successful payloads in SessionManager, and publishes loading,
 * success or error states as nullable LiveData. System options go to two streams:
 * systemResponseResult receives every state, while systemResponseResultData receives only
 * successes. Each stream has its own clear method, which resets it to null, its starting value. A
 * separate blocking helper copies a URL's body into the app's internal files directory.
 */
package com.zalvovel.couponapp.ui.splash

import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.GetFilterListRequest
import com.zalvovel.couponapp.model.request.SystemOptionRequest
import com.zalvovel.couponapp.model.response.GetFilterListResponse
import com.zalvovel.couponapp.model.response.SystemOptionsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val zalvovelRepository: ZalvovelRepository, savedStateHandle: SavedStateHandle,
    private val resources: Resources
) : ViewModel() {

    /**
     * Goes null, then loading, then success or error; null means nothing is pending.
     */
    private var _systemResponseResult = MutableLiveData<Resource<SystemOptionsResponse>?>(null)
    val systemResponseResult: LiveData<Resource<SystemOptionsResponse>?> = _systemResponseResult

    /**
     * Only ever holds a success or null, never loading or error, so observers see each fresh
     * options payload once.
     */
    private var _systemResponseResultData = MutableLiveData<Resource<SystemOptionsResponse>?>(null)
    val systemResponseResultData: LiveData<Resource<SystemOptionsResponse>?> = _systemResponseResultData

    private var _getFilterListResult = MutableLiveData<Resource<GetFilterListResponse>?>(null)
    val getFilterListResult: LiveData<Resource<GetFilterListResponse>?> = _getFilterListResult


    fun getSystemOptions() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed off the main thread; since posts are merged, an observer may see
            // only the final success or error if the call returns quickly.
            _systemResponseResult.postValue(Resource.loading(null))
            zalvovelRepository.getSystemOptionAPI(
                SystemOptionRequest()
            )?.let { res ->
                if (res.status == true) {
                    // Saved before posting so an observer reacting to success can read the new
                    // options from SessionManager.
                    SessionManager.setSystemOptionsData(res.data)
                    Log.d("systemOptionsData data", "systemOptionsData ->$res")
                    _systemResponseResult.postValue(Resource.success(res))
                    _systemResponseResultData.postValue(Resource.success(res))
                } else {
                    // Uses the server message if present, else the map entry for the key, falling
                    // back to the string resource; the failed response is attached.
                    _systemResponseResult.postValue(
                        Resource.error(
                            res.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), res
                        )
                    )
                }
            } ?: run {
                // A null repository result becomes an error carrying no data.
                _systemResponseResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

    fun getFilterList() {
        viewModelScope.launch(Dispatchers.IO) {
            _getFilterListResult.postValue(Resource.loading(null))
            zalvovelRepository.getFilterListAPI(
                GetFilterListRequest()
            )?.let { res ->
                if (res.status == true) {
                    // Stored before success is posted, as with system options.
                    SessionManager.setFilterData(res.data)
                    _getFilterListResult.postValue(Resource.success(res))
                } else {
                    _getFilterListResult.postValue(
                        Resource.error(
                            res.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), res
                        )
                    )
                }
            } ?: run {
                _getFilterListResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
            }
        }
    }

    fun clearSplashResult() {
        // viewModelScope runs on the main thread, but postValue still defers, so the stream is not
        // null the moment this returns.
        viewModelScope.launch {
            _systemResponseResult.postValue(null)
        }
    }

    fun clearSplashResultData() {
        viewModelScope.launch {
            _systemResponseResultData.postValue(null)
        }
    }

    fun clearFilterResult() {
        viewModelScope.launch {
            _getFilterListResult.postValue(null)
        }
    }

    /**
     * Runs on the caller's thread and does network I/O, so it must not be called on the main
     * thread.
     */
    @Throws(IOException::class)
    fun DownloadInInternalStorage(context: Context, fileUrl: String, fileName: String) {
        Log.d("DOWNLOAD", "working")
        // URL parsing and opening the connection sit outside the try, so their exceptions reach
        // the caller.
        val url = URL(fileUrl)
        val connection = url.openConnection() as HttpURLConnection
        try {
            Log.d("DOWNLOAD", "try")
            // An existing file with the same name is truncated and overwritten.
            connection.inputStream.use { fis ->
                FileOutputStream(File(context.filesDir, fileName)).use { fos ->
                    val buf = ByteArray(1024)
                    var n: Int

                    // read returns -1 at end of stream; each pass writes only the n bytes read,
                    // e.g. 2500 bytes arrive as 1024, 1024 and 452.
                    while (fis.read(buf).also { n = it } != -1) fos.write(buf, 0, n)
                }
            }
        } catch (e: Exception) {
            // Errors inside the try, such as an HTTP error status making inputStream throw, are
            // logged here and not rethrown.
            Log.d("DOWNLOAD", "catch")
            e.printStackTrace()
        } finally {
            Log.d("DOWNLOAD", "finally")
            // Runs on success and failure alike, releasing the connection.
            connection.disconnect()
        }
    }
}
