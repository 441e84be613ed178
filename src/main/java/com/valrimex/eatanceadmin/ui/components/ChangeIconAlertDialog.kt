/*
 * A modal Compose dialog that asks the user to confirm swapping the app icon. It shows a title and
 * a message, then the old icon, an arrow and the new icon in a row, and finally one confirm
 * button. Back presses and taps outside are both disabled, so the confirm callback is the only way
 * out. The caller has to stop composing the dialog for it to close.
 */
package com.valrimex.eatanceadmin.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.changeicon.IconChangeAlias
import com.zalvovel.couponapp.ui.componets.ActionButton
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.subTitleColor
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * The buttonText default is worked out during composition, because stringResource is itself
 * composable. It passes Constants.getStringFromMap the key "Change" together with the
 * R.string.change resource.
 */
@Composable
fun ChangeIconAlertDialog(
    title: String,
    message: String,
    buttonText: String = Constants.getStringFromMap("Change", stringResource(R.string.change)),
    iconAlias: IconChangeAlias,
    drawableIconOld: Int,
    drawableIconNew: Int,
    onConfirmClick: () -> Unit,
) {
    // onDismissRequest is left empty and both dismiss flags are false, so nothing here closes the
    // dialog. With decorFitsSystemWindows set to false, the dialog window does not inset its
    // content for the system bars.
    Dialog(
        onDismissRequest = {  },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            decorFitsSystemWindows = false
        )) {

        // The 16dp padding keeps the white card away from the window edges. The transparent
        // background leaves that margin see-through.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .background(
                    Color.Transparent
                ),
            contentAlignment = Alignment.Center
        ) {


            // The white rounded card holds every visible element. The rounded shape is given to
            // background only, so the card's content is not clipped to the corners.
            Column(
                modifier = Modifier
                    .background(Color.White, shape = RoundedCornerShape(16.dp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp),
                    color = buttonColorGreen,
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 20.sp)

                )
                // The message is centred through its TextStyle rather than the textAlign
                // parameter, and its colour is lighter than the title's.
                Text(
                    text = message,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    color = subTitleColor,
                    style = TextStyle(textAlign = TextAlign.Center),
                )
                // The Row has no width modifier, so it wraps its children. With no spare width,
                // SpaceBetween has nothing to distribute, and the gaps come only from the
                // children's paddings.
                Row(
                    modifier = Modifier.padding(10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Padding comes before size, so the end padding is added outside the 60dp
                    // square. The background, clip and border then apply only to that square. Crop
                    // fills the square and cuts off any overflow.
                    Image(
                        painter = painterResource(id = drawableIconOld), contentDescription = "",
                        modifier = Modifier
                            .padding(end = Dimens.mediumPadding)
                            .size(60.dp)
                            .background(white)
                            .clip(RoundedCornerShape(Dimens.mediumPadding))
                            .border(
                                1.dp,
                                dividerColor,
                                RoundedCornerShape(Dimens.mediumPadding)
                            ),
                        contentScale = ContentScale.Crop,
                    )
                    // The leading space and the U+FE0F variation selector after the arrow ask for
                    // emoji presentation of the arrow glyph.
                    Text(
                        text = " ➡\uFE0F",
                        modifier = Modifier.padding(end = 10.dp),
                        textAlign = TextAlign.Center,
                        style = TextStyle(fontSize = 20.sp)
                    )
                    // The new icon mirrors the old one, but its padding is on the start side, so
                    // the arrow sits between two equal gaps.
                    Image(
                        painter = painterResource(id = drawableIconNew), contentDescription = "",
                        modifier = Modifier
                            .padding(start = Dimens.mediumPadding)
                            .size(60.dp)
                            .background(white)
                            .clip(RoundedCornerShape(Dimens.mediumPadding))
                            .border(
                                1.dp,
                                dividerColor,
                                RoundedCornerShape(Dimens.mediumPadding)
                            ),
                        contentScale = ContentScale.Crop,
                    )
                }

                // The fixed 120 by 50 dp size keeps the button's footprint the same whatever the
                // label length. The bottom padding separates it from the card's lower edge.
                ActionButton(
                    text = buttonText,
                    modifier = Modifier
                        .width(120.dp)
                        .height(50.dp)
                        .padding(bottom = 10.dp),
                    onClick = { onConfirmClick() }
                )
            }

        }
    }
}
