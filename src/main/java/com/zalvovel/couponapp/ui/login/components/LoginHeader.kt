/*
 * Draws the top of the login screen and hosts the rest of it. A full-size Box stacks three layers:
 * a header image, a corner control, and the caller's `contents`. The header image comes from the
 * session's system options when `login_background_image` is non-null, otherwise from a bundled
 * drawable. `isGuestUser` picks the control: guests get a back arrow at the top start, other users
 * get a dimmed "skip" label at the top end.
 */
package com.zalvovel.couponapp.ui.login.components

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Size
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.session.SessionManager
import com.zalvovel.couponapp.ui.componets.DisplayLGBoldEllipsis
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.util.Constants

@Composable
fun LoginHeader(
    modifier: Modifier = Modifier,
    isGuestUser: Boolean = false,
    onBackPressed: () -> Unit,
    skipLogin: () -> Unit,
    contents: @Composable () -> Unit
) {
    // Read here during composition, because the pointerInput lambda below runs as a gesture
    // coroutine where composition locals cannot be read.
    val focusManager = LocalFocusManager.current

    Box(modifier.fillMaxSize()) {
        // Logs the current image value each time this composable runs.
        Log.e("login_background_image","${SessionManager.getSystemOptionsData()?.login_background_image}")

        if (SessionManager.getSystemOptionsData()?.login_background_image != null) {

            // Size.ORIGINAL loads the image at full resolution instead of scaling it to the layout
            // size. The bundled header serves as both the placeholder while loading and the error
            // image on failure, so this area never shows empty.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(SessionManager.getSystemOptionsData()?.login_background_image)
                    .size(Size.ORIGINAL).build(),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .align(Alignment.TopCenter)
                    // tapping the header image clears the focus
                    .pointerInput(Unit) {
                        // The Unit key never changes, so recomposition does not restart the
                        // detector. Tapping the image clears focus from whatever field in
                        // `contents` holds it.
                        detectTapGestures(onTap = {
                            focusManager.clearFocus()
                        })
                    },
                placeholder = painterResource(R.drawable.login_header),
                error = painterResource(R.drawable.login_header)

            )

        } else {
            // Fallback path with no tap handling, so a tap here leaves focus where it is.
            Image(
                painter = painterResource(id = R.drawable.login_header),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }

        // guest users get a back arrow, other users a skip button
        if (isGuestUser) {
            // The row's clickable calls skipLogin, but the arrow inside has its own clickable that
            // consumes taps on it. A tap on the arrow runs onBackPressed, and a tap on the
            // surrounding padding runs skipLogin.
            Row(
                Modifier
                    .clickable(onClick = {
                        Log.e("Skip", "Skip clicked")
                        skipLogin()
                    })
                    .align(Alignment.TopStart)
                    .padding(
                        start = Dimens.extraLargePadding,
                        top = Dimens.extraExtraLargePadding,
                        end = Dimens.mediumPadding,
                        bottom = Dimens.mediumPadding
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back_white),
                    contentDescription = null,
                    modifier = Modifier.clickable { onBackPressed() }
                )
            }
        } else {

            // clickable comes before padding, so the touch area includes the padding. background
            // comes after padding, so the dark rounded shape covers only the inner area.
            Row(
                Modifier
                    .clickable(onClick = {
                        Log.e("Skip", "Skip clicked")
                        skipLogin()
                    })
                    .align(Alignment.TopEnd)
                    .padding(
                        start = Dimens.mediumPadding,
                        top = Dimens.extraExtraLargePadding,
                        end = Dimens.extraLargePadding,
                        bottom = Dimens.mediumPadding
                    )
                    .background(
                        Color.Black.copy(alpha= .65F),
                        RoundedCornerShape(Dimens.smallMediumPadding)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The label comes from the Constants map under "skip", with the string resource
                // passed as the fallback. Its own clickable consumes the tap, so skipLogin runs
                // once per tap either way.
                DisplayLGBoldEllipsis(
                    text = Constants.getStringFromMap("skip", stringResource(R.string.skip)),
                    modifier = Modifier
                        .padding(horizontal = Dimens.mediumPadding,
                            vertical = Dimens.smallPadding)
                        .clickable {
                         skipLogin()
                        },
                    color = Color.White
                )
            }
        }
        // Placed last, so it draws above the header and the corner control, and can cover them
        // where the two overlap.
        contents()
    }
}
