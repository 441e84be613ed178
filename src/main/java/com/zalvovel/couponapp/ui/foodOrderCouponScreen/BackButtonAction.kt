package com.zalvovel.couponapp.ui.foodOrderCouponScreen

/**
 * This class handles the click action for when the back button is clicked.
 *
 * @param backButtonClicked Lambda function to be executed when the back button is clicked.
 * @constructor Creates a new instance of BackButtonAction with the specified lambda function.
 */
internal class BackButtonAction(
    private val backButtonClicked: () -> Unit
) : () -> Unit {

    /**
     * This adds no behaviour; any exception from backButtonClicked reaches the caller unchanged.
     */
    override fun invoke() {
        backButtonClicked.invoke()
    }

}
