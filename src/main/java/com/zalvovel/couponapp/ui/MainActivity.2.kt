package com.zalvovel.couponapp.ui

import androidx.compose.runtime.Composable

@Composable
fun RequestNotificationPermissionDialog() {

}
