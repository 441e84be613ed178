package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.GetRestaurantMenuRequest
import com.zalvovel.couponapp.model.request.MenuAddOnItemsRequest
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.MenuAddOnItemsResponse
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.model.response.OtherFilter
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Restaurant menu loading, add-on items loading, and the helper that fills in
// cart quantities on menu items. These members are declared with the rest of the class:
//   fun set_getRestaurantMenuResultData(value: Resource<GetRestaurantMenuResponse>)
//   fun getCartDetailsAPI(hasUserContributed: String = "", pointsRedeemed: String = "", tipAmount: String = "")
class RestaurantViewModel(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel() {
    // Restaurant
    private var _getRestaurantMenuResult = MutableLiveData<Resource<GetRestaurantMenuResponse>>()

    private var _getRestaurantMenuResultData =
        MutableLiveData<Resource<GetRestaurantMenuResponse>>()

    private var menu_items: LiveData<List<MenuItem>> = MutableLiveData()

    // Add-ons
    private var _getMenuAddOnItemsResult = MutableLiveData<Resource<MenuAddOnItemsResponse>>()

    private var _getMenuAddOnItemsResultData = MutableLiveData<Resource<MenuAddOnItemsResponse>>()

    // Cart
    private var _currentCartList =
        MutableLiveData<Resource<GetCartDetailsResponse>>()

    private var _cartList = MutableLiveData<HashMap<String, Int>>()

    // Sets each menu item's qtyM to the total quantity of that item in the current cart.
    private fun setMenuItemQuantities(response: GetRestaurantMenuResponse?): GetRestaurantMenuResponse? {
        val menuItems = response?.data?.menu_items

        // For each menu item, add up qty over every cart entry with the same item_id, so repeated
        // entries for one item count together. Example: entries for item 7 with qty 2 and 1 give
        // qtyM = 3. If the item is not in the cart, or no cart is loaded, qtyM is 0. Items are
        // changed in place.
        menuItems?.forEachIndexed { index, item ->

            val totalQty = _currentCartList.value?.data?.data?.cart_details?.sumOf { cartItem ->
                if (cartItem?.item_id == item?.id) cartItem?.qty!! else 0
            } ?: 0

            Log.d("totalQty", "--><" + totalQty)
            menuItems[index]?.qtyM = totalQty
        }

        response?.data?.menu_items = menuItems
        return response
    }

    fun getRestaurantMenuAPI(
        restaurantId: String,
        sort_by: String,
        price: String,
        otherFilters: List<OtherFilter>?
    ) {
        // This runs on the IO dispatcher, so every update uses postValue instead of setValue.
        viewModelScope.launch(Dispatchers.IO) {
            _getRestaurantMenuResult.postValue(Resource.loading(null))
            val apiResponse =
                zalvovelRepository.getRestaurantMenu(
                    GetRestaurantMenuRequest(
                        api_version_key = "0_20240302_1_1",
                        app_version_code = "1",
                        restaurant_id = restaurantId,
                        sort_by = sort_by,
                        price = price
                    ),
                    otherFilters,
                )
            // A null response has no message or payload to pass on, so the generic error is posted
            // with null data.
            if (apiResponse != null) {
                // Only a status of exactly true counts as success. A null status takes the error
                // branch.
                if (apiResponse.status == true) {
                    _getRestaurantMenuResult.postValue(
                        Resource.success(
                            apiResponse
                        )
                    )
                    _getRestaurantMenuResultData.postValue(
                        Resource.success(
                            apiResponse
                        )
                    )
                    set_getRestaurantMenuResultData(
                        Resource.success(
                            apiResponse
                        )
                    )
                    // postValue delivers later on the main thread, so the value read here can
                    // still be the one from before this call.
                    Log.e(
                        "Apicall33=",
                        "Yes getRestaurantMenuResponse -> " + apiResponse + ", _getRestaurantMenuResultData -> " + _getRestaurantMenuResultData.value?.data
                    )
                    testData.set_mainRestaurantMenuResultData(
                        apiResponse
                    )

                } else {
                    // The server's message is used when it has one. Otherwise the text comes from
                    // Constants.getStringFromMap under "somthing_went_wrong", with the bundled
                    // string resource passed as the default. The response is kept in the Resource
                    // so observers can still read its other fields.
                    _getRestaurantMenuResult.postValue(
                        Resource.error(
                            apiResponse.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong", resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ), apiResponse
                        )
                    )
                    _getRestaurantMenuResultData.postValue(
                        Resource.error(
                            apiResponse.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong", resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ), apiResponse
                        )
                    )
                    set_getRestaurantMenuResultData(
                        Resource.error(
                            apiResponse.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong", resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ), apiResponse
                        )
                    )
                }
            } else {
                _getRestaurantMenuResultData.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong", resources.getString(
                                R.string.somthing_went_wrong
                            )
                        ), null
                    )
                )
                set_getRestaurantMenuResultData(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong", resources.getString(
                                R.string.somthing_went_wrong
                            )
                        ), null
                    )
                )
            }
        }
    }

    fun getMenuAddOnItemsAPI(menuId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _getMenuAddOnItemsResult.postValue(Resource.loading(null))
            // A request is made only when an authorization token exists. Without one, nothing is
            // posted after loading.
            SessionManager.getAuthorizationToken()?.let { token ->
                val apiResponse =
                    zalvovelRepository.menuAddOnItems(
                        MenuAddOnItemsRequest(
                            api_version_key = "0_20240302_1_1",
                            app_version_code = "1",
                            menu_id = menuId
                        ), token
                    )
                if (apiResponse != null) {
                    if (apiResponse.status == true) {
                        // Each add-on is tagged with the id of the group it belongs to. An add-on
                        // then still carries its group after it is taken out of the grouped list.
                        // A null group id gives a null groupId.
                        apiResponse.data?.forEach { groupItem ->
                            groupItem.addons?.forEach { addonItemModel ->
                                addonItemModel?.groupId = groupItem.id?.toInt()
                            }
                        }


                        apiResponse.data?.map {
                            _cartList.value?.getOrDefault(it.id, 1)

                        }
                        // The same response goes to both LiveData objects so observers of either
                        // one see the new add-ons.
                        _getMenuAddOnItemsResult.postValue(Resource.success(apiResponse))
                        _getMenuAddOnItemsResultData.postValue(Resource.success(apiResponse))
                    } else {
                        // Errors go only to _getMenuAddOnItemsResult. _getMenuAddOnItemsResultData
                        // keeps its last successful value.
                        _getMenuAddOnItemsResult.postValue(
                            Resource.error(
                                apiResponse.message ?: Constants.getStringFromMap(
                                    "somthing_went_wrong", resources.getString(
                                        R.string.somthing_went_wrong
                                    )
                                ), apiResponse
                            )
                        )
                    }
                } else {
                    _getMenuAddOnItemsResult.postValue(
                        Resource.error(
                            Constants.getStringFromMap(
                                "somthing_went_wrong", resources.getString(
                                    R.string.somthing_went_wrong
                                )
                            ), null
                        )
                    )

                }
            }
        }

    }

}
