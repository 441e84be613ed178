package com.zalvovel.couponapp.ui.restaurantDetail.customisation

import androidx.compose.foundation.layout.RowScope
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
 * Singleton lambdas for the [CustomisationScreen].
 *
 * This is a standard code generation pattern used for optimizing Compose. It creates "stable"
 * lambda instances. When a lambda is defined inline within a composable, it is often considered
 * "unstable" by the Compose compiler, causing the composable to be recomposed even if the lambda's
 * logic hasn't changed. By extracting them to singletons, Compose can recognize that the lambda
 * instance is the same across recompositions, allowing it to skip recomposing children that
 * depend on it.
 */
object `ComposableSingletons$CustomisationScreenKt` {

    /**
     * A lambda that creates the title [DisplayLGBold] for the customisation screen.
     */
    internal val lambda_1: @Composable () -> Unit = {
        DisplayLGBold(
            text = Constants.getStringFromMap("customisation", stringResource(id = R.string.customisation)),
            color = black,
            modifier = Modifier
        )
    }

    /**
     * A lambda that creates the navigation [Icon] for the customisation screen app bar.
     * It provides a back arrow with a content description for accessibility.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Navigation icon",
            tint = Color.Black
        )
    }

    /**
     * A lambda that provides the "Yes" [Text] for dialogs within the customization flow.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        val isNewCart = Constants.getStringFromMap("yes", stringResource(R.string.yes))
        Text(
            text = isNewCart,
            modifier = Modifier,
            style = TextStyle(
                color = black,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.proxima_nova_regular))
            )
        )
    }

    /**
     * A lambda that provides the "No" [Text] for dialogs within the customization flow.
     * Complements [lambda_3].
     */
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        val isNewCart = Constants.getStringFromMap("no", stringResource(R.string.no))
        Text(
            text = isNewCart,
            modifier = Modifier,
            style = TextStyle(
                color = black,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.proxima_nova_regular))
            )
        )
    }

    /**
     * A lambda that creates the dialog title [Text] when prompting
     * to replace the cart.
     */
    internal val lambda_5: @Composable () -> Unit = {
        val appName = Constants.getStringFromMap("dialog_title_app_name", stringResource(R.string.dialog_title_app_name))
        Text(
            text = appName, // The app's name used as a dialog title
            modifier = Modifier,
            style = TextStyle(
                color = buttonColorGreen,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.proxima_nova_regular))
            )
        )
    }

    /**
     * A lambda that creates the dialog message [Text] when adding an item that will
     * replace the existing cart.
     */
    internal val lambda_6: @Composable () -> Unit = {
        val message = Constants.getStringFromMap("replace_cart_msg", stringResource(R.string.replace_cart_msg))
        Text(
            text = message, // The warning message about replacing the cart
            modifier = Modifier,
            style = TextStyle(
                color = black,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                textAlign = TextAlign.Start
            )
        )
    }
}
