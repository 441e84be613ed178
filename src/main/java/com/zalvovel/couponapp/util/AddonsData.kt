package com.zalvovel.couponapp.util

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.zalvovel.couponapp.model.request.AddonReq

/**
 * The add-ons picked for the dish being customised, and whether its base variant is chosen.
 * Process-wide: opening a dish's customisation starts them afresh.
 */
object AddonsData {
    val addonsList: MutableList<AddonReq> = mutableListOf()
    val isBaseVariantSelected: MutableState<Boolean> = mutableStateOf(false)
}
