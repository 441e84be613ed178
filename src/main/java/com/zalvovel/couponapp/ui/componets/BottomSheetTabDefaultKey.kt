package com.zalvovel.couponapp.ui.componets

// Default content type for the tab items: every item maps to null.
object BottomSheetTabDefaultKey : (Any?) -> Any? {
    /**
     * The item is ignored, so no item can be told apart from another by this value.
     */
    override fun invoke(item: Any?): Any? = null
}
