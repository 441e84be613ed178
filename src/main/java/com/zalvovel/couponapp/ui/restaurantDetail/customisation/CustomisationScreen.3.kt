package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.Addon
import com.zalvovel.couponapp.ui.customisationData
import com.zalvovel.couponapp.ui.restaurantDetailViewModel
import com.zalvovel.couponapp.ui.componets.TextMDSemiBold
import com.zalvovel.couponapp.ui.componets.TextXSMedium
import com.zalvovel.couponapp.ui.componets.TextXSSemiBold
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.isRequiredBGColor
import com.zalvovel.couponapp.ui.theme.isRequiredTextColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.zBlack
import com.zalvovel.couponapp.ui.theme.zCustomisationItemGradient
import com.zalvovel.couponapp.ui.theme.zCustomisationUnselected
import com.zalvovel.couponapp.util.Constants

/**
 * Renders one add-on group as a card. With a single selection, the chosen option is held as an
 * index in local state. With multiple selection, it is held as membership in the view model's
 * addonMultiItem list.
 */
@Composable
fun CustomisationOptions(
    id: String,
    title: String,
    minQty: String?,
    isRequired: Boolean,
    addOnOptions: List<Addon?>?,
    addonListIndex: Int,
    isSingleSelection: Boolean,
    onOptionSelected: () -> Unit,

    ) {
    // addonsList supplies earlier picks. They are matched to this group's options only by
    // comparing addons_id with the option id.
    val dummyData = customisationData.current
    val addOnsState = dummyData.addonsList
    // This is remembered without a key, so only the first isSingleSelection value counts. Later
    // changes to the argument are ignored.
    val showDialog =
        remember { mutableStateOf(isSingleSelection) }
    // A maximum of one option always switches to single selection
    if (minQty?.toDouble()?.toInt() == 1) {
        // The mode is only ever switched to single here, never back to multiple. The guard avoids
        // writing state on every recomposition.
        if (!showDialog.value)
            showDialog.value = true
    }
    val restaurantDetail = restaurantDetailViewModel.current
    val pressed = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()

    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.mediumPadding),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 0.dp
        )
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(start = 10.dp, top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextMDSemiBold(
                    text = title,
                    color = zBlack,
                    textAlign = TextAlign.Start,
                    fontSize = 17.sp
                )
                // The hint appears only when minQty is present, and it shows the raw text. For
                // example, "2.0" is displayed as "2.0", not "2".
                minQty?.let {
                    TextXSMedium(
                        text = "${
                            Constants.getStringFromMap(
                                "select_upto",
                                stringResource(id = R.string.select_upto)
                            )
                        } ${minQty} ${
                            Constants.getStringFromMap(
                                "option",
                                stringResource(id = R.string.option)
                            )
                        }",
                        modifier = Modifier
                            .padding(top = 5.dp),
                        color = textGrayColor
                    )
                }
            }
            if (isRequired) {
                Box(
                    modifier = Modifier
                        .padding(10.dp)
                        .background(
                            color = isRequiredBGColor,
                            shape = RoundedCornerShape(Dimens.mediumPadding)
                        )
                        .border(
                            0.5.dp, isRequiredTextColor,
                            actionButtonShape
                        )
                        .padding(horizontal = 16.dp, vertical = 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Kotlin's uppercase() is locale-invariant, so the badge text does not change
                    // with the device locale.
                    TextXSSemiBold(
                        text = Constants.getStringFromMap(
                            "required",
                            stringResource(id = R.string.required)
                        )
                            .uppercase(),
                        color = isRequiredTextColor,
                    )
                }
            }
        }

        if (showDialog.value) {
            // This is null until the LiveData first emits. The required preselect below then sees
            // no entry and adds one.
            val dialogState = restaurantDetail.addonItem.observeAsState()

            if (!addOnsState.isNullOrEmpty()) {
                // Keyed on Unit, so the earlier pick is pushed to the view model once when this
                // branch enters composition, not on each recomposition.
                LaunchedEffect(key1 = Unit) {
                    // Only the first earlier pick that belongs to this group is restored, because
                    // a single-selection group holds one.
                    val addonOnItem =
                        addOnsState.firstOrNull { item ->
                            addOnOptions?.any { it?.id == item?.addons_id } == true
                        }
                    if (addonOnItem != null) {
                        // The index is the position of the matching option. For options [A, B, C]
                        // with an earlier pick matching B's id, the index is 1.
                        restaurantDetail.updateAddOnsSelection(
                            addOnOptions?.indexOf(addOnOptions.firstOrNull {
                                it?.id == addonOnItem.addons_id
                            }) ?: 0, addonListIndex, true, addOnOptions?.firstOrNull {
                                it?.id == addonOnItem.addons_id
                            }
                        )
                    }
                }
            } else {
                // This runs in the composition body, not in an effect, so it is re-evaluated on
                // every recomposition. The groupId check stops the first option being added again
                // once the group already has an entry.
                if (isRequired) {
                    addOnOptions?.firstOrNull()?.let { firstAddon ->
                        if (dialogState.value?.firstOrNull { it?.groupId == firstAddon.groupId } == null) {
                            restaurantDetail.updateAddOnsSelection(
                                0, addonListIndex, true, firstAddon
                            )
                        }
                    }
                }
            }

            // The index of the highlighted option, where -1 means none. It is computed once. An
            // earlier pick wins; otherwise a required group starts at 0, which agrees with the
            // preselect pushed above.
            val selectAddon = remember {
                mutableStateOf(
                    if (!addOnsState.isNullOrEmpty()) {
                        val addonInCart = addOnOptions?.firstOrNull { option ->
                            addOnsState.any { it?.addons_id == option?.id }
                        }
                        if (addonInCart != null) addOnOptions.indexOf(addonInCart) else -1
                    } else {
                        if (isRequired) 0 else -1
                    }
                )
            }

            Column(
                modifier = Modifier
                    .selectableGroup()
                    .padding(
                        top = Dimens.smallMediumPadding,
                        bottom = Dimens.mediumPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row's trailing control receives the same selectAddon state, view model and
                // callback as the row's own click.
                addOnOptions?.forEachIndexed { index, it ->
                    Row(
                        Modifier
                            .padding(end = Dimens.mediumPadding)
                            .fillMaxWidth()
                            .selectable(
                                selected = index == selectAddon.value,
                                onClick = {
                                    if (isRequired) {
                                        // In a required group, tapping the already selected option
                                        // selects it again rather than clearing it, so one option
                                        // always stays chosen.
                                        selectAddon.value = index
                                        restaurantDetail.updateAddOnsSelection(
                                            index, addonListIndex, true, it

                                        )
                                        onOptionSelected()
                                    } else {
                                        // In an optional group, tapping the selected option clears
                                        // it (index -1, flag false). The radio role therefore
                                        // still allows an empty choice.
                                        if (index == selectAddon.value) {
                                            selectAddon.value = -1

                                            restaurantDetail.updateAddOnsSelection(
                                                index, addonListIndex, false, it

                                            )

                                            onOptionSelected()
                                        } else {
                                            selectAddon.value = index
                                            restaurantDetail.updateAddOnsSelection(
                                                index, addonListIndex, true, it
                                            )
                                            onOptionSelected()
                                        }
                                    }
                                },
                                role = Role.RadioButton
                            )
                            .background(
                                brush =
                                if (index == selectAddon.value) zCustomisationItemGradient else zCustomisationUnselected
                            ), horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An option with no name still gets a row and its control, just without
                        // label text.
                        it?.addons_name?.let {
                            Text(
                                text = it,
                                Modifier
                                    .padding(
                                        start = Dimens.mediumPadding,
                                        top = Dimens.mediumPadding,
                                        bottom = Dimens.mediumPadding
                                    )
                                    .weight(1f),
                                style = TextStyle(
                                    fontFamily = FontFamily(
                                        Font(if (index == selectAddon.value) R.font.proxima_nova_semibold else R.font.proxima_nova_regular)
                                    )
                                ),
                                color = if (index == selectAddon.value) buttonColorGreen else Color.Black
                            )
                        }
                        ConstraintLayout(modifier = Modifier) {
                            addOnItemConstraints(
                                it,
                                "+",
                                index,
                                selectAddon,
                                isRequired,
                                restaurantDetail,
                                addonListIndex,
                                onOptionSelected,
                            )
                        }
                    }
                }
            }
        } else {
            val addOnsListForMulti = remember {
                mutableListOf(false)
            }

            // In multiple selection, the view model's list is the source of truth. Rows test
            // membership with contains, so list entries must equal these option objects under
            // Addon's equals.
            val multiAddonsList = restaurantDetail.addonMultiItem.observeAsState()

            if (!addOnsState.isNullOrEmpty()) {
                // Every option whose id appears among the earlier picks is added once. Options
                // that are null are skipped.
                LaunchedEffect(key1 = Unit) {
                    addOnOptions?.forEach { option ->
                        if (option != null && addOnsState.any { it?.addons_id == option.id }) {
                            restaurantDetail.updateMultipleAddonsList(option, true)
                        }
                    }

                }
            } else {
                // This uses the same groupId guard as in single selection, because it also runs on
                // every recomposition.
                if (isRequired) {
                    addOnOptions?.firstOrNull()?.let { firstAddon ->
                        if (multiAddonsList.value?.firstOrNull { it?.groupId == firstAddon.groupId } == null) {
                            restaurantDetail.updateMultipleAddonsList(
                                firstAddon, true
                            )
                        }
                    }
                }
            }

            Column(
                modifier = Modifier
                    .selectableGroup()
                    .padding(
                        bottom = Dimens.mediumPadding
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                addOnOptions?.forEachIndexed { index, it ->
                    val pressed = remember {
                        mutableStateOf(
                            multiAddonsList.value?.contains(addOnOptions.get(index))
                        )
                    }

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(
                                brush =
                                if (multiAddonsList.value?.contains(addOnOptions.get(index)) == true) zCustomisationItemGradient else zCustomisationUnselected
                            )
                            .clickable {
                                // Tapping a null option does nothing, and onOptionSelected is not
                                // called either.
                                it?.let { addon ->
                                    if (multiAddonsList.value?.contains(addon) == true) {
                                        pressed.value = false
                                        restaurantDetail.updateMultipleAddonsList(addon, false)
                                    } else {
                                        pressed.value = true
                                        restaurantDetail.updateMultipleAddonsList(addon, true)
                                    }
                                    onOptionSelected()
                                }
                            }, horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        it?.addons_name?.let {
                            Text(
                                text = it, Modifier
                                    .padding(start = 16.dp, end = 2.dp)
                                    .weight(1f),
                                maxLines = 4,
                                style = TextStyle(
                                    fontFamily = FontFamily(
                                        Font(
                                            if (multiAddonsList.value?.contains(
                                                    addOnOptions.get(
                                                        index
                                                    )
                                                ) == true
                                            )
                                                R.font.proxima_nova_semibold else R.font.proxima_nova_regular
                                        )
                                    )
                                ),
                                color = if (multiAddonsList.value?.contains(
                                        addOnOptions.get(
                                            index
                                        )
                                    ) == true
                                ) buttonColorGreen else Color.Black
                            )
                        }
                        ConstraintLayout(modifier = Modifier.padding(start = 10.dp)) {
                            // The trailing control receives the live list, minQty and the same
                            // pressed state as this row.
                            addOnMultiItemConstraints(
                                it,
                                "+",
                                multiAddonsList,
                                minQty,
                                restaurantDetail,
                                pressed,
                                onOptionSelected,
                                isRequired
                            )
                        }
                    }
                }
            }
        }
    }
}
