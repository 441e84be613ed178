/*
 * Lays out an update prompt: a centred green heading, a centred message in the subtitle colour,
 * and a centred column of three text buttons. The heading and message text come from
 * Constants.getStringFromMap by key, with the matching string resource given as the second
 * argument. Each button only forwards its click to the lambda the caller passed in, so closing the
 * dialog and acting on the choice happen outside this function.
 */
package com.zalvovel.couponapp.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.ButtonColorGreen
import com.zalvovel.couponapp.ui.theme.SubTitleColor
import com.zalvovel.couponapp.util.Constants

// Card content of the app update dialog: title, message and the three choices
@Composable
internal fun ColumnScope.UpdateAlertDialogContent(
    onDoNotNotifyClick: () -> Unit,
    onUpdateClick: () -> Unit,
    onNoClick: () -> Unit
) {
    // The white background covers the full width, so the card stays white behind the padded texts.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Text(
            textAlign = TextAlign.Center,
            color = ButtonColorGreen,
            text = Constants.getStringFromMap(
                "app_name",
                stringResource(id = R.string.app_name)
            ),
            style = TextStyle(fontSize = 20.sp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
        )
        // Padding of 20 dp on every side keeps the message off the card edges and sets it apart
        // from the heading and the buttons.
        Text(
            text = Constants.getStringFromMap(
                "app_update_msg",
                stringResource(R.string.app_update_msg)
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            color = SubTitleColor,
            style = TextStyle(textAlign = TextAlign.Center)
        )
        // The buttons stack vertically, each centred horizontally, and the 10 dp bottom padding
        // leaves space under the last one.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextButton(
                onClick = { onDoNotNotifyClick() }
            ) {
                // The button labels are fixed text, unlike the heading and message, so they skip
                // the key lookup.
                Text(text = "Do not notify")
            }
            TextButton(
                onClick = { onUpdateClick() }
            ) {
                Text(text = "Update")
            }
            TextButton(
                onClick = { onNoClick() }
            ) {
                Text(text = "No")
            }
        }
    }
}
