/*
 * Draws a header row with a small back arrow on the left and a 90 dp image centred in the same
 * row, laid out by a ConstraintLayout inside a padded column. The caller supplies the image URL
 * and the back action. Tapping the arrow runs that callback with no ripple. The image loads
 * through Coil's AsyncImage, which shows the app logo both when the URL is empty and when loading
 * fails.
 */
package com.valdelio.zomatoclone.screens.homeScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.zalvovel.couponapp.R

@Composable
fun CategoryTopAppBar(
    shareURL: String = "",
    topImageURL: String = "",
    backButtonClicked: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition and stays tied to the
    // arrow's click handling.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(start = 10.dp, end = 0.dp)
            .fillMaxWidth()) {


        // The 10 dp end padding here pairs with the column's 10 dp start padding, so the row is
        // inset on both sides.
        ConstraintLayout(modifier = Modifier.padding(start = 0.dp, top = 16.dp, end = 10.dp).fillMaxWidth()) {
            val backArrow = createRef()
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .padding(15.dp)
                    .size(16.dp)
                    .constrainAs(backArrow) {
                        // Linking top and bottom to the parent centres the arrow vertically
                        // against the taller 90 dp image.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }.clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = { backButtonClicked() }
                    )
            )
            // The existing fallback covers only an empty URL, while the error painter below also
            // covers a non-empty URL that fails to load.
            val menuImage = createRef()
            // Falls back to the app logo when no image URL is given
            AsyncImage(
                model = if (topImageURL.isEmpty()) R.drawable.zalvovel_logo else topImageURL,
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 6.dp, end = 5.dp)
                    .width(90.dp)
                    .height(90.dp)
                    .constrainAs(menuImage) {
                        // Constraining all four edges to the parent centres the image in the whole
                        // row rather than beside the arrow, so a wider arrow would overlap it
                        // instead of pushing it aside.
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    },
                contentScale = ContentScale.Fit,
                error = painterResource(id = R.drawable.zalvovel_logo)
            )

            Box(modifier = Modifier
                .padding(start = 5.dp, top = 16.dp, end = 5.dp)
            ) {
            }
        }


    }



}
