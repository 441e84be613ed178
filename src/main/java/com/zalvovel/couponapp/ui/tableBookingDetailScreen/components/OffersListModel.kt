/*
 * Pairs an offer string with a code string, both fixed at construction.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen.components

class OffersListModel(
    val offer: String,
    val code: String
)
