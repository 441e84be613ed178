package com.zalvovel.couponapp.ui.categoryDetails

import kotlinx.coroutines.CoroutineScope

// Body of the screen's launched effect; it currently does no work.
internal suspend fun CoroutineScope.categoryDetailInitEffect() {
}
