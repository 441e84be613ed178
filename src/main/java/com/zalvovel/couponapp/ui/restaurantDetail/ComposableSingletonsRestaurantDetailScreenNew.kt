/*
 * Holds fixed composable lambdas for a restaurant detail screen: an empty slot, lazy list items
 * for an empty-menu notice and a white spacer, yes and no button labels, and a title and message
 * for a dialog about replacing the cart. Each lambda is stored once as a property of this object,
 * so every caller gets the same instance instead of building a new lambda. Every text is fetched
 * through Constants.getStringFromMap with a key plus the string resource of the same name. The
 * texts are drawn either with the shared TextLGSemiBold component or in the Proxima Nova regular
 * font.
 */
package com.zalvovel.couponapp.ui.restaurantDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

object `ComposableSingletons$RestaurantDetailScreenNewKt` {
  /**
   * Draws nothing, so it can be passed where a composable content parameter must be given but no
   * UI should appear.
   */
  internal val `lambda-1`: @Composable (() -> Unit) = { }

  /**
   * Centred empty-menu notice for a lazy list, with a 250 dp image above the message, 30 dp of
   * padding above the column and 10 dp between image and text; unlike lambda-4 and lambda-5 it has
   * no bottom padding.
   */
  internal val `lambda-2`: @Composable (LazyItemScope.() -> Unit) = {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 30.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment =
        Alignment.CenterHorizontally) {
      Image(painter = painterResource(id = R.drawable.ic_no_data), contentDescription = null,
          modifier = Modifier.size(250.dp), contentScale = ContentScale.Fit)
      TextLGSemiBold(text = Constants.getStringFromMap("no_menu_msg",
          stringResource(R.string.no_menu_msg)), modifier = Modifier.fillMaxWidth().padding(top
          = 10.dp), color = black)
    }
  }

  /**
   * A white box of fixed 100 dp height across the full width, with no content, which adds blank
   * space to a lazy list.
   */
  internal val `lambda-3`: @Composable (LazyItemScope.() -> Unit) = {
    Box(modifier = Modifier.background(white).height(100.dp).fillMaxWidth())
  }

  /**
   * Same notice as lambda-2 but with 50 dp of padding under the text, so the item ends with extra
   * space below the message.
   */
  internal val `lambda-4`: @Composable (LazyItemScope.() -> Unit) = {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 30.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment =
        Alignment.CenterHorizontally) {
      Image(painter = painterResource(id = R.drawable.ic_no_data), contentDescription = null,
          modifier = Modifier.size(250.dp), contentScale = ContentScale.Fit)
      TextLGSemiBold(text = Constants.getStringFromMap("no_menu_msg",
          stringResource(R.string.no_menu_msg)), modifier = Modifier.fillMaxWidth().padding(top
          = 10.dp, bottom = 50.dp), color = black)
    }
  }

  /**
   * Identical to lambda-4, yet kept as a separate property.
   */
  internal val `lambda-5`: @Composable (LazyItemScope.() -> Unit) = {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 30.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment =
        Alignment.CenterHorizontally) {
      Image(painter = painterResource(id = R.drawable.ic_no_data), contentDescription = null,
          modifier = Modifier.size(250.dp), contentScale = ContentScale.Fit)
      TextLGSemiBold(text = Constants.getStringFromMap("no_menu_msg",
          stringResource(R.string.no_menu_msg)), modifier = Modifier.fillMaxWidth().padding(top
          = 10.dp, bottom = 50.dp), color = black)
    }
  }

  /**
   * Button label inside a RowScope, in 14 sp black text; the font family is built again from the
   * font resource on each composition.
   */
  internal val `lambda-6`: @Composable (RowScope.() -> Unit) = {
    Text(text = Constants.getStringFromMap("yes", stringResource(R.string.yes)),
        style = TextStyle(color = black, fontSize = 14.sp, fontFamily =
            FontFamily(Font(R.font.proxima_nova_regular))))
  }

  /**
   * Same style as lambda-6, using the no key and its string resource.
   */
  internal val `lambda-7`: @Composable (RowScope.() -> Unit) = {
    Text(text = Constants.getStringFromMap("no", stringResource(R.string.no)),
        style = TextStyle(color = black, fontSize = 14.sp, fontFamily =
            FontFamily(Font(R.font.proxima_nova_regular))))
  }

  /**
   * Dialog title at 20 sp in buttonColorGreen, so it is larger than the button labels.
   */
  internal val `lambda-8`: @Composable (() -> Unit) = {
    Text(text = Constants.getStringFromMap("dialog_title_app_name",
        stringResource(R.string.dialog_title_app_name)), style = TextStyle(color = buttonColorGreen,
        fontSize = 20.sp, fontFamily = FontFamily(Font(R.font.proxima_nova_regular))))
  }

  /**
   * Dialog body at 16 sp, aligned to the start edge so longer messages wrap from the leading side
   * instead of being centred.
   */
  internal val `lambda-9`: @Composable (() -> Unit) = {
    Text(text = Constants.getStringFromMap("replace_cart_msg",
        stringResource(R.string.replace_cart_msg)), style = TextStyle(color = black, fontSize =
        16.sp, fontFamily = FontFamily(Font(R.font.proxima_nova_regular)), textAlign = TextAlign.Start))
  }
}
