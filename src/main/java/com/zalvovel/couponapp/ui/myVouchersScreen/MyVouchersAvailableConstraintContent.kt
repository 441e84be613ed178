/*
 * Builds the constraint-layout body of the available-vouchers screen from one shared voucher
 * response State, turning it into a filter chip row, a pull-to-refresh result list, a refresh
 * indicator, a progress dialog and a no-data panel. All screen state arrives through MutableState,
 * MutableIntState and MutableList handles owned by the caller. invoke both reads and writes these
 * handles during composition, so flags such as showNoDataImage and isRefreshingDelegate are
 * recomputed from the current response status on every pass. clickedItemIdxDelegate picks one of
 * five near-identical layouts, which differ only in the filter builder, constraint objects,
 * padding and list content factory they use. The suppressions let the file reach
 * ConstraintLayoutScope internals such as helpersHashCode, which invoke compares before and after
 * layout to decide whether to call onHelpersChanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zalvovel.couponapp.ui.myVouchersScreen

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.GetMyVouchersResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.network.Status
import com.zalvovel.couponapp.ui.componets.CustomProgressDialog
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants
import eu.bambooapps.material3.pullrefresh.PullRefreshIndicator
import eu.bambooapps.material3.pullrefresh.PullRefreshState
import eu.bambooapps.material3.pullrefresh.pullRefresh

/**
 * Holds every handle the layout needs so that invoke can be called as a plain function. The class
 * owns none of the state: it only reads and writes the instances passed in, so the caller sees
 * every change and must keep them alive across recompositions. filterOptions is cleared and
 * refilled by invoke, so any contents the caller puts in it are replaced on each successful
 * response. The one pullRefreshState feeds both the LazyColumn of whichever branch runs and the
 * PullRefreshIndicator, which keeps the drag gesture and the indicator on the same state.
 */
class MyVouchersAvailableConstraintContent (
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val isErrorAlertVisible: MutableState<Boolean>,
    private val filterOptions: MutableList<Pair<Int, String>>,
    private val showNoDataImage: MutableState<Boolean>,
    private val sizeDelegate: MutableState<IntSize>,
    private val pullRefreshState: PullRefreshState,
    private val myVouchersApiResponseDelegate: State<Resource<GetMyVouchersResponse>?>,
    private val message: MutableState<String>,
    private val viewModel: MyVouchersAvailableViewModel,
    private val clickedItemIdxDelegate: MutableIntState,
    private val isFilterListClickedDelegate: MutableState<Boolean>,
    private val isRefreshingDelegate: MutableState<Boolean>,
    private val selectedFilterDelegate: MutableIntState,
    private val context: Context,
    private val noInternetDialog: MutableState<Boolean>,
    private val filteredEventIDDelegate: MutableIntState
) {
    /**
     * Runs one layout pass in four steps: reset the scope's references, pick a branch from
     * clickedItemIdxDelegate and the response status, place the shared indicator, progress dialog
     * and no-data panel, then report helper changes. Each startReplaceableGroup below is matched
     * by one endReplaceableGroup on every path through the code. That pairing keeps the
     * composition's slots lined up when the chosen branch or status changes between passes, so the
     * calls must stay paired if branches are edited.
     */
    @Composable
    operator fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed and the composer allows it
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) composer.skipToGroupEnd() else {
            // Read before reset so the final check, after the children are placed, can tell
            // whether this pass changed the constraint helpers.
            val helpersHashCode = scope.helpersHashCode
            // Clears the references made on the previous pass so that createRefs starts fresh; it
            // has to run before createRefs.
            scope.reset()
            // Only three references are created up front. The indicator and the no-data panel each
            // create their own reference with createRef() further down.
            val (space, filterRow, resultList) = scope.createRefs()
            // Kept across recompositions. Despite its name, it is given to the filter LazyRow and
            // not to the result LazyColumn, so it tracks the chip row's scroll position; branch 0
            // also passes it to FilterRowClick.
            val resultListState = rememberLazyListState()
            // Handed only to FilterRowClick in branch 0; coroutines launched from it are cancelled
            // when this content leaves the composition.
            val coroutineScope = rememberCoroutineScope()
            // Branch 0 differs from the other four in several ways. On success it also resets
            // isErrorAlertVisible and isFilterListClickedDelegate, it uses a fixed All label, it
            // pads the chip row without an end inset, and it passes the coroutine scope and list
            // state into FilterRowClick. Values 1, 2 and 3 have their own branches; any other
            // value, including negatives, falls to the final else.
            if (clickedItemIdxDelegate.intValue == 0) {
                // Wraps branch 0 in its own group, so switching clickedItemIdxDelegate swaps whole
                // groups instead of mixing slots from different branches.
                composer.startReplaceableGroup(440676676)
                val myVouchersApiResponse = myVouchersApiResponseDelegate.value
                // Status is null when the holder has no response yet. In that case none of the
                // three status branches runs, and the shared flags keep the values they had after
                // the previous pass.
                val statusResponse = myVouchersApiResponse?.status
                if (statusResponse == Status.SUCCESS) {
                    // These writes run during composition, so every pass that sees SUCCESS sets
                    // them again: the error alert is hidden and the filter-click flag is cleared
                    // before the chips are rebuilt.
                    isErrorAlertVisible.value = false
                    isFilterListClickedDelegate.value = false
                    // Cleared first so that refilling below never duplicates chips. For example,
                    // with two events (id 5 titled A and id 9 titled B), the list ends as (0,
                    // All), (5, A), (9, B).
                    filterOptions.clear()
                    // Stops the pull-to-refresh indicator once a successful response is present.
                    isRefreshingDelegate.value = false
                    val discountApiResponse = myVouchersApiResponseDelegate.value
                    // Only the presence of the inner data object decides between the list and the
                    // no-data panel. An empty events_list still reaches the list path, just
                    // without chips.
                    if (discountApiResponse?.data?.data != null) {
                        showNoDataImage.value = false
                        myVouchersApiResponseDelegate.value?.data?.data?.let {
                            // The All chip with id 0 is added only when at least one event exists,
                            // so a response without events produces no filter row at all.
                            if (!it.events_list.isNullOrEmpty()) {
                                // Adding default option i.e. All
                                filterOptions.add(Pair(0, "All"))
                                myVouchersApiResponseDelegate.value?.data?.data?.let{
                                    it.events_list?.forEach {
                                        // An entry is skipped when it is null or has a null id or
                                        // null event_title, so chip positions need not match
                                        // positions in events_list. Each id goes through toInt()
                                        // before it becomes the chip's key.
                                        eventsList->
                                        eventsList?.id?.toInt()?.let { id ->
                                            eventsList?.event_title?.let { event_title ->
                                                filterOptions.add(Pair(id, event_title))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Groups the optional chip row so that the row can appear or disappear
                        // without disturbing the slots of the LazyColumn that follows.
                        composer.startReplaceableGroup(440678853)
                        if (filterOptions.isNotEmpty()) {
                            // The row's measured pixel size is written to sizeDelegate on every
                            // size change, and the same state is handed to FilterRowClick. The
                            // builder also receives the selection, event id, dialog, click flag
                            // and index handles.
                            LazyRow(
                                modifier = with(scope) {
                                    // constrainAs is only reachable inside the ConstraintLayout
                                    // scope, hence the with(scope) wrapper;
                                    // filterRowLayoutConstraint places this row.
                                    Modifier
                                        .padding(
                                            start = Dimens.largePadding,
                                            top = Dimens.largePadding,
                                            bottom = Dimens.largePadding,
                                        )
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .constrainAs(filterRow, filterRowLayoutConstraint)
                                }
                                    .onSizeChanged { sizeDelegate.value = it },
                                state = resultListState,
                                content = FilterRowClick(
                                    filterOptions,
                                    sizeDelegate,
                                    selectedFilterDelegate,
                                    context,
                                    viewModel,
                                    noInternetDialog,
                                    coroutineScope,
                                    isFilterListClickedDelegate,
                                    filteredEventIDDelegate,
                                    clickedItemIdxDelegate,
                                    resultListState
                                )
                            )
                        }
                        // Closes the chip-row group whether or not the row was emitted.
                        composer.endReplaceableGroup()
                        // The result list is laid out whenever the inner data object exists,
                        // whether or not the chip row was emitted. It is placed by
                        // pullRefreshConstraint(filterRow), and the 70 dp bottom padding leaves
                        // that much space below its last item.
                        LazyColumn(
                            modifier = with(scope) {
                                // pullRefresh comes before padding in the chain, so the drag
                                // gesture covers the padded area as well as the list itself.
                                Modifier
                                    .pullRefresh(pullRefreshState)
                                    .fillMaxWidth()
                                    .padding(
                                        start = Dimens.largePadding,
                                        end = Dimens.largePadding,
                                        bottom = 70.dp
                                    )
                                    .constrainAs(
                                        resultList,
                                        remember(filterRow) { pullRefreshConstraint(filterRow) }
                                    )
                            },
                            content = remember(myVouchersApiResponseDelegate) {
                                // Keyed on the State holder rather than its current value, so the
                                // content lambda is built once per holder and reused across new
                                // responses while the same holder is passed in.
                                resultListContent(
                                    myVouchersApiResponseDelegate
                                )
                            }
                        )
                    } else {
                        // SUCCESS without inner data shows the no-data panel instead of the list,
                        // and copies the server message into message for the panel's caption.
                        showNoDataImage.value = true
                        message.value =
                            myVouchersApiResponseDelegate.value?.data?.message.toString()
                    }
                } else if (statusResponse == Status.ERROR) {
                    // On the error path this branch hides the refresh spinner and the no-data
                    // panel, raises the error alert and calls the view model's clear method.
                    Log.d("MyVouchersAvailableRoute", "ERROR")
                    isRefreshingDelegate.value = false
                    isErrorAlertVisible.value = true
                    showNoDataImage.value = false
                    // This view model call happens during composition, in the same pass that reads
                    // the response just below.
                    viewModel.clearMyVoucherResultData()
                    myVouchersApiResponseDelegate.value?.data?.let {
                        // message is replaced only by a non-empty server message, so an error
                        // without one keeps whatever text message held before.
                        if (!it.message.isNullOrEmpty()) {
                            message.value =
                                myVouchersApiResponseDelegate.value?.data?.message.toString()
                        }
                    }
                } else if (statusResponse == Status.LOADING) {
                    // Loading only hides the no-data panel here. Whether the progress dialog shows
                    // is decided after all branches, so every layout shares that one rule.
                    Log.d("MyVouchersAvailableRoute", "LOADING")
                    showNoDataImage.value = false
                }
                // Closes branch 0's group on every status, including null.
                composer.endReplaceableGroup()
            } else if (clickedItemIdxDelegate.intValue == 1) {
                // Branches 1 to 3 and the final else share one shape: a localized All label, a
                // chip row with end padding, medium bottom padding and 8 dp spacing, and their own
                // numbered filter builder, constraints and list content. Unlike branch 0, they
                // leave isErrorAlertVisible and isFilterListClickedDelegate untouched on success.
                composer.startReplaceableGroup(440686942)
                val myVouchersApiResponse = myVouchersApiResponseDelegate.value
                val statusResponse = myVouchersApiResponse?.status
                if (statusResponse == Status.SUCCESS) {
                    isRefreshingDelegate.value = false
                    filterOptions.clear()
                    val discountApiResponse = myVouchersApiResponseDelegate.value
                    if (discountApiResponse?.data?.data != null) {
                        showNoDataImage.value = false
                        // The chip-building block gets its own group because it calls
                        // stringResource, a composable, only on some passes; the group gives that
                        // conditional call a stable slot.
                        composer.startReplaceableGroup(440687413)
                        myVouchersApiResponseDelegate.value?.data?.data?.let {
                            // The All label comes from Constants.getStringFromMap with the key
                            // all, with the bundled R.string.all text passed as the second
                            // argument.
                            if (!it.events_list.isNullOrEmpty()) {
                                // Adding default option i.e. All
                                filterOptions.add(Pair(0,Constants.getStringFromMap("all", stringResource(R.string.all))))
                                myVouchersApiResponseDelegate.value?.data?.data?.let{
                                    it.events_list?.forEach {
                                            eventsList->
                                        eventsList?.id?.toInt()?.let { id ->
                                            eventsList?.event_title?.let { event_title ->
                                                filterOptions.add(Pair(id, event_title))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(440688591)
                        if (filterOptions.isNotEmpty()) {
                            // This is the same row as in branch 0 apart from its constraint,
                            // padding and spacing. filterRowClick2 receives the event id handle
                            // but not the coroutine scope or the list state.
                            LazyRow(
                                modifier = with(scope) {
                                    Modifier
                                        .padding(
                                            start = Dimens.largePadding,
                                            top = Dimens.largePadding,
                                            end = Dimens.largePadding,
                                            bottom = Dimens.mediumPadding
                                        )
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .constrainAs(filterRow, filterBoxConstraint)
                                }
                                    .onSizeChanged { sizeDelegate.value = it },
                                state = resultListState,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                content = filterRowClick2(
                                    filterOptions,
                                    sizeDelegate,
                                    selectedFilterDelegate,
                                    context,
                                    viewModel,
                                    noInternetDialog,
                                    filteredEventIDDelegate,
                                    clickedItemIdxDelegate
                                )
                            )
                        }
                        composer.endReplaceableGroup()
                        // Placed with pullRefreshConstraint2 and filled by resultListContent2; the
                        // padding and the pull gesture match branch 0.
                        LazyColumn(
                            modifier = with(scope) {
                                Modifier
                                    .pullRefresh(pullRefreshState)
                                    .fillMaxWidth()
                                    .padding(
                                        start = Dimens.largePadding,
                                        end = Dimens.largePadding,
                                        bottom = 70.dp
                                    )
                                    .constrainAs(
                                        resultList,
                                        remember(filterRow) { pullRefreshConstraint2(filterRow) }
                                    )
                            },
                            content = remember(myVouchersApiResponseDelegate) {
                                resultListContent2(
                                    myVouchersApiResponseDelegate
                                )
                            }
                        )
                    } else {
                        showNoDataImage.value = true
                        message.value =
                            myVouchersApiResponseDelegate.value?.data?.message.toString()
                    }
                } else if (statusResponse == Status.ERROR) {
                    // Same error handling as branch 0, with the state writes in a different order.
                    Log.d("MyVouchersAvailableRoute", "ERROR")
                    isErrorAlertVisible.value = true
                    showNoDataImage.value = false
                    isRefreshingDelegate.value = false
                    viewModel.clearMyVoucherResultData()
                    myVouchersApiResponseDelegate.value?.data?.let {
                        if (!it.message.isNullOrEmpty()) {
                            message.value =
                                myVouchersApiResponseDelegate.value?.data?.message.toString()
                        }
                    }
                } else if (statusResponse == Status.LOADING) {
                    Log.d("MyVouchersAvailableRoute", "LOADING...")
                    showNoDataImage.value = false
                }
                composer.endReplaceableGroup()
            } else if (clickedItemIdxDelegate.intValue == 2) {
                // Branch 2 uses filterBoxConstraint2, filterRowClick3, pullRefreshConstraint3 and
                // resultListContent3; otherwise it matches branch 1.
                composer.startReplaceableGroup(440695913)
                val myVouchersApiResponse = myVouchersApiResponseDelegate.value
                val statusResponse = myVouchersApiResponse?.status
                if (statusResponse == Status.SUCCESS) {
                    filterOptions.clear()
                    isRefreshingDelegate.value = false
                    val discountApiResponse = myVouchersApiResponseDelegate.value
                    if (discountApiResponse?.data?.data != null) {
                        showNoDataImage.value = false
                        composer.startReplaceableGroup(440696384)
                        myVouchersApiResponseDelegate.value?.data?.data?.let {
                            if (!it.events_list.isNullOrEmpty()) {
                                // Adding default option i.e. All
                                filterOptions.add(Pair(0,Constants.getStringFromMap("all", stringResource(R.string.all))))
                                myVouchersApiResponseDelegate.value?.data?.data?.let{
                                    it.events_list?.forEach {
                                            eventsList->
                                        eventsList?.id?.toInt()?.let { id ->
                                            eventsList?.event_title?.let { event_title ->
                                                filterOptions.add(Pair(id, event_title))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(440697133)
                        if (filterOptions.isNotEmpty()) {
                            // filterRowClick3 still receives filteredEventIDDelegate, as the
                            // builders in branches 0 and 1 do.
                            LazyRow(
                                modifier = with(scope) {
                                    Modifier
                                        .padding(
                                            start = Dimens.largePadding,
                                            top = Dimens.largePadding,
                                            end = Dimens.largePadding,
                                            bottom = Dimens.mediumPadding
                                        )
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .constrainAs(filterRow, filterBoxConstraint2)
                                }
                                    .onSizeChanged { sizeDelegate.value = it },
                                state = resultListState,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                content = filterRowClick3(
                                    filterOptions,
                                    sizeDelegate,
                                    selectedFilterDelegate,
                                    context,
                                    viewModel,
                                    noInternetDialog,
                                    filteredEventIDDelegate,
                                    clickedItemIdxDelegate
                                )
                            )
                        }
                        composer.endReplaceableGroup()
                        LazyColumn(
                            modifier = with(scope) {
                                Modifier
                                    .pullRefresh(pullRefreshState)
                                    .fillMaxWidth()
                                    .padding(
                                        start = Dimens.largePadding,
                                        end = Dimens.largePadding,
                                        bottom = 70.dp
                                    )
                                    .constrainAs(
                                        resultList,
                                        remember(filterRow) { pullRefreshConstraint3(filterRow) }
                                    )
                            },
                            content = remember(myVouchersApiResponseDelegate) {
                                resultListContent3(
                                    myVouchersApiResponseDelegate
                                )
                            }
                        )
                    } else {
                        showNoDataImage.value = true
                        message.value =
                            myVouchersApiResponseDelegate.value?.data?.message.toString()
                    }
                } else if (statusResponse == Status.ERROR) {
                    Log.d("MyVouchersAvailableRoute", "ERROR")
                    isErrorAlertVisible.value = true
                    showNoDataImage.value = false
                    isRefreshingDelegate.value = false
                    viewModel.clearMyVoucherResultData()
                    myVouchersApiResponseDelegate.value?.data?.let {
                        if (!it.message.isNullOrEmpty()) {
                            message.value =
                                myVouchersApiResponseDelegate.value?.data?.message.toString()
                        }
                    }
                } else if (statusResponse == Status.LOADING) {
                    Log.d("MyVouchersAvailableRoute", "LOADING...")
                    showNoDataImage.value = false
                }
                composer.endReplaceableGroup()
            } else if (clickedItemIdxDelegate.intValue == 3) {
                // Branch 3 pairs filterBoxConstraint3 with filterRowClick4, pullRefreshConstraint4
                // and resultListContent4.
                composer.startReplaceableGroup(440704389)
                val myVouchersApiResponse = myVouchersApiResponseDelegate.value
                val statusResponse = myVouchersApiResponse?.status
                if (statusResponse == Status.SUCCESS) {
                    filterOptions.clear()
                    isRefreshingDelegate.value = false
                    val discountApiResponse = myVouchersApiResponseDelegate.value
                    if (discountApiResponse?.data?.data != null) {
                        showNoDataImage.value = false
                        composer.startReplaceableGroup(440704860)
                        myVouchersApiResponseDelegate.value?.data?.data?.let {
                            if (!it.events_list.isNullOrEmpty()) {
                                // Adding default option i.e. All
                                filterOptions.add(Pair(0,Constants.getStringFromMap("all", stringResource(R.string.all))))
                                myVouchersApiResponseDelegate.value?.data?.data?.let{
                                    it.events_list?.forEach {
                                            eventsList->
                                        eventsList?.id?.toInt()?.let { id ->
                                            eventsList?.event_title?.let { event_title ->
                                                filterOptions.add(Pair(id, event_title))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(440705609)
                        if (filterOptions.isNotEmpty()) {
                            // From this branch on, the filter builder is not given
                            // filteredEventIDDelegate, only the options, size, selection, context,
                            // view model, dialog flag and index handle.
                            LazyRow(
                                modifier = with(scope) {
                                    Modifier
                                        .padding(
                                            start = Dimens.largePadding,
                                            top = Dimens.largePadding,
                                            end = Dimens.largePadding,
                                            bottom = Dimens.mediumPadding
                                        )
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .constrainAs(filterRow, filterBoxConstraint3)
                                }
                                    .onSizeChanged { sizeDelegate.value = it },
                                state = resultListState,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                content = filterRowClick4(
                                    filterOptions,
                                    sizeDelegate,
                                    selectedFilterDelegate,
                                    context,
                                    viewModel,
                                    noInternetDialog,
                                    clickedItemIdxDelegate
                                )
                            )
                        }
                        composer.endReplaceableGroup()
                        LazyColumn(
                            modifier = with(scope) {
                                Modifier
                                    .pullRefresh(pullRefreshState)
                                    .fillMaxWidth()
                                    .padding(
                                        start = Dimens.largePadding,
                                        end = Dimens.largePadding,
                                        bottom = 70.dp
                                    )
                                    .constrainAs(
                                        resultList,
                                        remember(filterRow) { pullRefreshConstraint4(filterRow) }
                                    )
                            },
                            content = remember(myVouchersApiResponseDelegate) {
                                resultListContent4(
                                    myVouchersApiResponseDelegate
                                )
                            }
                        )
                    } else {
                        showNoDataImage.value = true
                        message.value =
                            myVouchersApiResponseDelegate.value?.data?.message.toString()
                    }
                } else if (statusResponse == Status.ERROR) {
                    Log.d("MyVouchersAvailableRoute", "ERROR")
                    isErrorAlertVisible.value = true
                    showNoDataImage.value = false
                    isRefreshingDelegate.value = false
                    viewModel.clearMyVoucherResultData()
                    myVouchersApiResponseDelegate.value?.data?.let {
                        if (!it.message.isNullOrEmpty()) {
                            message.value =
                                myVouchersApiResponseDelegate.value?.data?.message.toString()
                        }
                    }
                } else if (statusResponse == Status.LOADING) {
                    Log.d("MyVouchersAvailableRoute", "LOADING...")
                    showNoDataImage.value = false
                }
                composer.endReplaceableGroup()
            } else {
                // Catch-all for any index other than 0 to 3, including negatives. It uses the
                // fifth set of constraints, filter builder and list content.
                composer.startReplaceableGroup(440712736)
                val myVouchersApiResponse = myVouchersApiResponseDelegate.value
                val statusResponse = myVouchersApiResponse?.status
                if (statusResponse == Status.SUCCESS) {
                    filterOptions.clear()
                    isRefreshingDelegate.value = false
                    val discountApiResponse = myVouchersApiResponseDelegate.value
                    if (discountApiResponse?.data?.data != null) {
                        showNoDataImage.value = false
                        composer.startReplaceableGroup(440713207)
                        myVouchersApiResponseDelegate.value?.data?.data?.let {
                            if (!it.events_list.isNullOrEmpty()) {
                                // Adding default option i.e. All
                                filterOptions.add(Pair(0,Constants.getStringFromMap("all", stringResource(R.string.all))))
                                myVouchersApiResponseDelegate.value?.data?.data?.let{
                                    it.events_list?.forEach {
                                            eventsList->
                                        eventsList?.id?.toInt()?.let { id ->
                                            eventsList?.event_title?.let { event_title ->
                                                filterOptions.add(Pair(id, event_title))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        composer.endReplaceableGroup()
                        composer.startReplaceableGroup(440713956)
                        if (filterOptions.isNotEmpty()) {
                            LazyRow(
                                modifier = with(scope) {
                                    Modifier
                                        .padding(
                                            start = Dimens.largePadding,
                                            top = Dimens.largePadding,
                                            end = Dimens.largePadding,
                                            bottom = Dimens.mediumPadding
                                        )
                                        .fillMaxWidth()
                                        .wrapContentHeight()
                                        .constrainAs(filterRow, filterBoxConstraint4)
                                }
                                    .onSizeChanged { sizeDelegate.value = it },
                                state = resultListState,
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                content = filterRowClick5(
                                    filterOptions,
                                    sizeDelegate,
                                    selectedFilterDelegate,
                                    context,
                                    viewModel,
                                    noInternetDialog,
                                    clickedItemIdxDelegate
                                )
                            )
                        }
                        composer.endReplaceableGroup()
                        LazyColumn(
                            modifier = with(scope) {
                                Modifier
                                    .pullRefresh(pullRefreshState)
                                    .fillMaxWidth()
                                    .padding(
                                        start = Dimens.largePadding,
                                        end = Dimens.largePadding,
                                        bottom = 70.dp
                                    )
                                    .constrainAs(
                                        resultList,
                                        remember(filterRow) { pullRefreshConstraint5(filterRow) }
                                    )
                            },
                            content = remember(myVouchersApiResponseDelegate) {
                                resultListContent5(
                                    myVouchersApiResponseDelegate
                                )
                            }
                        )
                    } else {
                        showNoDataImage.value = true
                        message.value =
                            myVouchersApiResponseDelegate.value?.data?.message.toString()
                    }
                } else if (statusResponse == Status.ERROR) {
                    Log.d("MyVouchersAvailableRoute", "ERROR")
                    isErrorAlertVisible.value = true
                    showNoDataImage.value = false
                    isRefreshingDelegate.value = false
                    viewModel.clearMyVoucherResultData()
                    myVouchersApiResponseDelegate.value?.data?.let {
                        if (!it.message.isNullOrEmpty()) {
                            message.value =
                                myVouchersApiResponseDelegate.value?.data?.message.toString()
                        }
                    }
                } else if (statusResponse == Status.LOADING) {
                    Log.d("MyVouchersAvailableRoute", "LOADING...")
                    showNoDataImage.value = false
                }
                composer.endReplaceableGroup()
            }
            // Placed after every branch, so the indicator is present for all indices and statuses.
            // It gets a fresh reference on each pass and follows isRefreshingDelegate, which the
            // success and error paths above set to false.
            PullRefreshIndicator(
                isRefreshingDelegate.value,
                pullRefreshState,
                with(scope) { Modifier.constrainAs(createRef(), indicatorConstraint) }
            )
            composer.startReplaceableGroup(440721663)
            val myVouchersApiResponse = myVouchersApiResponseDelegate.value
            val statusResponse = myVouchersApiResponse?.status
            // The full-screen progress dialog shows only for LOADING when no pull-to-refresh is
            // running, so a refresh shows the indicator alone rather than both.
            if (statusResponse == Status.LOADING && !isRefreshingDelegate.value) {
                CustomProgressDialog()
            }
            composer.endReplaceableGroup()

            composer.startReplaceableGroup(1882497421)
                // showNoDataImage was just set by the branch above in this same pass, or kept from
                // an earlier pass when the status was null.
                if (showNoDataImage.value) {
                    // Gets its own reference and noDataConstraint, and stacks a 200 dp image,
                    // scaled to fit, above the message text.
                    Column(
                        modifier = with(scope) {
                            Modifier
                                .fillMaxWidth()
                                .constrainAs(createRef(), noDataConstraint)
                        },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_no_data),
                            contentDescription = null,
                            modifier = Modifier
                                .size(200.dp),
                            contentScale = ContentScale.Fit
                        )
                        // The caption is the text written on the SUCCESS-without-data path,
                        // because only that path sets showNoDataImage to true.
                        TextLGSemiBold(
                            message.value,
                            Modifier
                                .fillMaxWidth(),
                            black
                        )
                    }
                }
            composer.endReplaceableGroup()
            // ConstraintLayout must be told when its helpers (guidelines, barriers or chains)
            // change, so the hash taken before reset is compared with the value after this pass.
            // onHelpersChanged runs only when they differ.
            if(scope.helpersHashCode != helpersHashCode) onHelpersChanged()
        }
    }
}
