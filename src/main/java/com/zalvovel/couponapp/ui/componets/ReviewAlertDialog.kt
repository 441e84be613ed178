/*
 * Shows a modal review prompt on a rounded panel painted with the app bar brush: a cart icon, a
 * centered title, a scrollable message and one green confirm button. The caller supplies the three
 * texts and two callbacks. Dismissing the dialog, by back press or a tap outside as Compose Dialog
 * does by default, goes to onCancelClick. Tapping the button goes to onOKClick. Both callbacks get
 * false on every path, and nothing here hides the dialog, so the caller must stop composing it to
 * close it.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.ui.theme.ZSystemTopAppBarBgColor
import com.zalvovel.couponapp.ui.theme.ZWhite

@Composable
fun ReviewAlertDialog(
    onCancelClick: (Boolean) -> Unit, onOKClick: (Boolean) -> Unit,
    title: String, message: String, confirmText: String,
) {
    var height by remember { mutableStateOf(0.dp) }
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // The dialog shows only while the caller keeps composing this function, and both dismissal
    // gestures report through onCancelClick with false.
    Dialog(
        onDismissRequest = {
            onCancelClick(false)
        },
    ) {
        // The panel's background uses the same largePadding corner radius as the button, but it
        // only paints the shape and does not clip the content inside.
        Box(
            modifier = Modifier.background(
                brush = ZSystemTopAppBarBgColor, shape = RoundedCornerShape(
                    Dimens.largePadding
                ),
            ),
            contentAlignment = Alignment.Center,
        ) {
            // The column fills the width the dialog window allows, and the mediumPadding inset
            // keeps the icon, texts and button off the rounded edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.mediumPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.cart_icon_order_success),
                    contentDescription = "",
                    modifier = Modifier.size(48.dp)
                )
                // The 20dp top padding sets the gap between the 48dp icon and the title.
                Row(
                    modifier = Modifier.padding(top = 20.dp)
                ) {
                    // Both texts fill the width and center their own lines, so their position
                    // comes from textAlign and not from this column's Start alignment.
                    Column(horizontalAlignment = Alignment.Start,) {
                        Text(
                            text = title,
                            modifier = Modifier
                                .padding(horizontal = Dimens.mediumPadding)
                                .fillMaxWidth(),
                            style = TextStyle(
                                color = ZWhite,
                                fontSize = 20.sp,
                                fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
                                textAlign = TextAlign.Center,
                                lineHeight = 32.sp
                            )
                        )
                        // The message has its own scroll state, so a message taller than the space
                        // it is given can be scrolled. The 20dp vertical padding also sets the gap
                        // above the button row.
                        Text(
                            text = message,
                            modifier = Modifier
                                .padding(horizontal = 10.dp, vertical = 20.dp)
                                .fillMaxWidth()
                                .verticalScroll(rememberScrollState()),
                            style = TextStyle(
                                color = ZWhite,
                                fontSize = 16.sp,
                                fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                                textAlign = TextAlign.Center,
                                lineHeight = 24.sp
                            )
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The button's height is fixed at buttonHeight, while its width follows the
                    // label. The label is at least 100dp wide plus 20dp padding on each side, so
                    // even a short label such as "OK" gives a button about 140dp wide.
                    Box(
                        modifier = Modifier
                            .height(Dimens.buttonHeight)
                            .background(
                                color = ButtonColorGreen, shape = RoundedCornerShape(
                                    Dimens.largePadding
                                )
                            )
                            .clickable {
                                // This passes false, the same value a dismissal sends, so the
                                // callback itself tells the caller that the confirm button was
                                // pressed.
                                onOKClick(false)
                            }, contentAlignment = Alignment.Center
                    ) {
                        // The label scrolls vertically inside the fixed-height box, so text taller
                        // than buttonHeight minus its padding can still be reached.
                        Text(
                            text = confirmText,
                            modifier = Modifier
                                .padding(horizontal = 20.dp, vertical = Dimens.mediumPadding)
                                .defaultMinSize(minWidth = 100.dp)
                                .verticalScroll(rememberScrollState())
                            ,
                            style = TextStyle(
                                color = White,
                                fontSize = 18.sp,
                                fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                                textAlign = TextAlign.Center,
                                lineHeight = 32.sp,
                            ),
                        )
                    }
                }
            }
        }
    }
}
