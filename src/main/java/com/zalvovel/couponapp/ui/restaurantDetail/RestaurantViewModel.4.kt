package com.zalvovel.couponapp.ui.restaurantDetail

import android.content.res.Resources
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.AddToCartFoodRequest
import com.zalvovel.couponapp.model.request.AddonReq
import com.zalvovel.couponapp.model.request.GetCartDetailsRequest
import com.zalvovel.couponapp.model.request.Item
import com.zalvovel.couponapp.model.request.UpdateCartDetailsRequestAddon
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.repository.ZalvovelRepository
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.cart.convertTo24HourFormat
import com.zalvovel.couponapp.util.Constants

import java.text.NumberFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the cart state for the restaurant screens. _currentCartList is the shared snapshot that
 * the preUpdate methods read, and both the cart-details call and the add-to-cart call write to it.
 */
class RestaurantViewModel(
    private val zalvovelRepository: ZalvovelRepository,
    private val resources: Resources
) : ViewModel() {

    private var _currentCartList: MutableLiveData<Resource<GetCartDetailsResponse>> = MutableLiveData()
    private var _getCartDetailsResult: MutableLiveData<Resource<GetCartDetailsResponse>> = MutableLiveData()
    private var _getCartDetailsResultData: MutableLiveData<Resource<GetCartDetailsResponse>> = MutableLiveData()
    private var _getAddToCartResult: MutableLiveData<Resource<GetCartDetailsResponse>> = MutableLiveData()
    private var _getAddToCartResultData: MutableLiveData<Resource<GetCartDetailsResponse>> = MutableLiveData()

    fun getCartDetailsAPI(
        hasUserContributed: String,
        pointsRedeemed: String,
        tipAmount: String
    ) {
        // The work runs on the IO dispatcher, so every LiveData update in this block uses
        // postValue instead of setValue.
        viewModelScope.launch(Dispatchers.IO) {
            _getCartDetailsResult.postValue(Resource.loading(null))
            // If there is no token or no restaurant contribution amount, the block returns right
            // after posting loading, and no request is made.
            val authorizationToken = SessionManager.authorizationToken ?: return@launch
            val restaurantContributionAmount =
                SessionManager.systemOptionsData?.restaurant_contribution_amount ?: return@launch
            val request = GetCartDetailsRequest(
                has_user_contributed = hasUserContributed,
                restaurant_contribution_amount = restaurantContributionAmount.toDouble(),
                points_redeemed = pointsRedeemed,
                schedule_time = (getSelectedTime().value.takeIf {!it.isNullOrEmpty()}?.let { convertTo24HourFormat(it) })?:"",
                schedule_date = (getSelectedDate().value?.takeIf { it.isNotEmpty() })?:"",
                tip_amount = tipAmount,
                tip_type = SessionManager.systemOptionsData?.tip_type?.toString()?.takeIf { it.isNotEmpty() } ?: "0",
                order_mode = SessionManager.orderMode?:"dine_in"
            )
            val response = zalvovelRepository.getCartDetailsAPI(
                request,
                authorizationToken
            )
            if (_getCartDetailsResult != null) {
                if (response != null && response.status == true) {
                    _getCartDetailsResult.postValue(Resource.success(response))
                    _getCartDetailsResultData.postValue(Resource.success(response))
                    _currentCartList.postValue(Resource.success(response))
                    countTotalCartListItems()
                    cartRefresh()
                } else {
                    _getCartDetailsResult.postValue(
                        Resource.error(
                            response?.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                    _currentCartList.postValue(Resource.success(response))
                    countTotalCartListItems()
                }
            } else {
                _getCartDetailsResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
                countTotalCartListItems()
            }
        }
    }

    /**
     * replaceCart and restaurantId go into the request unchanged. The quantity is taken from cQ,
     * and price is sent as the item total.
     */
    fun addToCartAPI(
        replaceCart: Int,
        restaurantId: Int,
        itemName: String = "Pizza",
        price: Double,
        addonsList: List<AddonReq>? = null,
        itemID: String,
        cQ: Int,
        offerPrice: String? = "",
        offerDiscount: String? = "",
        offerStartDate: String? = "",
        offerEndDate: String? = ""
    ) {
        Log.d("ADDTOCART", "replaceCart -> $replaceCart, restaurantId -> $restaurantId, itemName-> $itemName, price-> $price, addonsList-> $addonsList, itemID-> $itemID, cQ-> $cQ")
        viewModelScope.launch(Dispatchers.IO) {
            _getAddToCartResult.postValue(Resource.loading(null))
            val authorizationToken = SessionManager.authorizationToken ?: return@launch

            val request = AddToCartFoodRequest(
                "0_20240302_1_1",
                listOf(
                    Item(
                        addons = addonsList,
                        itemId = itemID.toIntOrNull() ?: 0,
                        itemName = itemName,
                        itemTotal = price,
                        quantity = cQ,
                        offerPrice = offerPrice,
                        offerStartDate = offerStartDate,
                        offerEndDate = offerEndDate,
                        offerDiscount = offerDiscount,
                    )
                ),
                1,
                replaceCart,
                restaurantId,
                SessionManager.orderMode?:"dine_in"
            )
            val response = zalvovelRepository.addToCartFoodAPI(request, authorizationToken)
            if (response != null) {
                if (response.status == true) {
                    _getAddToCartResult.postValue(Resource.success(response))
                    _getAddToCartResultData.postValue(Resource.success(response))
                    // The shared cart list is replaced only when the reply has a non-empty
                    // cart_details, so an empty success reply keeps the previous list.
                    if (response.data?.cart_details?.isNotEmpty() == true) {
                        _currentCartList.postValue(Resource.success(response))
                    }
                    cartRefresh()
                    countTotalCartListItems()
                } else {
                    _getAddToCartResult.postValue(
                        Resource.error(
                            response.message ?: Constants.getStringFromMap(
                                "somthing_went_wrong",
                                resources.getString(R.string.somthing_went_wrong)
                            ), response
                        )
                    )
                    _currentCartList.postValue(Resource.success(response))
                    countTotalCartListItems()
                }
            } else {
                _getAddToCartResult.postValue(
                    Resource.error(
                        Constants.getStringFromMap(
                            "somthing_went_wrong",
                            resources.getString(R.string.somthing_went_wrong)
                        ), null
                    )
                )
                countTotalCartListItems()
            }
        }
    }

    // Collects the addons of every cart entry with the given item id and sends the cart update.
    fun preUpdateCartDetailsAPI(itemId: String, qty: Int) {
        // If several cart entries share the item id, their addons all go into one list and
        // cart_item_id ends up as the last match. With no match, an empty addon list and an empty
        // cart_item_id are sent.
        val updateCartAddons = arrayListOf<UpdateCartDetailsRequestAddon>()
        var cart_item_id = ""
        // Reads the last value already applied to the cart list; a value posted from the IO
        // coroutines but not yet delivered is not seen here.
        _currentCartList.value?.data?.data?.cart_details?.forEach { cartDetailItem ->
            if (cartDetailItem != null && itemId == cartDetailItem.item_id) {
                cart_item_id = cartDetailItem.cart_item_id.toString()
                // NumberFormat.getInstance() parses with the default locale and throws
                // ParseException on a non-numeric id. toInt() drops any fraction. A missing addon
                // name, price or qty fails the !! checks with NullPointerException.
                cartDetailItem.addons?.forEach { item ->
                    updateCartAddons.add(
                        UpdateCartDetailsRequestAddon(
                            addon_id = NumberFormat.getInstance().parse(item?.addons_id).toInt(),
                            addons_name = item?.addons_name!!,
                            "",
                            addons_price = item.price?.toDouble()!!,
                            qty = item.qty!!,
                            is_combo = item.is_combo,
                            combo_category_id = item.combo_category_id,
                        )
                    )
                }
            }
        }
        updateCartDetailsAPI(updateCartAddons, cart_item_id, qty)
    }

    // Same as preUpdateCartDetailsAPI, but matches on the cart item id and applies the new quantity to every addon.
     fun preUpdateCartDetailsAPIForCartScreen(itemId: String, qty: Int,tipAmount:String="") {
        Log.e("preUpdateCartDetailsAPIForCartScreen qty","preUpdateCartDetails- $qty")
        val updateCartAddons = arrayListOf<UpdateCartDetailsRequestAddon>()
        var cart_item_id = ""
        // The same matching and accumulation rules as preUpdateCartDetailsAPI apply, except the
        // match is on cart_item_id.
        _currentCartList.value?.data?.data?.cart_details?.forEach { cartDetailItem ->
            if (cartDetailItem != null && itemId == cartDetailItem.cart_item_id) {
                cart_item_id = cartDetailItem.cart_item_id.toString()
                cartDetailItem.addons?.forEach { item ->
                    updateCartAddons.add(
                        UpdateCartDetailsRequestAddon(
                            addon_id = NumberFormat.getInstance().parse(item?.addons_id).toInt(),
                            addons_name = item?.addons_name!!,
                            "",
                            addons_price = item.price?.toDouble()!!,
                            qty = qty,
                            is_combo = item.is_combo,
                            combo_category_id = item.combo_category_id,
                        )
                    )
                }
            }
        }
        // The tip amount is passed through only from this path and defaults to an empty string.
        updateCartDetailsAPI(updateCartAddons, cart_item_id, qty,tipAmount)
    }

     /**
      * The addons are copied field by field from the caller's list, with no lookup in the current
      * cart.
      */
     fun preUpdateCartDetailsAPIForCustomisationScreen(addonsList: List<AddonReq>, cart_item_id: String?, quantity: Int) {
        val updateCartAddons = arrayListOf<UpdateCartDetailsRequestAddon>().also {
            addonsList.forEach { item ->
                it.add(
                    UpdateCartDetailsRequestAddon(
                        addon_id = item.addons_id,
                        addons_name = item.addons_name,
                        "",
                        addons_price = item.addons_price,
                        qty = item.qty,
                        is_combo = item.is_combo,
                        combo_category_id = item.combo_category_id,
                    )
                )
            }
        }
        Log.d("UpdateCart", "cart_item_id->$cart_item_id quantity-> $quantity updateCartAddons-> $updateCartAddons")
        // A null cart_item_id becomes the string "null" through Kotlin's nullable toString().
        updateCartDetailsAPI(updateCartAddons, cart_item_id.toString(), quantity)
    }
}
