/*
 * Draws a screen header whose background brush has square top corners and 24dp rounded bottom
 * corners, holding the top app bar above an animated search box. The caller's click callbacks pass
 * straight through to those two children. The search text lives only in this composable's saveable
 * state and is updated from the box's onSearch callback.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.ui.componets.AnimatedSearchBox
import com.zalvovel.couponapp.ui.homeScreen.components.TopAppBarComposable
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.zSystemTopAppBarBgColor

@Composable
fun HomeScreenHeader(
    modifier:Modifier,
    onProfileIconClick:()->Unit,
    onLocationClick:()->Unit,
    onNotificationClick:()->Unit,
    onSearchClicked:()->Unit,
    selectedTab:Int=0,
    onRewardClicked:()->Unit,

    ) {

    // Runs on every recomposition, so it logs each time the header is recomposed, not only when
    // selectedTab changes.
    Log.e("selectedTab Header",""+selectedTab)
    // rememberSaveable keeps the typed query across recompositions and configuration changes; the
    // caller never receives it.
    val searchText= rememberSaveable{
        mutableStateOf("")
    }
        Column(modifier = modifier
            .background(
                brush = zSystemTopAppBarBgColor,
                shape = RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 24.dp,
                    bottomStart = 24.dp
                )
            )
            .padding(
                start = 6.dp,
                top = 20.dp,
                end = 6.dp,
                bottom = Dimens.mediumPadding
            ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            // The callbacks are passed by position, so their order here must match the parameter
            // order of TopAppBarComposable.
            TopAppBarComposable(onProfileIconClick,onLocationClick,onNotificationClick,onRewardClicked)

            // onSearchClicked can be reached two ways: the clickable modifier on the whole box,
            // and the box's own onSearchClicked callback further down.
            AnimatedSearchBox(modifier= Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.smallPadding,
                    top = Dimens.mediumPadding,
                    end = Dimens.smallPadding,
                    bottom = Dimens.smallPadding
                )
                .clickable {
                    onSearchClicked()
                }
                , text = searchText.value,
                onSearch={
                    searchText.value=it
                },
                onSearchClicked={
                    Log.e("onSearchClicked method","onSearchClicked method")
                    onSearchClicked()
                },
                selectedTab = selectedTab
                )



    }

}
