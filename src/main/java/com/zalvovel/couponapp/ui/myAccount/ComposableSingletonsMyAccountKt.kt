/*
 * Supplies fixed composable content for the My Account screen: a title, a back-arrow icon, confirm
 * and cancel button labels, and a dialog title. Each text piece passes a key and its localized
 * string resource to Constants.getStringFromMap and shows the string that call returns. The labels
 * and the dialog title build a Proxima Nova regular font family each time they run. Being vals of
 * a singleton object, each lambda is created once, and every caller gets that same instance.
 */
package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.DisplayLGBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.util.Constants

/**
 * The two RowScope lambdas, lambda_3 and lambda_4, can fill slots whose content runs inside a Row,
 * such as Material 3 button content. The other three are plain composable slots. lambda_5 fills
 * the full width before centering its text, so the title sits in the middle of its container and
 * not at the start.
 */
object ComposableSingletonsMyAccountKt {
    // Screen title
    internal val lambda_1: @Composable () -> Unit = {
        val stringFromMap = Constants.getStringFromMap("my_account", stringResource(R.string.my_account))
        DisplayLGBold(
            stringFromMap,
            black,
            Modifier
        )
    }

    // Back navigation icon
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Navigation icon",
            tint = Color.Black
        )
    }

    // Confirm button label
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        val stringFromMap = Constants.getStringFromMap("yes", stringResource(R.string.yes))
        val proxima_nova_regular = FontFamily(Font(R.font.proxima_nova_regular))
        Text(
            text = stringFromMap,
            modifier = Modifier,
            style = TextStyle(
                color = black,
                fontSize = 14.sp,
                fontFamily = proxima_nova_regular
            )
        )
    }

    // Cancel button label
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        val stringFromMap = Constants.getStringFromMap("no", stringResource(R.string.no))
        val proxima_nova_regular = FontFamily(Font(R.font.proxima_nova_regular))
        Text(
            text = stringFromMap,
            modifier = Modifier,
            style = TextStyle(
                color = black,
                fontSize = 14.sp,
                fontFamily = proxima_nova_regular
            )
        )
    }

    // Dialog title
    internal val lambda_5: @Composable () -> Unit = {
        val stringFromMap = Constants.getStringFromMap(
            "dialog_title_app_name",
            stringResource(R.string.dialog_title_app_name)
        )
        val proxima_nova_regular = FontFamily(Font(R.font.proxima_nova_regular))
        Text(
            text = stringFromMap,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = buttonColorGreen,
                fontSize = 20.sp,
                fontFamily = proxima_nova_regular
            )
        )
    }
}
