/*
 * On an image tap, passes the tapped URL to the click callback first, then stores the whole image
 * list in the view model.
 */
package com.zalvovel.couponapp.ui.tableBookingDetailScreen

internal class RestaurantImageClickHandler(
    private val onImageClick: (String) -> Unit,
    private val viewModel: TableBookingDetailViewModel,
) : (String, List<String>) -> Unit {
    override fun invoke(imageUrl: String, list: List<String>) {
        onImageClick.invoke(imageUrl)
        viewModel.updateSelectedImageList(list)
    }
}
