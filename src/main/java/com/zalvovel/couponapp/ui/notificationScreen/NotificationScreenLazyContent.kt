/*
 * Fills a LazyListScope with the notification screen's list contents, reading the latest
 * notification resource from state each time it is invoked. If the response carries no listing, a
 * centred "No data available" placeholder appears, but only once isApiCalled is true. Each
 * non-null entry is rendered as a NotificationRow, and its click is routed by the row's type
 * string. Coupons write selection state or open login, while order, voucher and table booking rows
 * hand the row to onNotificationClick.
 */
package com.zalvovel.couponapp.ui.notificationScreen

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.NotificationListing
import com.zalvovel.couponapp.model.response.NotificationResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.NotificationRow
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.black

internal class NotificationScreenLazyContent(
    private val notificationResponseData: State<Resource<NotificationResponse?>?>,
    private val isApiCalled: MutableState<Boolean>,
    private val configuration: Configuration,
    private val openLogin: () -> Unit,
    private val restaurantViewModel: RestaurantViewModel,
    private val onNotificationClick: (NotificationListing) -> Unit,
    private val selectedBannerCouponID: MutableState<String>,
    private val selectedRestaurantID: MutableState<String>,
    private val isBannerClicked: MutableState<Boolean>
) :
    Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Empty state once the API call has run without returning a listing
        if (((notificationResponseData.value)?.data == null || (notificationResponseData.value)?.data?.data?.notification_listing == null)
        ) {
            // Without this flag the placeholder would also appear before any response has been
            // stored, since a null resource passes the check above.
            if (isApiCalled.value) {
                lazyListScope.item {
                    // The height is the screen height minus 180 dp, so an 800 dp screen gives a
                    // 620 dp column with the image and text centred inside it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(height = configuration.screenHeightDp.dp - 180.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {

                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_no_data
                            ),
                            contentDescription = null,
                            modifier = Modifier.size(200.dp),
                            contentScale = ContentScale.Fit

                        )


                        TextLGSemiBold(
                            text = "No data available",
                            modifier = Modifier.fillMaxWidth(),
                            color = black
                        )


                    }


                }
            }
        }
        ((notificationResponseData.value)?.data?.data?.notification_listing)?.let { notididationlist ->
            lazyListScope.items(
                count = notididationlist.size
            ) { index ->
                val couponRow = notididationlist[index] ?: return@items
                // Null entries still take an index in the list, but their item lambda returns
                // early and draws nothing.
                NotificationRow(
                    notificationListing = couponRow, onClick = {

                        Log.e("NotificationRow", "Clicked Notification")
                        Log.e("NotificationType", "Type: ${couponRow.type}")

                        if (couponRow.type == "coupon_id") {
                            Log.e("NotificationRow", "Inside Coupons")

                            // Coupon rows need a logged-in user. Both IDs are assigned before
                            // isBannerClicked is raised, so they are already set when the flag
                            // changes.
                            if (SessionManager.user != null) {

                                // String templates turn a null type_id or restaurant_id into the
                                // text "null" rather than an empty string.
                                selectedBannerCouponID.value = "${couponRow.type_id}"
                                selectedRestaurantID.value = "${couponRow.restaurant_id}"
                                isBannerClicked.value = true

                            } else {
                                // Without a session user, no selection state is written and only
                                // the login callback runs.
                                openLogin.invoke()
                            }

                        } else if (couponRow.type == "restaurant_order_id") {

                            // The order and payment lookup is started with the row's type_id
                            // before the row is passed to the click callback.
                            restaurantViewModel.getOrderAndPaymentId("${couponRow.type_id}", null)
                            onNotificationClick.invoke(couponRow)

                        } else if (couponRow.type == "voucher_id") {

                            // Voucher rows only forward the row, with no view-model call.
                            onNotificationClick.invoke(couponRow)

                        } else if (couponRow.type == "table_booking_id") {

                            // Table booking rows are forwarded the same way. A type matching none
                            // of these branches does nothing on click beyond the log lines.
                            onNotificationClick.invoke(couponRow)

                        }


                    })
            }
        }
    }
}
