package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.customisationData as localCustomisationData
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.StrikethroughText
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.zBlack
import com.zalvovel.couponapp.ui.theme.zDishLabelTextColor
import com.zalvovel.couponapp.ui.theme.zGreenColor
import com.zalvovel.couponapp.util.Constants

/**
 * Draws the dish header from the dish in localCustomisationData, not from these parameters; only
 * isDishDescriptionAvailable changes the output.
 */
@Composable
fun DishDetailsColumn(
    isVegetarianDish: Boolean = true,
    isBestSeller: Boolean = true,
    isRecommended: Boolean = false,
    isRatingAvailable: Boolean = false,
    isMustTry: Boolean = false,
    isDishDescriptionAvailable: Boolean = true,
) {
    val isItemCustomisable = remember { mutableStateOf(false) }
    val systemOptionsData = SessionManager.systemOptionsData
    // Null if the session data or any link in the chain is null. The string templates below then
    // print the text "null" in front of the price, e.g. "null120".
    val currency_symbol = systemOptionsData?.payment_method_detail?.currency_symbol

    // Reading the CompositionLocal makes this composable recompose when a different dish is
    // provided.
    val customisationData = localCustomisationData.current
    /*********************
     *  UI starts here
     * *******************/
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = Dimens.mediumPadding,
                top = Dimens.mediumPadding,
                end = Dimens.mediumPadding,
                bottom = 0.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val food_type_title = customisationData.foodTypeTitle
            Log.e("food_type_title", "food_type_title-- " + food_type_title)
            // A null or empty title shows no food-type icon, and the badge moves to the start of
            // the row.
            if (food_type_title.isNullOrEmpty().not()) {
                // Each title must match the whole string, ignoring case. "VEG" matches but "Veg "
                // with a trailing space does not. The four lists share no titles, so the order of
                // the branches does not change which icon is shown.
                if (food_type_title?.equals("Veg", ignoreCase = true) == true || food_type_title.equals(
                        "vegetarian",
                        ignoreCase = true
                    ) || food_type_title.equals("vegan", ignoreCase = true) || food_type_title.equals(
                        "Swaminarayan",
                        ignoreCase = true
                    ) || food_type_title.equals("Mexican", ignoreCase = true)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.food_type_veg),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                } else if (food_type_title.equals("Egg", ignoreCase = true) == true) {
                    Image(
                        painter = painterResource(id = R.drawable.food_type_egg),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                } else if (food_type_title.equals("Lactose free", ignoreCase = true) == true) {
                    Image(
                        painter = painterResource(id = R.drawable.food_type_lactose),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                } else if (food_type_title.equals(
                        "Non-Veg",
                        ignoreCase = true
                    ) || food_type_title.equals(
                        "non-vegetarian",
                        ignoreCase = true
                    ) || food_type_title.equals(
                        "Halal",
                        ignoreCase = true
                    ) || food_type_title.equals("Sea-Food", ignoreCase = true)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.food_type_non_veg),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                } else {
                    // Any title not in the lists gets the veg drawable through Icon rather than
                    // Image. Icon tints it with the current content colour, so it can look
                    // different from the real veg badge.
                    Icon(
                        painter = painterResource(id = R.drawable.food_type_veg),
                        contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                        modifier = Modifier.size(15.dp)
                    )
                }

            }
            // Only the exact value 1 shows the badge; any other value, including 2, hides it.
            if (customisationData.isPopular == 1) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 5.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = Constants.getStringFromMap(
                            "best_seller",
                            stringResource(id = R.string.best_seller)
                        ),
                        modifier = Modifier
                            .padding(1.dp),
                        color = zDishLabelTextColor,
                        fontSize = 12.sp,
                        fontFamily = FontFamily(
                            Font(R.font.proxima_nova_bold)
                        ),
                    )
                }
            }
        }
        Row(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // weight(1f) gives the title the row's remaining width, so a long name wraps instead
            // of running off the screen.
            DisplayLGBold(
                value = customisationData.title,
                textColor = zBlack,
                Modifier.weight(1f),
                align = TextAlign.Start
            )
        }
        Row(
            modifier = Modifier.padding(top = Dimens.forteen),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Offer price "80", price "100" and symbol "$" show "$80" in green, followed by "$100"
            // struck through.
            val offer_price = customisationData.offer_price
            // Show the offer price when there is one, otherwise the regular price
            val priceText = if (offer_price.isNullOrEmpty()
                    .not()
            ) {
                "$currency_symbol" + customisationData.offer_price
            } else "$currency_symbol" + customisationData.price

            TextMdBold(
                value = priceText,
                Modifier,
                zGreenColor
            )
            // This uses the same test as priceText, so the struck-through price appears only when
            // the offer price has replaced it.
            if (offer_price.isNullOrEmpty()
                    .not()
            ) {
                StrikethroughText(
                    value = "$currency_symbol" + customisationData.price,
                    Modifier.padding(start = Dimens.smallPadding),
                    zGreenColor
                )
            }
        }

        // The description text is passed on as it is, even when it is empty.
        if (isDishDescriptionAvailable == true) {
            val dish_desc = customisationData.desc
            /*******************
             * Dish Description
             * ******************/
            TextSMMedium(
                value = dish_desc,
                Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.forteen, end = 5.dp),
                color = subTitleColor,
                align = TextAlign.Justify
            )
        }
    }
}
