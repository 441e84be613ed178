/*
 * Renders one menu dish as a row, with text details on the left and an image plus cart controls on
 * the right. DishCardItem passes its callbacks unchanged to DishImageColumn. DishDetailsColumn
 * draws only from the MenuItem. DishImageColumn reads the restaurant view model, observes its
 * currentCartList LiveData and sums the cart quantity for this dish. It hands that sum, a shared
 * interaction source and the saveable sheet-open state to DishImageColumnCardContent. The same
 * sheet state decides whether CartCustomizationBottomSheet is shown, and an empty or
 * not-yet-loaded cart forces it closed.
 */
package com.zalvovel.couponapp.ui.restaurantDetail.component

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.componets.StrikethroughText
import com.zalvovel.couponapp.ui.componets.TextSMBold
import com.zalvovel.couponapp.ui.componets.TextSMMedium
import com.zalvovel.couponapp.ui.componets.TextSMSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.restaurantDetail.customComponent.ExpandableText
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.TextGrayColor
import com.zalvovel.couponapp.ui.theme.ZBlack
import com.zalvovel.couponapp.ui.theme.ZDishLabelTextColor
import com.zalvovel.couponapp.util.Constants
import kotlin.jvm.internal.Ref

/**
 * The three callbacks and openLogin reach DishImageColumn unchanged. addToCart takes, in order,
 * type, quantity, item_name, price, item_id, popularItem, foodTypeTitle, cartId, menuId and
 * extraInfo, as the wrapping lambda names them.
 */
@Composable
fun DishCardItem(
    restaurantId: String,
    addToCart: (Int, Int, String, Double, String, Int, String?, String?, String?, String?) -> Unit,
    updateCart: (String, Int) -> Unit,
    goToCustomisation: () -> Unit,
    dishItem: com.zalvovel.couponapp.model.response.MenuItem,
    openLogin: () -> Unit
) {
    // The details column asks for 64% of the row width and is measured first, so the image
    // column's fillMaxWidth gets what remains after the 10.dp side padding. The 25.dp bottom
    // padding separates this dish from the next card.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 10.dp, top = 3.dp, end = 10.dp, bottom = 25.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        DishDetailsColumn(dishItem)

        DishImageColumn(
            restaurantId,
            { type, quantity, item_name, price, item_id, popularItem, foodTypeTitle, cartId, menuId, extraInfo ->
                addToCart(
                    type, quantity, item_name, price, item_id,
                    popularItem, foodTypeTitle, cartId, menuId, extraInfo
                )
            },
            { item_id, quantity -> updateCart(item_id, quantity) },
            goToCustomisation, dishItem,
            { openLogin() }
        )
    }
}

@Composable
fun DishDetailsColumn(dishItem: com.zalvovel.couponapp.model.response.MenuItem) {
    val isExpanded = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth(0.64f)
            .padding(end = Dimens.largePadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Matching ignores case. Veg, vegetarian, vegan, Swaminarayan and Mexican share the
            // veg drawable. Non-Veg, non-vegetarian, Halal and Sea-Food share the non-veg
            // drawable. A title matching none of the listed values, such as "Jain", reaches the
            // final branch.
            if (dishItem.food_type_title.equals(
                    "Veg",
                    true
                )
                || dishItem.food_type_title.equals(
                    "vegetarian",
                    true
                )
                || dishItem.food_type_title.equals(
                    "vegan",
                    true
                ) || dishItem.food_type_title.equals(
                    "Swaminarayan",
                    true
                ) || dishItem.food_type_title.equals("Mexican", true)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.food_type_veg),
                    contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                    modifier = Modifier.size(15.dp)
                )
            } else if (dishItem.food_type_title.equals("Egg", true)) {
                Image(
                    painter = painterResource(id = R.drawable.food_type_egg),
                    contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                    modifier = Modifier.size(15.dp)
                )
            } else if (dishItem.food_type_title.equals("Lactose free", true)) {
                Image(
                    painter = painterResource(id = R.drawable.food_type_lactose),
                    contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                    modifier = Modifier.size(15.dp)
                )
            } else if (dishItem.food_type_title.equals(
                    "Non-Veg",
                    true
                ) || dishItem.food_type_title.equals(
                    "non-vegetarian",
                    true
                ) || dishItem.food_type_title.equals(
                    "Halal",
                    true
                ) || dishItem.food_type_title.equals(
                    "Sea-Food",
                    true
                )
            ) {
                Image(
                    painter = painterResource(id = R.drawable.food_type_non_veg),
                    contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                    modifier = Modifier.size(15.dp)
                )
            } else {
                // This fallback draws the veg drawable as an Icon tinted ButtonColorGreen, unlike
                // the untinted Image used by the matched branches.
                Icon(
                    painter = painterResource(id = R.drawable.food_type_veg),
                    contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                    modifier = Modifier.size(15.dp),
                    tint = ButtonColorGreen
                )
            }

            // Only the value 1 shows the label, so 0 or null show nothing beside the icon.
            if (dishItem.popular_item == 1) {
                Row(
                    modifier = Modifier.padding(horizontal = 5.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextXSSemiBold(
                        text = Constants.getStringFromMap(
                            "best_seller", stringResource(
                                id = R.string.best_seller
                            )
                        ),
                        modifier = Modifier.padding(1.dp),
                        color = ZDishLabelTextColor
                    )
                }
            }
        }

        // A non-null, non-empty availability string is shown as it comes. When it is null or "",
        // the else branch builds a default line instead.
        if (!dishItem.menu_availablity.isNullOrEmpty()) {
            Row(
                modifier = Modifier.padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_menu_availability),
                    contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                    modifier = Modifier.size(15.dp)
                )
                dishItem.menu_availablity?.ifEmpty {
                    "Breakfast, Lunch, Hi-Tea, Dinner"
                }?.let {
                    TextSMMedium(
                        text = it,
                        modifier = Modifier.padding(start = 5.dp, end = 5.dp), // Padding for space between items
                        color = ButtonColorGreen,
                        textAlign = TextAlign.Start
                    )
                }
            }
        } else {
            Row(
                modifier = Modifier.padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_menu_availability),
                    contentDescription = stringResource(id = R.string.veg_or_non_veg_icon),
                    modifier = Modifier.size(15.dp)
                )
                // Joins the break_fast, lunch, hi_tea and dinner strings with ", ", each looked up
                // through Constants.getStringFromMap with its resource. This branch sets fontSize
                // 15.sp, and the branch above does not.
                TextSMMedium(
                    text = "${
                        Constants.getStringFromMap(
                            "break_fast",
                            stringResource(
                                id = R.string.break_fast
                            )
                        )
                    }, " + "${
                        Constants.getStringFromMap(
                            "lunch",
                            stringResource(
                                id = R.string.lunch
                            )
                        )
                    }, ${
                        Constants.getStringFromMap(
                            "hi_tea",
                            stringResource(
                                id = R.string.hi_tea
                            )
                        )
                    }, ${Constants.getStringFromMap("dinner", stringResource(id = R.string.dinner))}",
                    modifier = Modifier.padding(start = 5.dp, end = 5.dp), // Padding for space between items
                    color = ButtonColorGreen,
                    textAlign = TextAlign.Start,
                    fontSize = 15.sp
                )
            }
        }

        // Nothing is drawn for a null name, so the description moves up.
        dishItem.item_name?.let {
            DisplayLGBold(
                text = it,
                color = ZBlack,
                align = TextAlign.Start,
                modifier = Modifier.padding(bottom = Dimens.forteen)
            )
        }


        // The comparison with true makes a null menu_detail count as absent. ExpandableText gets a
        // 14.sp gray Proxima Nova style, and its show-more span is bold black.
        if (dishItem.menu_detail?.isNotEmpty() == true) {
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, end = 5.dp)

            dishItem.menu_detail?.let {
                ExpandableText(
                    style = TextStyle(
                        color = TextGrayColor,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(com.zalvovel.couponapp.R.font.proxima_nova_regular)),
                        lineHeight = 20.sp
                    ),
                    text = it,
                    showMoreStyle = SpanStyle(color = ZBlack, fontWeight = FontWeight.Bold)
                )
            }
        }
        // A non-empty offer_price becomes the bold price and the regular price is shown struck
        // through beside it. For example, price "250" with offer "200" shows "$200" then a struck
        // "$250". Without an offer only "$" + price is shown.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            TextSMBold(

                text = if (!dishItem.offer_price.isNullOrEmpty()) "$" + dishItem.offer_price else "$" + dishItem.price,

                modifier = Modifier.padding(top = 10.dp),
                color = ZBlack
            )
            if (!dishItem.offer_price.isNullOrEmpty()) {
                StrikethroughText(
                    text = "$" + dishItem.price,
                    modifier = Modifier.padding(start = Dimens.smallPadding, top = 10.dp),
                    color = ZBlack
                )
            }
        }

        // The discount value is placed directly before the percentage_off text with no space, for
        // example "20" followed by that string.
        if (!dishItem.offer_discount.isNullOrEmpty()) {

            TextSMSemiBold(
                text = "${dishItem.offer_discount}${
                    Constants.getStringFromMap(
                        "percentage_off", stringResource(
                            id = R.string.percentage_off
                        )
                    )
                }",
                modifier = Modifier.padding(top = 10.dp),
                color = ButtonColorGreen
            )

        }
    }
}

@Composable
fun DishImageColumn(
    restaurantId: String,
    addToCart: (Int, Int, String, Double, String, Int, String?, String?, String?, String?) -> Unit,
    updateCart: (String, Int) -> Unit,
    goToCustomisation: () -> Unit,
    dishItem: com.zalvovel.couponapp.model.response.MenuItem,
    openLogin: () -> Unit,
) {
    // Screen width in dp sets the column height. A 360dp-wide screen gives 360 / 3.4 ≈ 105.9dp.
    val configuration = LocalConfiguration.current
    var customisationCount by rememberSaveable { mutableStateOf(0) }
    // Plain remember, so this flag resets when the activity is recreated, unlike the saveable
    // sheet state. It is passed by reference into the card content.
    var isAddedToCart = remember { mutableStateOf(false) }
    val restaurantViewModel = com.zalvovel.couponapp.ui.restaurantDetailViewModel.current

    // This observer feeds the quantity sum below. The second observer of the same LiveData, a few
    // lines down, is passed to the card content and drives the sheet-closing check.
    val getCartDetailsResponseData = (restaurantViewModel.currentCartList.observeAsState())

    val addToCartResultState = restaurantViewModel.getAddToCartResultData.observeAsState()

    val getCartDetailsResponseData1 = (restaurantViewModel.currentCartList.observeAsState())

    val isAlertVisible = remember { mutableStateOf(false) }
    val alertMessage = remember { mutableStateOf("") }
    // Saveable so an open sheet survives recreation. The state object itself goes to
    // DishImageColumnCardContent so it can open the sheet, while sheetOpen reads and writes the
    // same value.
    val sheetOpenState = rememberSaveable { mutableStateOf(false) }
    var sheetOpen by sheetOpenState
    // An empty cart closes the customisation sheet
    if (getCartDetailsResponseData1.value?.data?.data?.cart_details.isNullOrEmpty()) {
        // This runs during composition on every pass where the cart has no lines. A null LiveData
        // value also counts as empty, so the sheet stays closed until cart details have loaded.
        sheetOpen = false
    }
    var isMaxQuantityReached by remember { mutableStateOf(false) }
    // One interaction source is shared by the card content and the customisation link.
    val interactionSource = remember { MutableInteractionSource() }
    var isPlusClicked by remember { mutableStateOf(false) }
    var isMinusClicked by remember { mutableStateOf(false) }
    Log.e(
        "getCartDetailsResponseData - DishCardItem",
        "getCartDetailsResponseData - DishCardItem \n" + getCartDetailsResponseData.value
    )

    // The same dish can occupy several cart lines, for example with different add-ons, so all
    // lines with a matching item_id are kept. A null cart gives null here and the quantity stays
    // 0.
    val getCurrentItemQtyFromCart =
        getCartDetailsResponseData.value?.data?.data?.cart_details?.filter { cartItem ->
            cartItem?.item_id == dishItem.id
        }
    var itemQty = 0
    if (getCurrentItemQtyFromCart != null && getCurrentItemQtyFromCart.isNotEmpty()) {
        Log.e("items Size - ", "${dishItem.item_name} - ${getCurrentItemQtyFromCart.size}")

        // A null line or a null qty adds 0, and each Long qty is narrowed to Int. Lines with qty 2
        // and 1 give itemQty 3.
        getCurrentItemQtyFromCart.forEach { cartItem ->
            itemQty += (cartItem?.qty ?: 0L).toInt()
        }

    }
    Log.e("items Size - itemQuantity", "itemQuantity - $itemQty")
    // A fresh holder is built on every recomposition, so it always starts from the cart sum just
    // computed, whatever the card content wrote into the previous one.
    val itemQuantity = Ref.IntRef().apply { element = itemQty }
    // Same height as the image card, so the quantity card can be pinned to the image's bottom
    // edge.
    ConstraintLayout(
        modifier = Modifier
            .height((configuration.screenWidthDp / 3.4).dp)
            .fillMaxWidth()
            .padding(bottom = if (dishItem.check_add_ons == 1 && !dishItem.image.isNullOrEmpty()) 0.dp else 0.dp)
    ) {
        // Dish image card
        if (!dishItem.image.isNullOrEmpty()) {
            // Linked to the parent's bottom edge. The image URL comes from
            // Constants.getCompleteImageUrl, and FillBounds stretches the picture to the card
            // without keeping its aspect ratio.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((configuration.screenWidthDp / 3.4).dp)
                    .constrainAs(createRef()) {
                        bottom.linkTo(parent.bottom)
                    },
                shape = RoundedCornerShape(10.dp)
            ) {
                AsyncImage(
                    model = Constants.getCompleteImageUrl(dishItem.image),
                    contentDescription = dishItem.item_name,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.clip(shape = RoundedCornerShape(10.dp)),
                )
            }
        }

        // Quantity selector and customisation link
        Column(
            modifier = if (!dishItem.image.isNullOrEmpty()) {
                // With an image, the controls are pinned to the bottom and overlap the lower edge
                // of the picture. Without one, the start and end links centre them horizontally at
                // the top of the column.
                Modifier.constrainAs(createRef()) {
                    bottom.linkTo(parent.bottom)
                }
            } else {
                Modifier.constrainAs(createRef()) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            },

            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The stepper card has a thin ButtonColorGreen border. The 10.dp side padding insets
            // it from the image edges.
            Card(
                modifier = Modifier
                    .padding(start = 10.dp, top = 0.dp, end = 10.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                border = BorderStroke(width = 0.5.dp, color = ButtonColorGreen)
            ) {
                // Content of the first card: ADD while the dish is not in the cart, otherwise the
                // -/quantity/+ stepper. Plain dishes go straight to the cart; dishes with add-ons
                // go through customisation or the cart-lines sheet.
                DishImageColumnCardContent(
                    itemQuantity,
                    interactionSource,
                    dishItem,
                    goToCustomisation,
                    openLogin,
                    restaurantViewModel,
                    addToCart,
                    restaurantId,
                    isAddedToCart,
                    updateCart,
                    getCartDetailsResponseData1,
                    sheetOpenState
                )()
            }
            // The link appears only when check_add_ons is exactly 1. Its clickable has indication
            // set to null, so taps show no ripple.
            if (dishItem.check_add_ons == 1) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Stores the dish as the customisation data (when its name, detail,
                            // price, popular flag and food type are all present), then navigates.
                            DishImageColumnOpenCustomisation(dishItem, goToCustomisation, restaurantViewModel)()
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center

                ) {
                    TextSMMedium(
                        text = Constants.getStringFromMap(
                            "customisation",
                            stringResource(id = R.string.customisation)
                        ),
                        modifier = Modifier
                            .padding(
                                top = Dimens.extraSmallPadding
                            ),
                        color = TextGrayColor
                    )

                }


            }
        }

    }

    // The dialog is shown while isAlertVisible is true. Dismissing it hides the dialog and calls
    // clearAddToCartData on the view model.
    if (isAlertVisible.value) {
        com.zalvovel.couponapp.ui.componets.CustomAlertDialog(
            title = Constants.getStringFromMap(
                "dialog_title_app_name",
                stringResource(R.string.dialog_title_app_name)
            ), message = alertMessage.value, onDismiss = {
                isAlertVisible.value = false
                restaurantViewModel.clearAddToCartData()
            },

            )
    }
    if (sheetOpen) {
        // The null check lets the sheet receive the dish id as a non-null value. A dish without an
        // id shows no sheet even when sheetOpen is true.
        if (dishItem.id != null) {

            // showBottomSheet stores whatever flag the sheet hands back. On going to
            // customisation, the data is stored only when name, detail, price, popular_item and
            // food_type_title are all non-null, but goToCustomisation runs in every case.
            CartCustomizationBottomSheet(
                id = dishItem.id,
                showBottomSheet = { sheetOpen = it },
                goToCustomisation = { addonsList, quantity, extraInfo ->
                    if (dishItem.item_name != null && dishItem.menu_detail != null && dishItem.price != null && dishItem.popular_item != null && dishItem.food_type_title != null) {
                        // The sheet supplies the add-on list, quantity and extraInfo, and
                        // extraInfo becomes cart_item_id. image and the four offer fields are
                        // passed as they are and may be null.
                        restaurantViewModel.setCustomisationData(
                            title = dishItem.item_name,
                            desc = dishItem.menu_detail,
                            img = dishItem.image,
                            id = dishItem.id,
                            price = dishItem.price,
                            qty = quantity,
                            list = addonsList,
                            cart_item_id = extraInfo,
                            isPopular = dishItem.popular_item,
                            foodTypeTitle = dishItem.food_type_title,
                            offer_price = dishItem.offer_price,
                            offer_discount = dishItem.offer_discount,
                            offer_start_date = dishItem.offer_start_date,
                            offer_end_date = dishItem.offer_end_date
                        )
                    }
                    goToCustomisation()

                    Log.d("CLICKED", "CLICKEDCLICKEDCLICKEDCLICKEDCLICKED")

                }
            )
        }

    }
}
