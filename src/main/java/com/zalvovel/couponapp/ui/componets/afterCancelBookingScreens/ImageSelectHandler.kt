/*
 * Handles an image click by first passing the clicked URL to the callback, then storing the full
 * selected image list in the view model.
 */
package com.zalvovel.couponapp.ui.componets.afterCancelBookingScreens

import com.zalvovel.couponapp.ui.myBookingsScreen.MyBookingsViewModel

internal class ImageSelectHandler(
    private val onImageClick: (String) -> Unit,
    private val viewModel: MyBookingsViewModel
) : (String, List<String>) -> Unit {

    override fun invoke(clickedImageUrl: String, selectedImages: List<String>) {
        onImageClick(clickedImageUrl)
        viewModel.updateSelectedImageList(selectedImages)
    }
}
