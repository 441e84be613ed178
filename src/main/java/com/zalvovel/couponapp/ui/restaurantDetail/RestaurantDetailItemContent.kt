/*
 * Builds the two kinds of item content for the restaurant detail lazy list. One lambda renders
 * each menu group as an expandable list and wires it to the toggle, add-to-cart, cart pre-update,
 * customisation and login callbacks built by the sibling helpers.
 * restaurantViewModel.expandedPosition decides which group is open, and the item MutableStates
 * passed in receive the last item added. The other lambda renders the header: restaurant cards,
 * the offers heading and the coupons, plus the menu search field and filter row for restaurants
 * that are not free.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.mixpanel.MixpanelManager
import com.zalvovel.couponapp.model.response.CustomerReview
import com.zalvovel.couponapp.model.response.GetRestaurantDetailResponse
import com.zalvovel.couponapp.model.response.GetRestaurantMenuResponse
import com.zalvovel.couponapp.model.response.GroupItem
import com.zalvovel.couponapp.model.response.MenuItem
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DividerWithText
import com.zalvovel.couponapp.ui.componets.SpacerHorizontalMedium
import com.zalvovel.couponapp.ui.homeScreen.components.AppMainSearchTextField
import com.zalvovel.couponapp.ui.homeScreen.filter.FilterViewModel
import com.zalvovel.couponapp.ui.homeScreen.filter.HomeScreenFilterItemRow
import com.zalvovel.couponapp.ui.homeScreen.filter.getFilterItems
import com.zalvovel.couponapp.ui.restaurantDetail.component.CategoryMenu
import com.zalvovel.couponapp.ui.restaurantDetail.component.OfferPager
import com.zalvovel.couponapp.ui.restaurantDetail.component.OfferRowItem
import com.zalvovel.couponapp.ui.restaurantDetail.component.RestaurantDetailsCards
import com.zalvovel.couponapp.ui.restaurantDetail.component.RestaurantExpandableList
import com.zalvovel.couponapp.ui.tableBookingDetailScreen.components.offersListBg
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * Returns the content for the group at a given index, and items[index] throws if that index is
 * outside the list. A group whose group_name is null renders nothing. A null menu list is passed
 * on as empty. A group shows as open only when expandedPosition equals its index, so at most one
 * group is open. The toggle, add-to-cart and pre-update callbacks are built again on every
 * composition, while the two wrapped below are remembered.
 */
internal fun RestaurantDetailItemContent(
    items: List<GroupItem>,
    restaurantId: String,
    restaurantViewModel: RestaurantViewModel,
    goToCustomisation: () -> Unit,
    openLogin: () -> Unit,
    menuItems: State<List<MenuItem>?>,
    itemResId: MutableState<Int>,
    itemName: MutableState<String>,
    itemPrice: MutableState<Double>,
    itemId: MutableState<String>,
    quantity: MutableState<Int>,
    offerPrice: MutableState<String>,
    offerDiscount: MutableState<String>,
    offerStartDate: MutableState<String>,
    offerEndDate: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    item.group_name?.let { title ->
        RestaurantExpandableList(
            restaurantId = restaurantId,
            categoryName = title,
            menuItemIds = item.menu_item_ids,
            itemsInList = menuItems.value ?: listOf(),
            isOpen = restaurantViewModel.expandedPosition.value == index,
            updateIsOpen = RestaurantDetailGroupToggle(
                item,
                restaurantViewModel,
                index
            ),
            addToCart = RestaurantDetailAddToCart(
                restaurantViewModel,
                itemResId,
                itemName,
                itemPrice,
                itemId,
                quantity,
                offerPrice,
                offerDiscount,
                offerStartDate,
                offerEndDate
            ),
            updateCart = RestaurantDetailPreUpdate(restaurantViewModel),
            goToCustomisation = remember(goToCustomisation) {
                // Kept across recompositions and built again only when a different
                // goToCustomisation instance is passed in.
                RestaurantDetailCustomisationAction(goToCustomisation)
            },
            openLogin = remember(openLogin) {
                // Works the same way as above, keyed on openLogin.
                RestaurantDetailOpenLoginAction(openLogin)
            },
        )
    }
}

/**
 * Returns the header item content. The States it reads, such as the detail response, the reviews,
 * txt and isMenuInitialAvailable, are read inside the composable lambda, so a change to any of
 * them recomposes the header.
 */
@Composable
internal fun RestaurantDetailScreenNewLambda1(
    isMenuInitialAvailable: MutableState<Boolean>,
    customerReviews: State<List<CustomerReview>?>,
    getRestaurantDetailResponse: State<Resource<GetRestaurantDetailResponse?>?>,
    continueButtonClicked: (String) -> Unit,
    restaurantViewModel: RestaurantViewModel,
    onAddReviewsClick: (String) -> Unit,
    openLogin: () -> Unit,
    onBookTableBtnClick: (restaurantId: String, source: String) -> Unit,
    restaurantId: String,
    mixpanelManager: MixpanelManager,
    selectedBannerCouponID: MutableState<String>,
    isBannerClicked: MutableState<Boolean>,
    getRestaurantMenuResponseData: State<Resource<GetRestaurantMenuResponse?>?>,
    txt: MutableState<String>,
    filterViewModel: FilterViewModel,
    isFilterApplied: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Runs on every recomposition of the header and logs the current reviews value.
        Log.e("customerReviews", "" + customerReviews.value.toString())

        // The detail cards appear only when the response, its data and restaurant_details are all
        // non-null. The current reviews list is passed straight through.
        getRestaurantDetailResponse.value?.data?.data?.restaurant_details?.let { details ->
            RestaurantDetailsCards(
                restaurantItem = details,
                onItemClick = RestaurantItemClickAction(continueButtonClicked),
                viewModel = restaurantViewModel,
                onBookTableBtnClick = BookTableClickAction(onBookTableBtnClick, details),
                onOutletChanged = OutletChangedAction(restaurantViewModel),
                onAddReviewsClick = AddReviewsClickAction(onAddReviewsClick, getRestaurantDetailResponse),
                openLogin = OpenLoginClickAction(openLogin),
                customerReviews = customerReviews.value,
            )
        }
        // This spacer is placed whether or not the cards were shown.
        SpacerHorizontalMedium()


        // A null coupon list shows neither the heading nor a spacer. A non-empty list gets the
        // offers heading, and an empty list gets an extra spacer.
        getRestaurantDetailResponse.value?.data?.data?.restaurant_coupons?.let {
            if (it.isNotEmpty()) {
                // The heading text comes from Constants.getStringFromMap under the key
                // restaurant_offers, which also receives the bundled string resource.
                DividerWithText(
                    Constants.getStringFromMap("restaurant_offers", stringResource(R.string.restaurant_offers)),
                    modifier = Modifier.padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.mediumPadding,
                        end = Dimens.mediumPadding, bottom = 0.dp
                    )
                )
            } else {
                SpacerHorizontalMedium()
            }
        }

        Log.e(
            "getRestaurantDetailResponse?.data?.data?.restaurant_details?.role_name",
            "" + getRestaurantDetailResponse.value?.data?.data?.restaurant_details?.role_name
        )
        // Free restaurants list their offers as rows; the others show them in a pager with the menu below.
        if (getRestaurantDetailResponse.value?.data?.data?.restaurant_details?.role_name == "free") {
            // Coupons with a null description are skipped, but index still counts them, so each
            // background follows the coupon's position in the full list. Example: with three
            // backgrounds, the coupon at index 4 uses offersListBg[1], even if earlier coupons
            // were skipped.
            getRestaurantDetailResponse.value?.data?.data?.restaurant_coupons?.forEachIndexed { index, item ->
                if (item.coupon_description != null) {
                    // The row gets an empty url, and a null title becomes an empty string.
                    OfferRowItem(
                        image = offersListBg[index % offersListBg.size],
                        url = "",
                        offerText = item.coupon_title.orEmpty(),
                        couponDescription = item.coupon_description,
                        onClick = CouponBannerClickAction(
                            item,
                            restaurantId,
                            mixpanelManager,
                            openLogin,
                            selectedBannerCouponID,
                            isBannerClicked,
                            getRestaurantDetailResponse
                        )
                    )
                }
            }
        } else {
            // Here the whole coupon list goes to the pager, including coupons without a
            // description. Only this branch can show the menu search field and filter row.
            getRestaurantDetailResponse.value?.data?.data?.restaurant_coupons?.let { coupons ->
                OfferPager(
                    coupons,
                    CouponBannerSelectedAction(
                        restaurantId,
                        mixpanelManager,
                        openLogin,
                        selectedBannerCouponID,
                        isBannerClicked,
                        getRestaurantDetailResponse
                    )
                )
            }


            Log.e(
                "getRestaurantMenuResponseData?.data?.data?.group_items",
                "${getRestaurantMenuResponseData.value?.data?.data?.group_items}"
            )
            // The search field and filter row render only while isMenuInitialAvailable is true.
            // This lambda reads the flag but never changes it.
            if (isMenuInitialAvailable.value) {
                CategoryMenu()


                Column(
                    modifier = Modifier
                        .padding(bottom = 0.dp)
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each keystroke first runs searchMenu with the new text and then stores that
                    // text in txt. The field is given txt.value as its current text.
                    AppMainSearchTextField(
                        placeholder = Constants.getStringFromMap("search_for_fav_dishes", stringResource(R.string.search_for_fav_dishes)),
                        onValueChanged = {
                            restaurantViewModel.searchMenu(it)
                            txt.value = it
                        },
                        modifier = Modifier.padding(
                            start = 6.dp, end = 6.dp
                        ),
                        txt.value
                    )
                    // The filter row is shown only when SessionManager.filterData exists and
                    // yields items. Applying a filter reloads the menu with the filter view
                    // model's sort, price and other filters.
                    SessionManager.filterData?.let { getFilterItems(it, false, false) }?.let { filterItems ->
                        HomeScreenFilterItemRow(
                            modifier = Modifier,
                            categories = filterItems,
                            filterData = SessionManager.filterData,
                            applyFilter = RestaurantDetailFilterApply(
                                isFilterApplied,
                                filterViewModel,
                                restaurantViewModel,
                                restaurantId
                            ),
                            viewModel = filterViewModel,
                            isFromMenu = true,
                        )
                    }
                }
            }
        }
    }
}
