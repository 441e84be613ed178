package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zalvovel.couponapp.ui.theme.White

/**
 * Top bar of the account screen: the "my_account" title and a back arrow. backPressed turns true
 * on the first tap, so only that tap reaches onBackPressed.
 */
@Composable
internal fun MyAccountTopBar(backPressed: MutableState<Boolean>, onBackPressed: () -> Unit) {
    CenterAlignedTopAppBar(
        title = ComposableSingletonsMyAccountKt.lambda_1,
        navigationIcon = {
            IconButton(
                onClick = {
                    if (!backPressed.value) {
                        backPressed.value = true
                        onBackPressed()
                    }
                },
                content = ComposableSingletonsMyAccountKt.lambda_2
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = White)
    )
}
