/*
 * Shows a grid of photo thumbnails, or a centred empty-state illustration and message when there
 * are no images. Tapping a thumbnail writes its position into selectedIndexState and sets
 * isFullImageView to true. Both states belong to the caller and are only written here. The
 * thumbnail size comes from the screen width, so roughly three columns fit.
 */
package com.zalvovel.couponapp.ui.componets

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

/**
 * txt is the category label used in the empty message. configuration supplies the screen width for
 * sizing the cells. Only the bottom value of innerPadding is applied, to the grid.
 */
@Composable
internal fun TableBookingPhotoScreenRouteContent(
    images: List<String>?,
    configuration: Configuration,
    innerPadding: PaddingValues,
    txt: String,
    interactionSource: MutableInteractionSource,
    selectedIndexState: MutableIntState,
    isFullImageView: MutableState<Boolean>
) {
    // A null list and an empty list both take this branch. In the else branch, smart cast lets
    // images go to itemsIndexed as a non-null list.
    if (images.isNullOrEmpty()) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()
        ) {
            // A single reference pins the column to all four parent edges, which centres it in the
            // full-size layout.
            val toLinkTheTopOfTheBox = createRef()

            Column(
                modifier = Modifier.constrainAs(toLinkTheTopOfTheBox) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The illustration has a fixed size of 250dp, whatever the screen size.
                Image(
                    painter = painterResource(R.drawable.ic_no_data),
                    contentDescription = null,
                    modifier = Modifier.size(250.dp),
                    contentScale = ContentScale.Fit
                )

                // When txt equals the localised "all" label, the message is built from the "no",
                // "photos" and "available" words. Otherwise txt sits between "no" and "available",
                // so for example txt "menu" yields no, menu, available in that order. Each word
                // comes from Constants.getStringFromMap, with the matching string resource as its
                // second argument.
                TextLGSemiBold(
                    text = if (txt == "${Constants.getStringFromMap("all", stringResource(R.string.all))}") {
                        "${Constants.getStringFromMap("no", stringResource(R.string.no))} ${
                            Constants.getStringFromMap(
                                "photos",
                                stringResource(R.string.photos)
                            )
                        } ${
                            Constants.getStringFromMap(
                                "available",
                                stringResource(R.string.available)
                            )
                        }"
                    } else {
                        "${Constants.getStringFromMap("no", stringResource(R.string.no))} $txt ${
                            Constants.getStringFromMap(
                                "available",
                                stringResource(R.string.available)
                            )
                        } "
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 10.dp),
                    color = Black
                )
            }
        }
    } else {
        // Worked example: on a 360dp-wide screen, (360 − 48) / 3 = 104dp is the minimum cell
        // width. Adaptive fits as many columns of at least 104dp as the width left after the small
        // horizontal padding allows, and each card below uses the same 104dp as its height.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(minSize = ((configuration.screenWidthDp.dp - 48.dp) / 3)),
            modifier = Modifier
                .padding(
                    start = Dimens.smallPadding,
                    end = Dimens.smallPadding,
                    bottom = innerPadding.calculateBottomPadding()
                )
                .fillMaxSize()
                .background(White)
        ) {
            // index is captured for each item, so the click records the tapped position.
            // indication = null removes visual press feedback, and the interactionSource shared by
            // every card comes from the caller.
            itemsIndexed(images) { index, data ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(((configuration.screenWidthDp.dp - 48.dp) / 3))
                        .background(Color.White)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                selectedIndexState.intValue = index
                                isFullImageView.value = true

                            }
                        ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 4.dp
                    )
                ) {
                    // Crossfade fades the loaded image in. Crop fills the fixed-height card and
                    // cuts off whatever overflows instead of leaving empty bands.
                    AsyncImage(
                        ImageRequest.Builder(LocalContext.current)
                            .data(data)
                            .crossfade(true)
                            .build(),
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentScale = ContentScale.Crop,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
