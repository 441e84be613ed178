/*
 * Shows a full-screen white scaffold whose top bar holds a title, a back arrow and an order ID on
 * the right. Tapping the arrow calls the caller's backButtonClicked and then writes a log entry.
 * One scroll behavior is passed to both the scaffold's nestedScroll modifier and the top bar, so
 * scrolling in the body can hide and reveal the bar.
 */
package com.zalvovel.couponapp.ui.cart.component

import android.util.Log
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackOrderScreen(backButtonClicked :()-> Unit){

    // enterAlways hides the bar on any upward scroll and brings it back on any downward scroll,
    // not only when the content is back at its top.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // The nestedScroll connection must sit on the scaffold so scroll deltas from its content reach
    // scrollBehavior; without it the bar stays fixed.
    Scaffold(
        Modifier.fillMaxSize().fillMaxHeight().nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            TopAppBar(
                colors =TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = Color.Black,
                ),
                title = { Text("Track Order") },
                navigationIcon = {
                    IconButton(onClick = {
                        backButtonClicked()
                        Log.e("Back Button", "Back clicked" )
                    }) {
                        Icon(
                            Icons.Filled.ArrowBack,
                            contentDescription = "Localized description",
                            tint = Color.Black
                        )
                    }
                },
                scrollBehavior = scrollBehavior,
                actions = {
                    Text(modifier = Modifier,
                        text = "ORDER ID #23801915", color = Color.DarkGray
                    )
                }
            )
        },
        containerColor = Color.White ,
    ) {

    }
}
