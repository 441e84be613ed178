package com.zalvovel.couponapp.ui.componets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.actionButtonShape
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.errorColorRed
import com.zalvovel.couponapp.ui.theme.white
import kotlinx.coroutines.delay

@Composable
fun NotificationView(
  modifier: Modifier,
  isVisible: Boolean,
  messageType: MessageType = MessageType.Error,
  title: String? = null,
  message: Any?,
  onMessageShown: () -> Unit = {},
  //total amount of time the message should be visible
  notificationVisibleDuration: Long = 2000L,
  contents: @Composable () -> Unit
) {
  // This effect restarts whenever isVisible changes, including on first composition and when it
  // turns false. In each case onMessageShown fires after notificationVisibleDuration.
  LaunchedEffect(key1 = isVisible) {
    delay(notificationVisibleDuration)
    onMessageShown()
  }
  ConstraintLayout(modifier = modifier.fillMaxSize()) {
    // Contents are placed first, so the banner is drawn over them.
    contents()
    AnimatedBanner(
      isVisible = isVisible,
      messageType = messageType,
      title = title,
      message = message,
      onMessageShown = onMessageShown,
      modifier = Modifier.constrainAs(createRef()) {
        centerHorizontallyTo(parent)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top, margin = 30.dp)
      }
        .padding(start = 20.dp, end = 20.dp))

  }
}


/**
 * AnimatedBanner is a Composable that displays a banner with a message, title, and message type.
 * It animates the banner's appearance and disappearance.
 *
 * @param isVisible A boolean value to control the visibility of the banner.
 * @param messageType The type of the message; Error shows a red banner, any other type a green one.
 * @param title The title of the banner.
 * @param message The message to be displayed in the banner.
 * @param onMessageShown A callback to be invoked when the banner is swiped away.
 * @param modifier A modifier to be applied to the banner.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedBanner(
  isVisible: Boolean,
  messageType: MessageType,
  title: String?,
  message: Any?,
  onMessageShown: () -> Unit = {},
  modifier: Modifier
) {
  // This flag chooses the exit animation. After a swipe it is false, so the banner fades out
  // instead of sliding up.
  val show = rememberSaveable { mutableStateOf(true) }
  val dismissState = rememberSwipeToDismissBoxState(
    initialValue = SwipeToDismissBoxValue.Settled,
    confirmValueChange = { dismissValue: SwipeToDismissBoxValue ->
      when (dismissValue) {
        SwipeToDismissBoxValue.StartToEnd, SwipeToDismissBoxValue.EndToStart -> {
          show.value = false
          onMessageShown()
        }

        SwipeToDismissBoxValue.Settled -> {
        }
      }
      true
    },
    positionalThreshold = { itt ->
      itt / 3
    }
  )
  // About 100 ms after each visibility change, the flag is re-armed and the swipe state is reset.
  // This way the next banner starts unswiped and slides out normally.
  LaunchedEffect(key1 = isVisible) {
    delay(100)
    show.value = true //doing this for animation to re-composed
    dismissState.reset()
  }
  // The slide-out moves the banner up by 1.5 times its height, for example to -120 for 80 px, so
  // it leaves the screen.
  AnimatedVisibility(
    visible = isVisible,
    modifier = modifier,
    enter = slideInVertically(),
    exit = if (!show.value) fadeOut(spring()) else slideOutVertically(
      targetOffsetY = { fullWidth ->
        -(fullWidth * 1.5).toInt()
      }
    )
  ) {
    SwipeToDismissBox(
      state = dismissState,
      backgroundContent = `ComposableSingletons$NotificationViewKt`.lambda_1,
      content = {
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .background(
              color = if (messageType == MessageType.Error) errorColorRed else buttonColorGreen,
              shape = actionButtonShape
            )
            .padding(
              start = Dimens.largePadding,
              end = Dimens.largePadding,
              bottom = Dimens.mediumPadding
            ),
        ) {
          if (title != null) {
            TextMDSemiBold(
              text = title,
              modifier = Modifier.padding(top = Dimens.largePadding),
              color = white
            )
          }
          // A message that is not a String shows empty text.
          TextSMRegular(
            text = if (message is String) message else "",
            color = white,
            textAlign = TextAlign.Start,
            modifier = Modifier.padding(
              top = if (title == null) Dimens.largePadding else Dimens.smallPadding,
              bottom = if (title == null) Dimens.mediumPadding else 0.dp
            )
          )
        }
      }
    )

  }
}
