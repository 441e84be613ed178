package com.zalvovel.couponapp.repository

import android.util.Log
import com.zalvovel.couponapp.model.request.AddToCartFoodRequest
import com.zalvovel.couponapp.model.request.FavouriteRestaurantRequest
import com.zalvovel.couponapp.model.request.GetBannerListRequest
import com.zalvovel.couponapp.model.request.GetRestaurantDetailRequest
import com.zalvovel.couponapp.model.request.GetRestaurantListRequest
import com.zalvovel.couponapp.model.request.TopRestaurantBrandsRequest
import com.zalvovel.couponapp.model.response.FavouriteRestaurantResponse
import com.zalvovel.couponapp.model.response.GetBannerListResponse
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetRestaurantListResponse
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.model.response.TopRestaurantBrandsResponse
import com.zalvovel.couponapp.network.ApiService
import com.zalvovel.couponapp.session.SessionManager
import retrofit2.Response
import java.net.UnknownHostException

/**
 * Each method sends one request through apiService and returns the parsed body, or null on any
 * failure. Callers cannot tell a 400, a 403, another error code, an empty body or a thrown
 * exception apart.
 */
class ZalvovelRepository(private val apiService: ApiService) {


    suspend fun getRestaurantListAPI(
        data: GetRestaurantListRequest,
        otherFilters: List<OtherFilter>?
    ): GetRestaurantListResponse? {
        try {
            // The token is read on every call, so a token changed in SessionManager applies to the
            // next request. With no stored token the header is "Bearer " with nothing after it.
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }

            val getRestaurantListMap = HashMap<String, Any?>()
            getRestaurantListMap["app_token"] = data.app_token
            getRestaurantListMap["language_id"] = data.language_id
            getRestaurantListMap["user_id"] = data.user_id
            getRestaurantListMap["latitude"] = data.latitude
            getRestaurantListMap["longitude"] = data.longitude
            // Optional criteria are left out of the map when blank or empty, so the server sees
            // them as absent rather than as empty values.
            if (data.search_keyword.isNotEmpty()) {
                getRestaurantListMap["search_keyword"] = data.search_keyword
            }
            if (!data.cuisines.isNullOrEmpty()) {
                getRestaurantListMap["cuisines"] = data.cuisines
            }
            if (!data.dietary.isNullOrEmpty()) {
                getRestaurantListMap["dietary"] = data.dietary
            }
            if (!data.meal.isNullOrEmpty()) {
                getRestaurantListMap["meal"] = data.meal
            }
            if (!data.rating.isNullOrEmpty()) {
                getRestaurantListMap["rating"] = data.rating
            }
            if (data.sort_by.isNotEmpty()) {
                getRestaurantListMap["sort_by"] = data.sort_by
            }
            if (data.price.isNotEmpty()) {
                getRestaurantListMap["price"] = data.price
            }
            // This key is sent whenever the value is non-null, including a false or zero value,
            // unlike the emptiness checks above.
            if (data.my_favourite_restaurants != null) {
                getRestaurantListMap["my_favourite_restaurants"] = data.my_favourite_restaurants
            }
            // Paging and table_booking are always sent, whatever other filters are set.
            getRestaurantListMap["start"] = data.start
            getRestaurantListMap["length"] = data.length
            getRestaurantListMap["table_booking"] = data.table_booking
            Log.e("OtherFilter", "OtherFilter Map")
            if (otherFilters != null) {
                for (filter in otherFilters) {
                    // Filters are added after the fixed keys, so a filter whose type matches a key
                    // such as "start" replaces that value. Two filters with the same type leave
                    // only one entry, and a null list adds nothing.
                    getRestaurantListMap[filter.type] = filter.type
                }
            }

            val response = apiService.getRestaurantList(
                "Bearer $auth", getRestaurantListMap
            )


            Log.e(
                "getRestaurantListAPI response.", "" +
                        "response.code - ${response.code()}"
            )
            // The null check on the body is what allows the !! below. A successful response with
            // no body goes to the error branch and returns null.
            if (response.isSuccessful && response.body() != null) {
                Log.e("getRestaurantListAPI", "Success")
                Log.e("getRestaurantListAPI Response", "" + response.body())
                return response.body()!!
            } else {
                // The 400 and 403 branches differ from the generic error only in what they log.
                // All three return null.
                if (response.code() == 400) {
                    Log.e(
                        "getRestaurantListAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )

                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "getRestaurantListAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )


                    return null
                } else {
                    Log.e("getRestaurantListAPI", "Error")
                    return null
                }
            }
        } catch (e: UnknownHostException) {
            Log.e("UnknownHostException", "UnknownHostException--- $e")
        } catch (e: Exception) {
            Log.e("Exception", "getRestaurantListAPI $e")
        }
        return null
    }


    suspend fun callTopRestaurantBrandsAPI(
        data: TopRestaurantBrandsRequest
    ): TopRestaurantBrandsResponse? {
        try {
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }

            val response: Response<TopRestaurantBrandsResponse> =
                apiService.getTopRestaurantBrands("Bearer $auth", data)


            Log.e(
                "callTopRestaurantBrandsAPI response.", "" +
                        "response.code - ${response.code()}"
            )

            if (response.isSuccessful && response.body() != null) {
                Log.e("callTopRestaurantBrandsAPI", "Success")
                Log.e("callTopRestaurantBrandsAPI Response", "" + response.body())
                return response.body()!!
            } else {
                if (response.code() == 400) {
                    Log.e(
                        "callTopRestaurantBrandsAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )
                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "callTopRestaurantBrandsAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )

                    return null
                } else {
                    Log.e("callTopRestaurantBrandsAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            return null
        }
    }

    suspend fun favouriteRestaurantAPI(
        data: FavouriteRestaurantRequest
    ): FavouriteRestaurantResponse? {
        try {
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }

            val response: Response<FavouriteRestaurantResponse> =
                apiService.favouriteUnFavouriteApi("Bearer $auth", data)


            Log.e(
                "favouriteRestaurantAPI response.", "" +
                        "response.code - ${response.code()}"
            )

            if (response.isSuccessful && response.body() != null) {
                Log.e("favouriteRestaurantAPI", "Success")
                Log.e("favouriteRestaurantAPI Response", "" + response.body())
                return response.body()!!
            } else {
                if (response.code() == 400) {
                    Log.e(
                        "favouriteRestaurantAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )
                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "favouriteRestaurantAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )

                    return null
                } else {
                    Log.e("favouriteRestaurantAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            return null
        }
    }


    suspend fun getRestaurantDetailAPI(
        data: GetRestaurantDetailRequest
    ): GetRestaurantDetailResponse? {
        try {
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }
            val response: Response<GetRestaurantDetailResponse> =
                apiService.getRestaurantDetails("Bearer $auth", data)


            Log.e(
                "getRestaurantDetailAPI response.", "" +
                        "response.code - ${response.code()}"
            )

            if (response.isSuccessful && response.body() != null) {
                Log.e("getRestaurantDetailAPI", "Success")
                Log.e("getRestaurantDetailAPI Response", "" + response.body())
                return response.body()!!
            } else {
                if (response.code() == 400) {
                    Log.e(
                        "getRestaurantDetailAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )

                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "getRestaurantDetailAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )
                    return null
                } else {
                    Log.e("getRestaurantDetailAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            return null
        }

    }


    suspend fun getCategoryBannerListAPI(
        data: GetBannerListRequest
    ): GetBannerListResponse? {
        try {
            var auth = ""
            val authorizationToken = SessionManager.getAuthorizationToken()
            if (authorizationToken != null) {
                auth = authorizationToken
            }
            val response: Response<GetBannerListResponse> =
                apiService.getBannerList("Bearer $auth", data)


            Log.e(
                "getCategoryBannerListAPI response.", "" +
                        "response.code - ${response.code()}"
            )

            if (response.isSuccessful && response.body() != null) {
                Log.e("getCategoryBannerListAPI", "Success")
                Log.e("getCategoryBannerListAPI Response", "" + response.body())
                return response.body()!!
            } else {
                if (response.code() == 400) {
                    Log.e(
                        "getCategoryBannerListAPI",
                        "Inside response.code() == 400 + \n {${response.errorBody()}}"
                    )
                    return null
                } else if (response.code() == 403) {
                    Log.e(
                        "getCategoryBannerListAPI",
                        "Inside response.code() == 403 + \n {${response.errorBody()}}"
                    )
                    return null
                } else {
                    Log.e("getCategoryBannerListAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Unlike the other methods, this one does not read the session and adds no "Bearer " prefix.
     * The caller must pass the complete header value.
     */
    suspend fun addToCartFoodAPI(
        data: AddToCartFoodRequest,
        auth: String
    ): GetCartDetailsResponse? {
        try {
            // The body is read twice below, once for logging and once for the return.
            val response1: Response<GetCartDetailsResponse> =
                apiService.addToCartFood(auth, data)
            Log.d("addToCartFoodAPI--", "response.code - ${response1.code()}")
            Log.d("addToCartFoodAPI--", "response.body - ${response1.body()}")
            // As in the other methods, a 2xx response with no body is treated as a failure and
            // returns null.
            if (response1.isSuccessful && response1.body() != null) {
                Log.d("addToCartFoodAPI", "SUCCESS")
                Log.d("addToCartFoodAPI Response", "" + response1.body())

                return response1.body()
            } else {
                // Here 400 and 403 return null without logging, unlike the other methods.
                if (response1.code() == 400) {
                    return null
                } else if (response1.code() == 403) {
                    return null
                } else {
                    Log.d("addToCartFoodAPI", "Error")
                    return null
                }
            }
        } catch (e: Exception) {
            return null
        }

    }
}
