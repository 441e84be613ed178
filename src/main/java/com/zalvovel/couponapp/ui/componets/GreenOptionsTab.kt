/*
 * Draws a horizontal tab bar of text labels with a divider along its bottom, then emits the
 * caller's contents after it. GreenOptionsTab keeps the selected index in remembered state,
 * starting at initialTab. A click in TextWithUnderline updates that index and passes the label to
 * getClickedTab, and the selected label turns green and gains an underline.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zalvovel.couponapp.ui.theme.buttonColorGreen
import com.zalvovel.couponapp.ui.theme.dividerColor
import com.zalvovel.couponapp.ui.theme.textGrayColor
import com.zalvovel.couponapp.ui.theme.white

@Composable
fun GreenOptionsTab(options : List<String>,
                    getClickedTab :(String) -> Unit = {},
                    initialTab : Int = 0,
                    contents : @Composable () -> Unit

){

    val configuration = LocalConfiguration.current
    // screenWidthDp is already in dp, so the tab widths below are fractions of the screen width in
    // dp.
    val screenWidth = configuration.screenWidthDp.toFloat()

    // remember has no key, so a different initialTab passed after the first composition leaves the
    // selection unchanged.
    var isClicked = remember { mutableIntStateOf(initialTab) }
    
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background( white)) {

        val option = createRef()

        LazyRow (
            modifier = Modifier
                .fillMaxWidth()
                .background(white)
                .constrainAs(option) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    top.linkTo(parent.top) // Center vertically
                },

            horizontalArrangement = Arrangement.Center
        ){
            // Labels longer than six characters get a quarter of the screen width, others a 5.5th;
            // on a 360 dp screen that is 90 dp versus about 65.5 dp. Selection is matched with
            // indexOf, so with duplicate labels a click on either selects the first.
            items(options){ option ->
                TextWithUnderline(
                    text = option,
                    modifier = Modifier.width(if (option.length > 6) (screenWidth / 4f).dp  else  (screenWidth /5.5f).dp ),
                    isClicked = isClicked.intValue ==  options.indexOf(option),
                    onClick = {
                        isClicked.intValue = options.indexOf(option)
                        getClickedTab(option)
                    })
            }
        }

        val divider = createRef()

        // Declared after the row and linked only to the parent's bottom, so it is drawn over the
        // row's bottom edge.
        Divider( thickness = DividerDefaults.Thickness, color = dividerColor,
            modifier = Modifier.constrainAs(divider) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)                })

    }
    // Called outside the ConstraintLayout, so the caller's layout places these contents after the
    // tab bar.
    contents()
    
}



@Composable
fun TextWithUnderline(
    text: String,
    modifier: Modifier = Modifier,
    isClicked : Boolean,
    onClick : () -> Unit
) {

    val interactionSource = remember { MutableInteractionSource() }


    // With indication set to null there is no ripple, so the color and underline are the only
    // click feedback.
    Column(  modifier = modifier
        .padding(end = 5.dp)
        .clickable(

            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
        ){

        val color = if (isClicked) buttonColorGreen else textGrayColor
        TextMdBold(text = text, color = color, fontWeight = FontWeight.W900, fontSize = 15.sp)

        Spacer(modifier = Modifier.height(10.dp))

        if(isClicked)
        // Reuses the caller's modifier, so the underline has the same width as the label column.
        // Unselected tabs omit it, and with top arrangement their labels stay aligned.
        Box(
            modifier = modifier
                .height(3.dp)
                .background( buttonColorGreen))

    }

}
