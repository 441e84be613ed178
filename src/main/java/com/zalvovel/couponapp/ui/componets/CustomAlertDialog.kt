/*
 * Shows a blocking message dialog built on Compose's Dialog. A title, a scrolling message and one
 * full-width button are stacked in a rounded white column. Each way out (back press, a tap outside
 * the panel, the button) goes to the same onDismiss, so a single flag held by the caller is all
 * the state needed. Text styles are built inline here with the app's font resources.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.ui.theme.TitleColor
import com.zalvovel.couponapp.ui.theme.White
import com.zalvovel.couponapp.util.Constants

/**
 * Modal message with a single button. It holds no visibility state: the caller stops composing it
 * from onDismiss, which runs on the button and on back press or a tap outside. btnOkText names the
 * button; null shows "OK".
 */
@Composable
fun CustomAlertDialog(
    title: String,
    message: String,
    btnOkText: String? = null,
    onDismiss: () -> Unit,
) {
    // Dialog's default properties are used, so both back press and a tap outside reach
    // onDismissRequest.
    Dialog(onDismissRequest = { onDismiss() }) {
        // The background is drawn before the padding, so the white rounded panel also covers the
        // padded margin around the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(White, RoundedCornerShape(Dimens.largePadding))
                .padding(Dimens.largePadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title wraps and is centred across the full panel width.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = TitleColor,
                    fontSize = 20.sp,
                    fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
                    textAlign = TextAlign.Center,
                    lineHeight = 28.sp
                )
            )
            // When the message is taller than the space the dialog gives it, verticalScroll lets
            // it scroll instead of being clipped.
            Text(
                text = message,
                modifier = Modifier
                    .padding(vertical = Dimens.mediumPadding)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                style = TextStyle(
                    color = SubTitleColor,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
            // A clickable Box acts as the button, with its own green rounded background. The click
            // area is the whole full-width bar of button height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(Dimens.buttonHeight)
                    .background(ButtonColorGreen, RoundedCornerShape(Dimens.buttonShapeRadius))
                    .clickable { onDismiss() },
                contentAlignment = Alignment.Center
            ) {
                // The caller's btnOkText wins. Otherwise Constants.getStringFromMap is asked for
                // the "ok" key, with the ok string resource as its second argument.
                Text(
                    text = btnOkText ?: Constants.getStringFromMap("ok", stringResource(R.string.ok)),
                    style = TextStyle(
                        color = White,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.proxima_nova_semibold)),
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }
}
