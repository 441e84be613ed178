/*
 * Renders the buy-vouchers screen body inside a ConstraintLayout scope, choosing what to show from
 * the status of the voucher API response. A successful response with a payload draws a search row,
 * an optional maximum-quantity note and the voucher list. It also drives the order-breakdown
 * sheet, the system bar colours and the cart-limit dialog. An error response raises the error
 * alert and stores its message. All screen state arrives as mutable state objects owned by the
 * caller, so every write here is seen by the caller and by the composables it passes them to. Each
 * composition resets the scope, builds the children, then compares the helper hash to decide
 * whether to call onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zalvovel.couponapp.ui.buyVouchers

import android.util.Log
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.request.PurchasedVoucher
import com.zalvovel.couponapp.model.response.GetVoucherResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.buyVouchers.components.OrderBreakdownBottomSheet
import com.zalvovel.couponapp.ui.componets.TextMdBold
import com.zalvovel.couponapp.ui.componets.textFieldTextStyle
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.textFieldBackgroundColor
import com.zalvovel.couponapp.ui.theme.textFieldTextColor
import com.zalvovel.couponapp.ui.theme.transparent
import com.zalvovel.couponapp.util.Constants
import com.google.accompanist.systemuicontroller.SystemUiController
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.PullRefreshState
import eu.bambooapps.material3.pullrefresh.pullRefresh
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

    /**
     * Holds the layout scope, the state holders, the view model and the callbacks for one screen,
     * and draws them when invoked. Nothing is computed at construction; all reading and writing of
     * state happens in invoke. The cart list and the total price and item states are shared with
     * the list items, the bottom sheet and the limit dialog, so those three keep the same view of
     * the cart.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
    internal class BuyVouchersConstraintLayoutContent(
        private val scope: ConstraintLayoutScope,
        private val changed: Int,
        private val onHelpersChanged: () -> Unit,
        private val showNoDataImage: MutableState<Boolean>,
        private val messageRef: Ref.ObjectRef<MutableState<String>>,
        private val cartList: SnapshotStateList<PurchasedVoucher>,
        private val showBottomSheetDelegate: MutableState<Boolean>,
        private val systemUiController: SystemUiController,
        private val showDialog: MutableState<Boolean>,
        private val totalPriceDelegate: MutableDoubleState,
        private val totalItemsDelegate: MutableIntState,
        private val viewModel: BuyVouchersViewModel,
        private val isErrorAlertVisible: MutableState<Boolean>,
        private val state: PullRefreshState,
        private val vouchersAPIResponseDelegate: State<Resource<GetVoucherResponse>?>,
        private val shouldLoadVoucherDelegate: MutableState<Boolean>,
        private val isRefreshingDelegate: MutableState<Boolean>,
        private val focusRequester: FocusRequester,
        private val searchStringDelegate: MutableState<String>,
        private val keyboardController: SoftwareKeyboardController?,
        private val isSearchCompleteDelegate: MutableState<Boolean>,
        private val filteredVouchersListDataDelegate: State<List<*>?>,
        private val listState: LazyListState,
        private val eventTitleDelegate: MutableState<String>,
        private val formatter: SimpleDateFormat,
        private val calendar: Calendar,
        private val interactionSource: MutableInteractionSource,
        private val coroutineScope: CoroutineScope,
        private val openLogin: () -> Unit,
        private val errorMsgDelegate: MutableState<String>
    ) {
        // Composes the whole body on each call and recomposes whenever any state it reads changes.
        // These include the response, the search text, the filtered list and the sheet and dialog
        // flags. Children are placed with constraint references created fresh in this call, after
        // the scope has been reset.
        @Composable
        operator fun invoke() {
                // The hash is read before reset so the value at the end of the call can be
                // compared with it to find out whether the helper constraints changed during this
                // composition.
                val helpersHashCode: Int = scope.helpersHashCode
                // Clears the references left by the previous composition, so the createRefs call
                // below and the createRef for the indicator start again from a clean scope each
                // time.
                scope.reset()
                val configuration = LocalConfiguration.current
                // Destructures five references from one createRefs call; the children below use
                // them to link to one another, for example the list to the note or to the search
                // row.
                val (firstRow, maxQtyNoteText, vouchersList, searchEditText, noMessageText) = scope.createRefs()

                // A null response has a null status and falls through to the empty else branch, so
                // only the no-data image and the refresh indicator further down can appear.
                when (vouchersAPIResponseDelegate.value?.status) {
                    Status.SUCCESS -> {
                        // Both flags are cleared on every success, so a pending load request and a
                        // running pull-to-refresh spinner stop as soon as data arrives.
                        shouldLoadVoucherDelegate.value = false
                        isRefreshingDelegate.value = false
                        Log.d("BuyVouchersRoute", "SUCCESS")

                        Log.d("vouchersAPIResponse?.data?.data", "${vouchersAPIResponseDelegate.value?.data?.data}")

                        // The response wraps an inner data object; everything drawn in this branch
                        // reads its fields, such as max_allowed_qty, event_tax and
                        // total_purchased_qty, through this chain.
                        val data1 = vouchersAPIResponseDelegate.value?.data
                        val dataObject = data1?.data
                        // With no inner payload the screen shows the no-data image and a message.
                        // The message is the server message when the response has one, and
                        // otherwise the no_data_found_msg key resolved through Constants with the
                        // bundled string resource passed alongside it.
                        if (dataObject == null) {
                                           showNoDataImage.value = true
                                           messageRef.element.value = vouchersAPIResponseDelegate.value?.data?.message?.toString()
                                               ?: Constants.getStringFromMap("no_data_found_msg", stringResource(id = R.string.no_data_found_msg))

                                       }else{
                                           // Clears a no-data state left from an earlier empty
                                           // response, so the image drawn further down disappears
                                           // once a real payload arrives.
                                           showNoDataImage.value=false
                                           Row(
                                               modifier = with(scope) {
                                                   // Pins the search row to the top of the parent and
                                                   // links its start and end to the parent's edges; the
                                                   // note and the list link to this row's bottom.
                                                   Modifier.constrainAs(firstRow) {
                                                       linkTo(
                                                           start = parent.start,
                                                           end = parent.end
                                                       )
                                                       top.linkTo(parent.top)
                                                   }
                                               }
                                                   .fillMaxWidth()
                                                   .padding(
                                                       bottom = Dimens.mediumPadding
                                                   ),
                                               horizontalArrangement = Arrangement.SpaceBetween,
                                               verticalAlignment = Alignment.CenterVertically
                                           ) {
                                               // The field shows whatever is in
                                               // searchStringDelegate, so the caller keeps the text
                                               // across recompositions. Typing alone never starts a
                                               // search.
                                               TextField(
                                                   value = searchStringDelegate.value,
                                                   onValueChange = { newString ->
                                                       if (isSearchCompleteDelegate.value && newString.isEmpty()) {
                                                           // Clearing the text after a completed search resets
                                                           // the flag and reloads with an empty query, bringing
                                                           // back the unfiltered list. For example, after
                                                           // searching "jazz" and deleting it to "", the field
                                                           // calls getVouchers(viewModel, "") once and the flag
                                                           // becomes false.
                                                           isSearchCompleteDelegate.value = false
                                                           getVouchers(viewModel, "")
                                                       }
                                                       searchStringDelegate.value = newString
                                                   },
                                                   textStyle = textFieldTextStyle,
                                                   modifier = Modifier
                                                       .weight(1f)  // Makes it take most of the width
                                                       .height(TextFieldDefaults.MinHeight)
                                                       .focusRequester(focusRequester)
                                                       .padding(
                                                           horizontal = Dimens.mediumPadding,
                                                           vertical = 0.dp
                                                       )
                                                       .clip(RoundedCornerShape(Dimens.buttonShapeRadius)),
                                                   placeholder = {
                                                       Text(
                                                           text = stringResource(R.string.event_name),
                                                           maxLines = 1,
                                                           overflow = TextOverflow.Ellipsis
                                                       )
                                                   },
                                                   trailingIcon = {
                                                       Column(
                                                           modifier = Modifier.clickable {
                                                               // Tapping the search icon starts a search only when
                                                               // there is text, but it hides the keyboard in both
                                                               // cases, because the hide call sits outside this
                                                               // check.
                                                               if (searchStringDelegate.value.isNotEmpty()) {
                                                                   Log.d(
                                                                       "OutlinedTextField",
                                                                       "searchString target: ${viewModel.strTarget.toString()}"
                                                                   )
                                                                   // Sends the current field text as the query; the
                                                                   // view model's result reaches this composable again
                                                                   // through the response state and the filtered list
                                                                   // state.
                                                                   getVouchers(
                                                                       viewModel,
                                                                       searchStringDelegate.value
                                                                   )
                                                               }
                                                               keyboardController?.hide()
                                                           }) {
                                                           Icon(
                                                               imageVector = Icons.Default.Search,
                                                               contentDescription = "Search",
                                                               modifier = Modifier.padding(
                                                                   horizontal = Dimens.smallPadding,
                                                                   vertical = Dimens.extraSmallPadding
                                                               )
                                                           )
                                                       }
                                                   },
                                                   prefix = {
                                                       Spacer(modifier = Modifier.width(Dimens.smallPadding))
                                                   },
                                                   singleLine = true,
                                                   keyboardOptions = KeyboardOptions(
                                                       keyboardType = KeyboardType.Text,
                                                       imeAction = ImeAction.Search
                                                   ),
                                                   keyboardActions = KeyboardActions(
                                                       onSearch = {
                                                           keyboardController?.hide()
                                                           if (searchStringDelegate.value.isNotEmpty()) {
                                                               // The keyboard search action follows the same rule
                                                               // as the icon: the keyboard is hidden first, and an
                                                               // empty field sends no request.
                                                               getVouchers(
                                                                   viewModel,
                                                                   searchStringDelegate.value
                                                               )
                                                           }
                                                       }
                                                   ),
                                                   colors = TextFieldDefaults.colors(
                                                       focusedTextColor = textFieldTextColor,
                                                       focusedContainerColor = textFieldBackgroundColor,
                                                       unfocusedContainerColor = textFieldBackgroundColor,
                                                       cursorColor = buttonColorGreen,
                                                       focusedIndicatorColor = Color.Transparent,
                                                       unfocusedIndicatorColor = Color.Transparent,
                                                       disabledIndicatorColor = Color.Transparent,
                                                       errorIndicatorColor = Color.Transparent
                                                   ),
                                               )

                                           }
                                           // The note is drawn only for a positive limit; a null
                                           // or zero max_allowed_qty hides it. With a limit of 4
                                           // the text reads "ℹ️ " plus the max_qty_note string,
                                           // then "4", then the vouchers_at_time string, each
                                           // separated by a space.
                                           if (vouchersAPIResponseDelegate.value?.data?.data?.max_allowed_qty != null && vouchersAPIResponseDelegate.value?.data?.data?.max_allowed_qty!! > 0
                                           ) {
                                               TextMdBold(
                                                   text = "ℹ️ ${Constants.getStringFromMap("max_qty_note", stringResource(id = R.string.max_qty_note))} " +
                                                           "${vouchersAPIResponseDelegate.value?.data?.data?.max_allowed_qty} " +
                                                           "${Constants.getStringFromMap("vouchers_at_time", stringResource(R.string.vouchers_at_time))}",
                                                   modifier = with(scope) {
                                                       // The note only links its top to the search row's
                                                       // bottom, so it keeps its natural width and starts
                                                       // at the left edge.
                                                       Modifier.constrainAs(maxQtyNoteText) { top.linkTo(firstRow.bottom) }
                                                   }
                                                       .padding(
                                                           start = Dimens.mediumPadding,
                                                           end = Dimens.mediumPadding,
                                                           bottom = Dimens.mediumPadding
                                                       ),
                                                   color = black,
                                                   fontSize = 15.sp
                                               )
                                           }
                                           // Logs the filtered list size on each composition of
                                           // this branch; a null list logs "null".
                                           Log.e(
                                               "filtered Vouchers",
                                               "filter Size: ${filteredVouchersListDataDelegate.value?.size}"
                                           )
                                           // The list is composed only when the filtered list is
                                           // non-null. An empty list is still composed with no
                                           // rows, and the check further down covers that case.
                                           filteredVouchersListDataDelegate.value?.let { filteredList ->
                                               LazyColumn(
                                                   modifier = with(scope) {
                                                       // pullRefresh is applied to the list, so drag
                                                       // gestures on it feed the same state object that the
                                                       // refresh indicator at the bottom of this method
                                                       // reads.
                                                       Modifier
                                                           .padding(bottom = 0.dp)
                                                           .pullRefresh(state)
                                                           .constrainAs(vouchersList) {
                                                               // The list starts below the quantity note when it is shown
                                                               val maxAllowedQty = vouchersAPIResponseDelegate.value?.data?.data?.max_allowed_qty
                                                               // This repeats the note's own test, so the list
                                                               // links below the note only when the note was
                                                               // composed; a null or zero limit anchors the list
                                                               // directly under the search row.
                                                               if (maxAllowedQty != null && maxAllowedQty > 0) {
                                                                   top.linkTo(maxQtyNoteText.bottom)
                                                               } else {
                                                                   top.linkTo(firstRow.bottom)
                                                               }
                                                           }
                                                   },
                                                   state = listState,
                                               ) {
                                                   // Each element of the untyped filtered list is
                                                   // turned into a list item with toVoucherListItem.
                                                   // Every row receives the shared cart list, the total
                                                   // price and item states, the dialog flag, the
                                                   // coroutine scope and the list state.
                                                   items(items = filteredList, itemContent = {
                                                       DisplayVouchersList(
                                                           vouchers = it.toVoucherListItem(),
                                                           title = eventTitleDelegate.value,
                                                           cartList = cartList,
                                                           formatter = formatter,
                                                           calendar = calendar,
                                                           voucherRes = vouchersAPIResponseDelegate.value,
                                                           interactionSource = interactionSource,
                                                           totalPriceDelegate = totalPriceDelegate,
                                                           totalItemsDelegate = totalItemsDelegate,
                                                           showDialogFromLayout = showDialog,
                                                           scope = coroutineScope,
                                                           filteredVouchersList = filteredVouchersListDataDelegate.value,
                                                           openLogin = openLogin,
                                                           listState = listState
                                                       )
                                                   })

                                               }

                                           }
                                           // Only an empty, non-null filtered list reaches this
                                           // block; a null list skips it. The no-data message is
                                           // set again here and the image is drawn in a full-size
                                           // box aligned top-start, over the area where the list
                                           // would be.
                                           if (filteredVouchersListDataDelegate.value?.isEmpty() == true) {
                                               messageRef.element.value =
                                                   Constants.getStringFromMap(
                                                       "no_data_found_msg",
                                                       stringResource(id = R.string.no_data_found_msg)
                                                   )

                                               Box(
                                                   modifier = Modifier.fillMaxSize(),
                                                   contentAlignment = Alignment.TopStart
                                               ) {
                                                   NoImageView(message = messageRef.element.value)
                                               }
                                           }
                                       }

                        // The breakdown sheet is composed only while its flag is true. The total
                        // is formatted with two decimals using the Canadian locale, so 12.5
                        // becomes "12.50". A missing event_tax is sent as "0". Dismissing goes
                        // through BottomSheetDismiss with the same flag.
                        if (showBottomSheetDelegate.value) {
                            OrderBreakdownBottomSheet(
                                cartList = cartList,
                                totalPrice = String.format(Locale.CANADA, "%.2f", totalPriceDelegate.doubleValue),
                                totalItems = totalItemsDelegate.intValue,
                                voucherTax = vouchersAPIResponseDelegate.value?.data?.data?.event_tax
                                    ?: "0",
                                showBottomSheet = { BottomSheetDismiss(showBottomSheetDelegate) }
                            )
                            // While the sheet is open the system bars are dimmed with seventy
                            // percent black, and the navigation bar then gets a fixed colour of
                            // its own.
                            systemUiController.setSystemBarsColor(
                                color = black.copy(alpha = .7f)
                            )
                            systemUiController.setNavigationBarColor(
                                color = Color(0xFFAAAAAA)
                            )
                        } else {
                            // When the sheet is closed the bars go back to transparent. Both calls
                            // sit inside the success branch, so during loading or an error the
                            // bars keep whatever colours they last had.
                            systemUiController.setSystemBarsColor(
                                color = transparent
                            )
                        }
                        // The limit dialog gets the maximum and purchased quantities as strings
                        // built with toString. Its close callback hands DialogDismiss the dialog
                        // flag, the cart list and both total states, so closing can act on the
                        // cart as well as the flag.
                        if (showDialog.value) {
                            MaxCartLimitReachedAlert(
                                shouldDialogClose = {
                                    DialogDismiss(
                                        showDialog,
                                        cartList,
                                        totalPriceDelegate,
                                        totalItemsDelegate
                                    )
                                }, maxQty = vouchersAPIResponseDelegate.value?.data?.data?.max_allowed_qty.toString(), total_purchased_qty =
                                    vouchersAPIResponseDelegate.value?.data?.data?.total_purchased_qty.toString(),
                            )
                        }
                    }

                    // Loading only logs. The search row and list are not composed in this state,
                    // but the no-data image and the refresh indicator below still are.
                    Status.LOADING -> {
                        Log.d("BuyVouchersRoute", "LOADING")
                    }

                    Status.ERROR -> {
                        // The stored voucher result is cleared before the alert flag and message
                        // are set, on every composition that still sees the error status.
                        viewModel.clearVoucherResultData()
                        Log.d("BuyVouchersRoute", "ERROR")
                        isErrorAlertVisible.value = true
                        // The error text is replaced only when the response carries a non-empty
                        // message; otherwise errorMsgDelegate keeps its earlier value, whatever
                        // the caller set before.
                        if (vouchersAPIResponseDelegate.value?.data?.message?.isNotEmpty() == true) {
                            errorMsgDelegate.value =
                                vouchersAPIResponseDelegate.value?.data?.message.toString()
                        }
                        // Stops the pull-to-refresh spinner so a failed refresh does not leave the
                        // indicator spinning.
                        isRefreshingDelegate.value = false


                    }

                    else -> {}
                }
                // Show No Data Image with message if true
                Log.d("showNoDataImage", "showNoDataImage ->" + showNoDataImage.value)
                // This check sits outside the status branches, so once the flag is set the image
                // stays visible through later loading or error states until a successful payload
                // clears it.
                if (showNoDataImage.value) {
                    Log.d("showNoDataImage", "showNoDataImage In ->" + showNoDataImage.value)
                    NoImageView(messageRef.element.value)
                }


                // Pull-to-refresh indicator
                PullRefreshIndicator(
                    refreshing = isRefreshingDelegate.value,
                    state = state,
                    modifier = with(scope) {
                        // The indicator is given a fresh reference on each composition, which the
                        // reset at the top allows. It is linked to the parent's top, centred
                        // horizontally and pushed down by 25 dp, and it shows the same refreshing
                        // flag that success and error clear.
                        Modifier
                            .padding(top = 25.dp)
                            .constrainAs(scope.createRef()) {
                                top.linkTo(parent.top)
                                centerHorizontallyTo(parent)
                            }
                    }
                )
                // Notify the layout when the helper constraints changed during this composition
                if (scope.helpersHashCode != helpersHashCode) {
                    // Called only when the helper hash read at the start differs from the hash
                    // now, so the caller hears about changes to helper constraints made during
                    // this composition and not about plain recompositions.
                    onHelpersChanged()
                }
        }
    }
