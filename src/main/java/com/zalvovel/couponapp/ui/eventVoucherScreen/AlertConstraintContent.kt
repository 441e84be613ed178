/*
 * Builds the body of an alert inside a ConstraintLayout, with a title and message block stacked
 * above a row of two equal-width buttons. The class holds the layout scope, the two strings and
 * two Boolean callbacks. invoke creates two references from that scope. It pins the button row to
 * the parent's bottom and hangs the text block's bottom off the button row's top, then emits both
 * rows. A tap on either button calls its own callback with false.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Dimens
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.white
import com.zalvovel.couponapp.util.Constants

/**
 * Content of the scrollable alert's ConstraintLayout: title and message above a row of
 * cancel and OK buttons. Meant to be called inside the ConstraintLayout content block,
 * which resets the scope and tracks its helpers.
 */
class AlertConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val title: String,
    private val message: String,
    private val onCancelClick: (Boolean) -> Unit,
    private val onOKClick: (Boolean) -> Unit
) {
    /**
     * As an operator, an instance is drawn by calling it like a function, for example
     * AlertConstraintContent(this, t, m, c, o)(), from within the layout's content lambda.
     */
    @Composable
    operator fun invoke() {
        // createRefs hands back a group of references that are read by position. The first is used
        // for the text block and the second for the button row.
        val createRefs = scope.createRefs()
        val titleRef: ConstrainedLayoutReference = createRefs.component1()
        val buttonsRef: ConstrainedLayoutReference = createRefs.component2()
        val then: Modifier = Modifier.padding(top = 20.dp)
        // Keyed on buttonsRef, so the constraint lambda is rebuilt only when a different reference
        // object arrives. Otherwise the same lambda is reused across recompositions.
        val titleConstraintBlock: ConstrainScope.() -> Unit = remember(buttonsRef) { titleConstraints(buttonsRef) }
        // constrainAs is an extension available only inside ConstraintLayoutScope, hence
        // with(scope). The 20dp top padding comes before the constraints in the modifier chain.
        val constrainAs: Modifier = with(scope) { then.constrainAs(titleRef, titleConstraintBlock) }
        Row(modifier = constrainAs) {
            Column {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(start = 10.dp, top = 20.dp, end = 13.dp, bottom = 10.dp)
                        .fillMaxWidth(),
                    style = TextStyle(
                        color = buttonColorGreen,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.proxima_nova_bold)),
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )
                )
                // The message has its own vertical scroll, so text taller than the height left by
                // the constraints can still be read.
                Text(
                    text = message,
                    modifier = Modifier
                        .padding(start = 10.dp, top = 20.dp, end = 10.dp, bottom = 10.dp)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp
                    )
                )
            }
        }

        // Full width, so the SpaceBetween arrangement and the weights below divide the whole row
        // rather than just the children's natural widths.
        val buttonRowModifier: Modifier = with(scope) {
            Modifier.fillMaxWidth().constrainAs(buttonsRef, buttonRowConstraints)
        }
        Row(
            modifier = buttonRowModifier,
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val cancelAction: () -> Unit = remember(onCancelClick) { cancelClickAction(onCancelClick) }
            // Both boxes carry weight 1f, so they split equally the width left after the 2dp
            // spacer. For a 300dp row each box gets 149dp.
            Box(
                modifier = Modifier
                    .height(Dimens.buttonHeight)
                    .background(buttonColorGreen)
                    .weight(1f)
                    .fillMaxWidth()
                    .clickable(onClick = cancelAction),
                contentAlignment = Alignment.Center
            ) {
                // The label comes from Constants.getStringFromMap with the key "cancel" and the
                // localized cancel resource passed alongside it. The OK label below follows the
                // same pattern with "ok".
                Text(
                    text = Constants.getStringFromMap("cancel", stringResource(R.string.cancel)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    style = TextStyle(
                        color = white,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )
                )
            }
            Spacer(modifier = Modifier.width(2.dp))
            val okAction: () -> Unit = remember(onOKClick) { okClickAction(onOKClick) }
            Box(
                modifier = Modifier
                    .height(Dimens.buttonHeight)
                    .background(buttonColorGreen)
                    .weight(1f)
                    .fillMaxWidth()
                    .clickable(onClick = okAction),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = Constants.getStringFromMap("ok", stringResource(R.string.ok)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                    style = TextStyle(
                        color = white,
                        fontSize = 18.sp,
                        fontFamily = FontFamily(Font(R.font.proxima_nova_regular)),
                        textAlign = TextAlign.Center,
                        lineHeight = 32.sp
                    )
                )
            }
        }
    }

    /**
     * linkTo(anchor, margin, goneMargin) places the title block's bottom 45dp above the button
     * row's top, or 5dp when that reference is gone. Dimension.fillToConstraints makes the height
     * come from the linked anchors instead of from the content.
     */
    private fun titleConstraints(bottomRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
        bottom.linkTo(bottomRef.top, 45.dp, 5.dp)
        height = Dimension.fillToConstraints
    }

    /**
     * Pins the button row 5dp above the parent's bottom. Because it is a property, the same lambda
     * instance is passed on every composition.
     */
    private val buttonRowConstraints: ConstrainScope.() -> Unit = {
        bottom.linkTo(parent.bottom, 5.dp)
    }

    /**
     * Adapts the Boolean callback to the no-argument handler that clickable expects, and always
     * passes false.
     */
    private fun cancelClickAction(onCancelClick: (Boolean) -> Unit): () -> Unit = {
        onCancelClick.invoke(false)
    }

    /**
     * The OK handler also passes false, so callers can tell the buttons apart only by which
     * callback runs.
     */
    private fun okClickAction(onOKClick: (Boolean) -> Unit): () -> Unit = {
        onOKClick.invoke(false)
    }
}
