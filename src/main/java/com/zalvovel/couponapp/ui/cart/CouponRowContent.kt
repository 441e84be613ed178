/*
 * Draws the cart's coupon row from cart state: an icon, a title and subtitle, and either a
 * trailing arrow or an uppercase Remove label. Every branch depends on whether the cart's
 * coupon_discount equals 0.0. When it does, default prompt texts and the arrow are shown.
 * Otherwise the caller-held coupon code and description appear in green with Remove, and the
 * Remove click goes to RemoveCouponLambda along with the cart state and the restaurant view model.
 */
package com.zalvovel.couponapp.ui.cart

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetCartDetailsResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.RestaurantViewModel
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.darkGreen
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.tabUnselected
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.util.Constants

import java.util.Locale

/**
 * The constructor takes State objects rather than plain values, so the .value reads inside invoke
 * make the row recompose whenever those states change.
 */
internal class CouponRowContent(
	private val currentCartListDelegate: State<Resource<GetCartDetailsResponse?>?>,
	private val interactionSource: MutableInteractionSource,
	private val couponCodeDelegate: MutableState<String>,
	private val couponDescDelegate: MutableState<String>,
	private val cartDetailsResponseDataDelegate: State<Resource<GetCartDetailsResponse?>?>,
	private val restaurantViewModel: RestaurantViewModel
) {
	@Composable
	operator fun invoke(cardScope: ColumnScope) {
		Row(
			modifier = Modifier.padding(Dimens.mediumPadding),
			verticalAlignment = Alignment.CenterVertically
		) {
			// A coupon discount of 0.0 means no coupon is applied yet
			Image(
				painterResource(
					if (currentCartListDelegate.value?.data?.data?.coupon_discount == 0.0) R.drawable.cart_icon_coupon
					else R.drawable.cart_apply_coupon_green
				),
				"",
				Modifier.size(24.dp)
			)
			Row(
				modifier = Modifier.padding(start = Dimens.mediumPadding),
				verticalAlignment = Alignment.CenterVertically
			) {
				// Weight 1f gives the texts all the width left over by the trailing arrow or
				// Remove label, which pushes that element to the row's end.
				Column(modifier = Modifier.weight(1f)) {
					val stringFromMap: String
					// A null cart, null data or null discount makes this comparison false, so
					// missing data falls into the applied-coupon layout rather than the prompt.
					if (currentCartListDelegate.value?.data?.data?.coupon_discount == 0.0) {
						stringFromMap = Constants.getStringFromMap(
							"apply_coupon",
							stringResource(R.string.apply_coupon)
						)
					} else {
						// For a code of SAVE10 the title becomes 'SAVE10' followed by a space and
						// the label looked up under apply_coupon, with the string resource passed
						// as the second argument.
						stringFromMap = "'" + couponCodeDelegate.value + "' " + Constants.getStringFromMap(
							"apply_coupon",
							stringResource(R.string.apply_coupon)
						)
					}
					
					TextSMSemiBold(
						stringFromMap,
						Modifier.padding(bottom = 5.dp),
						if (currentCartListDelegate.value?.data?.data?.coupon_discount == 0.0) black else darkGreen,
						textAlign = TextAlign.Start,
						fontSize = 15.sp
					)
					// With no coupon the subtitle is the see_available_offers prompt; with one it
					// shows the caller-held description.
					val couponDesc = if (currentCartListDelegate.value?.data?.data?.coupon_discount == 0.0) {
						Constants.getStringFromMap(
							"see_available_offers",
							stringResource(R.string.see_available_offers)
						)
					} else {
						couponDescDelegate.value
					}
					TextXSSemiBold(
						couponDesc,
						color = textGrayColor,
						textAlign = TextAlign.Start
					)
				}
				if (currentCartListDelegate.value?.data?.data?.coupon_discount == 0.0) {
					Icon(
						Icons.Filled.KeyboardArrowRight,
						"",
						tint = tabUnselected
					)
				} else {
					val removeText = Constants.getStringFromMap(
						"remove",
						stringResource(R.string.remove)
					).uppercase(Locale.ROOT)
					// Enabled reads cartDetailsResponseDataDelegate, not the state that chose this
					// branch, so the label is clickable only when that state's discount is not
					// exactly 0.0, and a null discount counts as enabled; indication null draws no
					// ripple.
					val modifier5 = Modifier.clickable(
						interactionSource = interactionSource,
						indication = null,
						enabled = cartDetailsResponseDataDelegate.value?.data?.data?.coupon_discount != 0.0,
						onClick = RemoveCouponLambda(currentCartListDelegate, restaurantViewModel)
					)
					TextSMSemiBold(
						removeText,
						modifier5,
						darkGreen
					)
				}
			}
		}
	}
}
