/*
 * Handles edits to the special request text, passing at most maxChar characters to the view model
 * and storing the length of the kept text in textSize.
 */
package com.zalvovel.couponapp.ui.editProfile

import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Lambda

internal class SpecialRequestChangeLambda(
    private val maxChar: Int,
    private val viewModel: EditProfileViewModel,
    private val textSize: MutableIntState
) : Lambda<Unit>(1), (String) -> Unit {
    override fun invoke(changedText: String) {
        if (changedText.length <= maxChar) {
            viewModel.updateSpecialRequest(changedText)
            textSize.intValue = changedText.length
        } else {
            // Input longer than the limit is cut to maxChar characters
            val newText = changedText.take(maxChar)
            // For example, with maxChar 5, input "abcdefg" stores "abcde" and sets textSize to 5.
            viewModel.updateSpecialRequest(newText)
            textSize.intValue = newText.length
        }
    }
}
