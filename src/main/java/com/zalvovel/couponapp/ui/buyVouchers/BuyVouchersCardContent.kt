/*
 * Renders one voucher as a stacked card inside a column: the product image with a discount badge,
 * a header with name, price, old price and an ADD button, the description, a strip with remaining
 * stock and an animated added count, an info hint, and a totals area. It owns no state of its own.
 * The ADD click and the dialog callbacks change the caller's hoisted quantity, totalPrice,
 * totalItems, cartList and showDialog, and write into the quantity fields of
 * filteredVouchersListData items. Every limit and price lookup reads
 * vouchersApiResponse.value.data with !!, so the card may only be composed once that Resource
 * holds data. The cart dialog's tap events edit cart entries by productIndex and then recompute
 * the totals from cartList.
 */
package com.zalvovel.couponapp.ui.buyVouchers

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.model.response.Vouchers
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.theme.Dimens

import java.util.Locale
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalAnimationApi::class)
@Suppress("RemoveRedundantQualifierName")
@Composable
fun ColumnScope.BuyVouchersCardContent(
    listItem: Vouchers,
    vouchersApiResponse: State<Resource<GetVoucherResponse>>,
    pricePerItem: String,
    oldPricePerItem: String,
    interactionSource: MutableInteractionSource,
    quantity: MutableIntState,
    totalPrice: MutableDoubleState,
    totalItems:MutableIntState,
    cartList: SnapshotStateList<PurchasedVoucher>,
    showDialog: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    openLogin: () -> Unit,
    filteredVouchersListData: State<List<Vouchers>>,
    listState: LazyListState
) {
        // The padding is chained after fillMaxSize, so it insets the content within the full area.
        // Only start, top and end are padded, which lets the bottom card reach the root's bottom
        // edge.
        ConstraintLayout(

            modifier = Modifier
                .fillMaxSize() //Apply this modifier to the root of your layout
                .then(
                    Modifier.padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.mediumPadding,
                        end = Dimens.mediumPadding
                    )
                )

        )


        {
            // Create references for each composable to constrain
            val (
                productImageShape,cardHeaderShape,itemName,txtMoreInfo,itemPrice,txtAddCart,counterShape,
                txtBuyMore,cardInnerShape
            ) = createRefs()


            // The aspect ratio ties height to the full width, so a 320dp wide card is 200dp tall
            // (320 / 1.6).
            Card(
                modifier = Modifier
                    .constrainAs(productImageShape) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)

                    }
                    .fillMaxWidth()
                    .aspectRatio(1.6f),
                shape = RoundedCornerShape(Dimens.largePadding),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 3.dp,
                ),
            ) {
                // TopEnd alignment places the discount badge in the top-right corner. The badge is
                // declared after AsyncImage, so it is drawn on top of the image.
                Box(
                    modifier = Modifier.fillMaxWidth().aspectRatio(1.6f),

                    contentAlignment = Alignment.TopEnd
                )
                {
                    // Coil loads listItem.image and crossfades it in, painting the theme's primary
                    // colour until it arrives. A null contentDescription makes accessibility
                    // services skip the image, and FillWidth scales it to the card's width.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(listItem.image).crossfade(true)
                            .build(),
                        placeholder = ColorPainter(MaterialTheme.colorScheme.primary),
                        contentDescription = null,
                        contentScale = ContentScale.FillWidth
                    )
                    // Extract the variable logic outside the Row composable
                    val discount = fullTrimFirst(oldPricePerItem).toIntOrNull() ?: 0

                    // discount is oldPricePerItem with whitespace trimmed and U+FEFF removed, then
                    // parsed as an Int. Text such as "12.50" gives null and so 0, which hides the
                    // badge. For example, "15" gives 15, so the badge appears unless the item is
                    // free.
                    if (discount > 0 && pricePerItem != "0" && pricePerItem != "0.00") {
                        // padding comes before background, so the 5dp acts as a margin around the
                        // red rounded shape rather than space inside it.
                        Row(
                            modifier = Modifier.padding(5.dp)
                                .wrapContentWidth()
                                .wrapContentHeight().background(
                                    Color.Red,
                                    shape = RoundedCornerShape(Dimens.mediumPadding)
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // The badge shows the same cleaned text that was parsed for discount,
                            // without further formatting.
                            Text(
                                text = fullTrimSecond(oldPricePerItem), fontSize = 8.sp,
                                textAlign = TextAlign.Center,
                                color = Color.White,
                                fontWeight = FontWeight.W600,
                                modifier = Modifier.padding(all = 4.dp)
                            )
                        }
                    }
                }
            }

            // The start and end margins with fillToConstraints make the header 40dp narrower than
            // the root, and it starts at the image's bottom edge. Only the bottom corners are
            // rounded, so it reads as a tab hanging under the image.
            Card(
                modifier = Modifier.constrainAs(
                    cardHeaderShape)
                {
                    start.linkTo(parent.start, margin = 20.dp)
                    end.linkTo(parent.end, margin = 20.dp)
                    top.linkTo(productImageShape.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }
                .fillMaxWidth()
                .defaultMinSize(minHeight = 120.dp),
                shape = RoundedCornerShape(
                    bottomStart = 10.dp,
                    bottomEnd = 10.dp
                )
            )
            {
                // Stacks the title row, the description row and the remaining-stock strip from top
                // to bottom.
                Column() {
                    // Row measures the unweighted ADD column first, then splits the remaining
                    // width equally between the name and the price column, which both have weight
                    // 1f. A null name shows the fallback text, and long names are cut to two lines
                    // with an ellipsis.
                    Row() {

                        // The name of the combo
                        Text(
                            text = listItem.name?:"Dip in sauce", fontSize = 20.sp, fontWeight = FontWeight.W600,

                            maxLines = 2,
                            textAlign = TextAlign.Start,

                            color = Color.Black,

                            overflow = TextOverflow.Ellipsis,

                            modifier = Modifier
                                .constrainAs(itemName)
                                {

                                    start.linkTo(parent.start, margin =10.dp)
                                    end.linkTo(txtAddCart.start, margin =1.dp)
                                    top.linkTo(parent.top, 5.dp)
                                    bottom.linkTo(parent.bottom, 5.dp)
                                    width = Dimension.fillToConstraints
                                }.weight(1f).defaultMinSize(minHeight = 10.dp))


                        // Price and old price are centred on top of each other in half of the
                        // space the ADD column leaves.
                        Column(
                            modifier = Modifier.background(Color.Transparent)
                                .weight(1f)

                                .constrainAs(itemPrice)
                                {
                                    start.linkTo(itemName.end, margin = 8.dp)
                                    end.linkTo(parent.end, margin = 40.dp)
                                    top.linkTo(itemName.top)
                                    width = Dimension.fillToConstraints
                                    height = Dimension.wrapContent

                                },
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center,
                        ) {

                            // The default locale is read again on each recomposition and passed to
                            // toBase40Price with the currency. The base price is rounded to the
                            // nearest whole number first, so "39.6" becomes 40.
                            val baseLocale = Locale.getDefault()
                            // Only the exact strings "0" and "0.00" show "FREE". Any other value,
                            // including other zero spellings such as "0.0", goes through
                            // toBase40Price.
                            Text(text = if (pricePerItem == "0" || pricePerItem == "0.00")  "FREE" else pricePerItem.toBase40Price(  basePrice =  vouchersApiResponse.value.data!!.baseprice.toDouble().roundToInt(),currency,baseLocale),

                                fontSize = 20.sp,
                                fontWeight = FontWeight.W500,
                                textAlign = TextAlign.End,
                                color = colorResource(id = R.color.food_core_orange),
                            )

                            // Row containing the old price with a strike-through line
                            Row(modifier = Modifier.wrapContentHeight(), verticalAlignment = Alignment.CenterVertically) {
                                // The struck-through old price is left out for free items, so the
                                // Row is empty for them.
                                if (pricePerItem != "0" && pricePerItem != "0.00") {
                                    // Formats the old price with the same rounded base price,
                                    // currency and locale as the current price, so both read
                                    // alike.
                                    Text(text = oldPricePerItem.toBase40Price(  basePrice =  vouchersApiResponse.value.data!!.baseprice.toDouble().roundToInt(),currency,baseLocale),
                                        color = Color.Black,
                                        textDecoration = TextDecoration.LineThrough,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.W500,
                                    )
                                }
                            }
                        }
                        // This column has no weight, so it gets its wrapped width before the name
                        // and price share the rest of the Row.
                        Column(
                            modifier = Modifier
                                .background(Color.Transparent)
                                .constrainAs(txtAddCart) {
                                    start.linkTo(itemName.end, margin = 0.dp)
                                    end.linkTo(itemPrice.start, margin = 0.dp)
                                    top.linkTo(parent.top)
                                    width = Dimension.wrapContent
                                    height = Dimension.wrapContent
                                }
                                .padding(vertical = 15.dp, horizontal = 8.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center
                        ) {
                            // Gives the ADD control a 0.5dp tertiary-coloured border, a light
                            // orange fill and corners rounded by 5dp.
                            Surface(
                                border = BorderStroke(0.5.dp, color = colorResource(id = R.color.color_tertiary)),
                                color = colorResource(id = R.color.food_orange_light),
                                shape = RoundedCornerShape(5.dp),
                            ) {
                                // The press interactions go to the caller's interactionSource.
                                // With indication set to null, a tap draws no ripple.
                                Box(
                                    modifier = Modifier.wrapContentWidth().wrapContentHeight()
                                        .background(color = Color.Transparent)
                                        .clickable(
                                            //Enable or disable clicking on this surface
                                            enabled = true,

                                            //on Click action callback
                                            onClick = {
                                                if (quantity.intValue < vouchersApiResponse.value.data!!.maxpurchase.toBigDecimal().toLong() && vouchersApiResponse.value.data!!.usedvouchercount.toBigDecimal() .toLong() + 1 < vouchersApiResponse.value.data!!.maxavailable.toBigDecimal() .toLong()) {
                                                    // An add happens only when quantity is below
                                                    // maxpurchase and usedvouchercount + 1 is below
                                                    // maxavailable. With maxpurchase 5, a quantity of 5
                                                    // blocks it. With maxavailable 10, a used count of 8
                                                    // allows it (9 < 10) and 9 blocks it (10 < 10 is
                                                    // false). This click never changes usedvouchercount;
                                                    // it only reads it from the response.
                                                    quantity.value++

                                                    val total = totalPrice.doubleValue
                                                    totalPrice.doubleValue =total+pricePerItem.toDouble()
                                                    // Here totalItems rises once per tap. The dialog's
                                                    // plus and explicitQuantity paths set it to
                                                    // cartList.size instead.
                                                    totalItems.value++
                                                    val productIndex = filteredVouchersListData.value.indexOfFirst { it.name == listItem.name }
                                                    // productIndex is the position in
                                                    // filteredVouchersListData of the first voucher with
                                                    // the same name, or -1 if there is none. The first
                                                    // tap for a name adds a cart entry with quantity 1
                                                    // and records that position. Null fields become
                                                    // empty strings, and companyCode is passed on
                                                    // unchanged.
                                                    if (!cartList.containsByName(listItem.name)) {
                                                        cartList.add(PurchasedVoucher(vouchercode = listItem.vouchercode ?: "",imagebase64 = listItem.imagebase64 ?: "",expiredate = listItem.expiredate ?: "",outlet = listItem.outlet ?: "",price = listItem.price ?: "",name = listItem.name ?: "", voucherId = listItem.id ?: "", quantity = 1,  index = productIndex,companyCode = listItem.companyCode))

                                                    }else if(productIndex>=0)
                                                    {


                                                        // cartList is indexed with a position taken from
                                                        // filteredVouchersListData, so this branch relies on
                                                        // both lists keeping matching positions.
                                                        val value = cartList[productIndex].copy(quantity=quantity.value)
                                                        // The updated copy is taken before removal because
                                                        // removing shifts later entries. Adding it back at
                                                        // productIndex keeps the item in the same place in
                                                        // the cart.
                                                        cartList.removeContainsByName(listItem.name)
                                                        cartList.add(productIndex,value)
                                                    }
                                                }
                                                if (vouchersApiResponse.value.data!!.usedvouchercount.toBigDecimal().toLong() + 1 == vouchersApiResponse.value.data!!.maxavailable.toBigDecimal().toLong()) {

                                                    // This check runs on every tap, even when no add
                                                    // happened above. It fires when usedvouchercount + 1
                                                    // equals maxavailable. showSnackbar suspends, so it
                                                    // runs in a coroutine launched on coroutineScope.
                                                    coroutineScope.launch {
                                                        androidx.compose.material3.SnackbarHostState()
                                                            .showSnackbar("No more vouchers items remaining")
                                                    }
                                                }
                                            },

                                            //Interaction source to manage events (press, drag and hover)
                                            interactionSource = interactionSource,

                                            //Disabled clicked ripple using null indication
                                            indication = null
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {

                                    // Holds the two-line "+ ADD" label. maxLines 2 fits the
                                    // newline in the text.
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            text = "+ \nADD",
                                            modifier = Modifier.padding(
                                                vertical = 8.dp,
                                                horizontal = Dimens.mediumPadding
                                            ),
                                            style = TextStyle(
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.W500,
                                                textAlign = TextAlign.Center
                                            ),
                                            textAlign = TextAlign.Center,
                                            color = colorResource(id = R.color.color_tertiary),
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                    }

                                }

                            }

                        }


                    }// end-Row
                    // Row containing the combo item details
                    Row(modifier = Modifier.wrapContentHeight()
                        .fillMaxWidth().padding(start = 12.dp, end = 8.dp, top = 8.dp),

                    )
                    {
                        // removeHtmlTags receives the raw description. A null result shows as an
                        // empty string, and at most three lines are shown before the ellipsis.
                        Text(text = removeHtmlTags(listItem.desc, null) ?: "",

                            style = TextStyle(fontSize = 12.sp,fontWeight = FontWeight.W300),

                            maxLines = 3,
                            overflow = TextOverflow.Ellipsis

                        )
                    }


                    // Here background comes before padding, so the padding sits inside the light
                    // orange strip.
                    Box(modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.food_orange_light))
                        .padding(vertical = 4.dp, horizontal = Dimens.mediumPadding))
                    {
                        // The remaining-stock text and the animated count each take weight 1f, so
                        // each gets half of the strip's width.
                        Row(modifier = Modifier.wrapContentHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Remaining stock is maxavailable minus usedvouchercount. For example,
                            // 10 - 3 shows 7 through the txt_remaining_items string.
                            // BigDecimal.toLong drops any fraction, so "7.9" counts as 7.
                            Text(text = stringResource(id = R.string.txt_remaining_items,vouchersApiResponse.value.data!!.maxavailable.toBigDecimal()
                                .toLong() - vouchersApiResponse.value.data!!.usedvouchercount.toBigDecimal()
                                .toLong()),

                                color =  Color.Black,
                                fontWeight = FontWeight.W500,
                                fontSize = 14.sp,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .weight(1f)
                            )

                            // The transition runs whenever quantity.value changes, and the spec
                            // reads the new value. A positive count slides in from below while the
                            // old count slides up and fades out. When the count returns to 0, for
                            // example after the cart is cleared, the 0 only fades in.
                            AnimatedContent(targetState = quantity.value, transitionSpec = {
                                if (quantity.value>0) {
                                    // While items are added, the new count slides up and fades in
                                    // while the old count slides up and fades out.
                                    slideInVertically { height -> height } + fadeIn() with
                                            slideOutVertically { height -> -height } + fadeOut()
                                }
                                else {
                                    // With nothing added, the new count only fades in
                                    // while the old count slides up and fades out.
                                    fadeIn() with slideOutVertically { height -> -height } +
                                            fadeOut()
                                }
                            }, modifier = Modifier
                                .weight(1f)
                                .wrapContentWidth()) { count ->
                                Text(text = "$count Added",
                                    color = colorResource(id = R.color.food_core_orange),
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 16.sp,
                                    textAlign = TextAlign.End,
                                    overflow = TextOverflow.Ellipsis,
                                )
                            }


                        }
                    }
                }

            }


            // Both shapes use 0dp corners, so both lower cards are square whatever their names
            // say.
            val topStartShape = RoundedCornerShape(0.dp)
            val bottomEndShape = RoundedCornerShape(0.dp)
            // The card is inset 30dp on each side. Its top and bottom are both linked, so with
            // wrapContent height it is placed between the header's bottom and the root's bottom
            // instead of being stretched.
            Card(
                modifier = Modifier.constrainAs(
                    cardInnerShape)
                {
                    start.linkTo(parent.start,  margin = 30.dp)
                    end.linkTo(parent.end, margin = 30.dp)
                    top.linkTo(cardHeaderShape.bottom, margin = 3.dp)
                    bottom.linkTo(parent.bottom, margin = 4.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                }  ,

                shape = topStartShape,
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 0.dp,
                )
            ) {
                // The onSecondary background fills the whole card behind the hint text.
                Column(modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.onSecondary)
                    .padding(bottom = 0.dp)) {
                    // A fixed hint string in the secondary card colour, centred and cut with an
                    // ellipsis if it overflows.
                    Text(
                        text = "Tap on info  to know more", fontSize = 18.sp, fontWeight = FontWeight.W300,



                        textAlign = TextAlign.Center,

                        color = colorResource(id = R.color.layout_card_view_secondary_color),

                        overflow = TextOverflow.Ellipsis,

                        modifier = Modifier
                            .constrainAs(txtMoreInfo)
                            {
                                top.linkTo(parent.top, margin = 3.dp)
                                start.linkTo(parent.start, margin = 0.dp)
                                end.linkTo(parent.end, margin = 0.dp)
                                bottom.linkTo(parent.bottom, margin = 2.dp)
                                width = Dimension.fillToConstraints
                                height = Dimension.wrapContent
                            })



                }



            }

            // Linked below the info card and above the root's bottom with fillToConstraints, this
            // card takes up whatever vertical space is left there.
            Card(
                modifier = Modifier.constrainAs(
                    counterShape)
                {
                    start.linkTo(parent.start,margin = 30.dp)
                    end.linkTo(parent.end, margin = 30.dp)
                    top.linkTo(cardInnerShape.bottom, margin = 0.dp)
                    bottom.linkTo(parent.bottom, margin = 3.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                }  ,

                shape = bottomEndShape,
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 0.dp,
                )
            ) {
                // CountItemCards is centred in the card. The semantics block sets a fixed content
                // description string for accessibility services.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .semantics {
                        contentDescription = "YourSemanticDescription"
                    }
                    .padding(top = 0.dp),
                    contentAlignment = Alignment.Center,
                ) {

                    // totalPrice is read during composition, so any change to it recomposes this
                    // box with the new amount.
                    val total = totalPrice.doubleValue



                    // clearCartAction launches the emit and then resets quantity, totalPrice and
                    // totalItems to zero straight away, without waiting for the emit to finish.
                    // Only these three counters are reset here; cartList and the filtered items'
                    // quantities stay as they are.
                    CountItemCards(totalAmount = total,
                        openLogin = { openLogin() }, clearCartAction = {
                            coroutineScope.launch {
                                // emit is a suspending call, so it has to run inside the launched
                                // coroutine.
                                logoutObservable.emit(true)
                            }
                            quantity.value   =0
                            totalPrice.doubleValue = 0.0
                            totalItems.value = 0
                        })

                }

                // locallist is the same list object as cartList, not a copy, so changes made in
                // the callbacks show up through it.
                val locallist  = cartList

                // The dialog appears only while showDialog is true and the cart has entries.
                // Emptying the cart removes it on the next recomposition, even if showDialog stays
                // true.
                if (showDialog.value && locallist.isNotEmpty()) {
                    // remainingItem is computed in Double, for example 10.0 - 3.0 = 7.0. Each
                    // tapIcon carries a productIndex that the branches below use on cartList and
                    // filteredVouchersListData. After a webhook payload, the three counters are
                    // reset to zero.
                    BuyCardsStripeShowAlertDialog(showDialog = showDialog, cartItems = totalItems.value, cList = locallist, remainingItem = (vouchersApiResponse.value.data!!.maxavailable.toDouble()-vouchersApiResponse.value.data!!.usedvouchercount.toDouble()) ,itemAction ={ tapIcon->
                        when(tapIcon){

                            is BuyCardsStripeDialogTapIcon.plus->{

                                // The list scrolls to the tapped product before any limit check,
                                // so it scrolls even when the add is then refused. scrollToItem
                                // suspends, which is why it is launched.
                                coroutineScope.launch {
                                    listState.scrollToItem(tapIcon.productIndex)
                                }

                                // Stock is refused when usedvouchercount + 1 reaches or exceeds
                                // maxavailable. For example, used 9 with max 10 shows the snackbar
                                // and adds nothing.
                                if (vouchersApiResponse.value.data!!.usedvouchercount.toBigDecimal().toLong() + 1  >= vouchersApiResponse.value.data!!.maxavailable.toBigDecimal().toLong()) {

                                    coroutineScope.launch {
                                        androidx.compose.material3.SnackbarHostState()
                                            .showSnackbar("No more vouchers items remaining")
                                    }
                                }
                                else{
                                    // Per-item limit: the entry's current cart quantity must be
                                    // below maxpurchase before it can go up by one.
                                    if ( cartList[tapIcon.productIndex].quantity < vouchersApiResponse.value.data!!.maxpurchase.toBigDecimal().toLong() )
                                    {
                                        // value is the copy with one more unit. Below, only its
                                        // quantity is used, and it is written into the matching
                                        // filtered voucher.
                                        val value = cartList[tapIcon.productIndex].copy(quantity= cartList[tapIcon.productIndex].quantity.plus(1))

                                        // The update goes ahead only when the increased cart
                                        // quantity is greater than the filtered item's stored
                                        // quantity at the same index. For example, a cart quantity
                                        // of 2 against a stored 2 proceeds (3 > 2).
                                        if (cartList[tapIcon.productIndex].quantity.plus(1) > filteredVouchersListData.value[tapIcon.productIndex].quantity) {
                                            // Finds the filtered voucher by the cart entry's name,
                                            // which can be at a different position than
                                            // tapIcon.productIndex.
                                            val productIndex = filteredVouchersListData.value.indexOfFirst { it.name == cartList[tapIcon.productIndex].name }
                                            filteredVouchersListData.value[productIndex].quantity=  value.quantity




                                            // The total is rebuilt from the whole cart as quantity
                                            // × price. For example, 2 × "5.0" plus 1 × "3.5" gives
                                            // 13.5. Each cart price must parse as a Double.
                                            totalPrice.doubleValue = cartList.sumOf { rowItem -> rowItem.quantity.times(rowItem.price.toDouble()) }

                                            // totalItems counts distinct cart entries here, not
                                            // the sum of their quantities.
                                            totalItems.value= cartList.size

                                            // Copies the cart entry's quantity back into the
                                            // shared quantity state that drives the added-count
                                            // animation.
                                            quantity.value= cartList[tapIcon.productIndex].quantity
                                        }

                                    }

                                }
                            }
                            is BuyCardsStripeDialogTapIcon.minus->{
                                // updateValue is read before any removal, so both branches check
                                // the entry's quantity before the change.
                                val updateValue  = cartList[tapIcon.productIndex]
                                // At quantity 1, minus removes the entry entirely, sets the
                                // filtered item's quantity to 0, and lowers totalItems by one.
                                if (updateValue.quantity == 1) {
                                    cartList.removeContainsByName(cartList[tapIcon.productIndex].name ?: "")
                                    filteredVouchersListData.value[tapIcon.productIndex].quantity = 0
                                    totalItems.value= totalItems.value.minus(1)


                                } else if (updateValue.quantity  > 1) {
                                    // Above 1, the copy with one unit fewer is taken before
                                    // removal and added back at the same index, which keeps the
                                    // cart order.
                                    val value = cartList[tapIcon.productIndex].copy(quantity= cartList[tapIcon.productIndex].quantity.minus(1))
                                    cartList.removeContainsByName(cartList[tapIcon.productIndex].name ?: "")
                                    cartList.add(tapIcon.productIndex,value)


                                    // Writes the new quantity into the filtered item at the same
                                    // index so both lists hold the same count.
                                    filteredVouchersListData.value[tapIcon.productIndex].quantity = value.quantity

                                }
                                // The total is recomputed from the cart after either branch, so a
                                // removed entry drops out of the sum.
                                totalPrice.doubleValue = cartList.sumOf { rowItem -> rowItem.quantity.times(rowItem.price.toDouble()) }
                                // After a removal, this reads whichever entry now sits at
                                // productIndex.
                                quantity.value = cartList[tapIcon.productIndex].quantity
                            }
                            is BuyCardsStripeDialogTapIcon.delete->{
                                // removedQuantity is taken from the filtered item before its
                                // quantity is set to 0 below. The subtraction would otherwise
                                // remove nothing.
                                val itemAtCurrentIndex = filteredVouchersListData.value[tapIcon.productIndex]
                                val removedQuantity = itemAtCurrentIndex.quantity


                                // The cart entry to remove is found through the name of the entry
                                // currently at productIndex.
                                cartList.removeContainsByName(cartList[tapIcon.productIndex].name ?: "")

                                // After the removal, totalItems is set to the number of entries
                                // left in the cart.
                                totalItems.value=cartList.size

                                filteredVouchersListData.value[tapIcon.productIndex].quantity = 0
                                // Subtracts the removed units times the filtered item's price,
                                // with a null price counting as 0.0. For example, 30.0 - 3 × 4.0 =
                                // 18.0.
                                totalPrice.doubleValue -= removedQuantity.times(itemAtCurrentIndex.price?.toDouble() ?: 0.0)

                                // As with minus, this reads the entry that has moved into
                                // productIndex after the removal.
                                quantity.value= cartList[tapIcon.productIndex].quantity

                            }
                            is BuyCardsStripeDialogTapIcon.goBack->{
                                // goBack first hands control back to the dialog's pay state when
                                // the pay section is visible. Only when it is not visible does
                                // goBack close the dialog.
                                if (tapIcon.isPayVisible) {
                                    tapIcon.showPayEnable()
                                } else {
                                    showDialog.value=false
                                }

                            }
                            is BuyCardsStripeDialogTapIcon.explicitQuantity->{
                                // Typed text that is not a whole number parses as 0.
                                val newQuantity = tapIcon.quantity.toLongOrNull() ?: 0L
                                val productIndex=tapIcon.productIndex
                                // A value above maxpurchase, or a negative one, resets the entry
                                // to quantity 1 in place. This branch does not recompute totals.
                                if (newQuantity > vouchersApiResponse.value.data!!.maxpurchase.toBigDecimal().toLong() || newQuantity< 0)
                                {
                                    val value = cartList[tapIcon.productIndex].copy(quantity= 1)
                                    cartList.removeContainsByName(cartList[tapIcon.productIndex].name ?: "")
                                    cartList.add(tapIcon.productIndex,value)
                                }
                                else{
                                    // Only increases are applied: a value equal to or below the
                                    // filtered item's quantity changes nothing. The stored
                                    // quantity is newQuantity + 1, so typing 4 against a stored 2
                                    // saves 5.
                                    if (newQuantity > filteredVouchersListData.value[productIndex].quantity) {
                                        val value = cartList[productIndex].copy(quantity=newQuantity.toInt().plus(1))
                                        cartList.removeContainsByName(cartList[tapIcon.productIndex].name ?: "")
                                        cartList.add(tapIcon.productIndex,value)

                                        // The filtered item, the total, totalItems and the shared
                                        // quantity are all updated from the new cart value, so
                                        // they agree with one another.
                                        filteredVouchersListData.value[productIndex].quantity = value.quantity


                                        totalPrice.doubleValue = cartList.sumOf { rowItem -> rowItem.quantity.times(rowItem.price.toDouble()) }

                                        totalItems.value=cartList.size

                                        quantity.value= value.quantity
                                    }
                                }

                            }
                        }

                    }, webHookData = { vouncherList, tipAmount->
                        quantity.value   =0
                        totalPrice.doubleValue = 0.0
                        totalItems.value = 0

                    }
                )
                }
            }

        }
}

private fun fullTrimSecond(s: String): String {
    return s.trim().replace("\uFEFF", "") // Remove BOM character
}

/**
 * Uses the same cleaning as the display helper. Its result is parsed as an Int to decide whether
 * the discount badge is shown.
 */
private fun fullTrimFirst(s: String): String {
    return s.trim().replace("\uFEFF", "") // Remove BOM character
}
