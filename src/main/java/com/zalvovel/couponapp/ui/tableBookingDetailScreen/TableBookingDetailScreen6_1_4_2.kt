/*
 * Handles an image tap: passes the link to onImageClick, then stores the tapped list through the
 * view model.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

internal class TableBookingDetailScreen6_1_4_2(
    private val onImageClick: (String) -> Unit,
    private val viewModel: TableBookingDetailViewModel
) : (String, List<String>) -> Unit {
    override fun invoke(imageLink: String, list: List<String>) {
        onImageClick(imageLink)
        viewModel.updateSelectedImageList(list)
    }
}
