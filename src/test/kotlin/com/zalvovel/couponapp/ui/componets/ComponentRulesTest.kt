/*
 * Renders one shared component at a time in an empty Compose host under Robolectric and drives it
 * with text input, clicks and touch swipes. Each test keeps the component's value in snapshot
 * state of its own and reads it after the action. What is asserted is therefore exactly what the
 * component handed to its callback. No app screen, backend or session is involved.
 */
package com.zalvovel.couponapp.ui.componets

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.text.input.KeyboardType
import eu.bambooapps.material3.pullrefresh.pullRefresh
import eu.bambooapps.material3.pullrefresh.rememberPullRefreshState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules the shared components decide for the screens: a field's length cap and character
 * filter, a button's disabled state, and a pull that refreshes only past its threshold.
 */
@RunWith(RobolectricTestRunner::class)
class ComponentRulesTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun editTextViewDropsAnEditLongerThanItsLength() {
        // The field is controlled: it shows only what onValueChange stored here, so value holds
        // just what it accepted.
        var value by mutableStateOf("")
        rule.setContent {
            EditTextView(label = "Name", text = value, onValueChange = { value = it }, length = 5, keyboardType = KeyboardType.Text)
        }
        // Six characters against a length of 5: the whole edit is refused rather than cut to five,
        // so value stays empty.
        rule.onNode(hasSetTextAction()).performTextInput("abcdef")
        assertEquals("", value)
        // Exactly five characters, the length itself, is accepted.
        rule.onNode(hasSetTextAction()).performTextInput("abcde")
        assertEquals("abcde", value)
    }

    @Test
    fun editTextViewKeepsOnlyLettersAndSpacesInAUserName() {
        var value by mutableStateOf("")
        rule.setContent {
            EditTextView(label = "Name", text = value, onValueChange = { value = it }, keyboardType = KeyboardType.Text, isUserName = true)
        }
        // The digit and "!" are removed and the space is kept, so "Jo3 n!" becomes "Jo n".
        rule.onNode(hasSetTextAction()).performTextInput("Jo3 n!")
        assertEquals("Jo n", value)
    }

    @Test
    fun actionButtonCallsOnClickOnlyWhenEnabled() {
        var clicks = 0
        // Held in state, so setting it later recomposes the button with the new isEnabled.
        var enabled by mutableStateOf(false)
        rule.setContent { ActionButton(text = "Go", isEnabled = enabled, onClick = { clicks++ }) }
        // While disabled, the click never reaches onClick.
        rule.onNodeWithText("Go").performClick()
        assertEquals(0, clicks)
        enabled = true
        rule.onNodeWithText("Go").performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun appTextFieldDropsAnEditPastMaxLength() {
        var value by mutableStateOf("")
        rule.setContent { AppTextField(value = value, onValueChange = { value = it }, maxLength = 3) }
        // Four characters against a maxLength of 3 drop the whole edit, the same rule as
        // EditTextView's length.
        rule.onNode(hasSetTextAction()).performTextInput("abcd")
        assertEquals("", value)
        rule.onNode(hasSetTextAction()).performTextInput("abc")
        assertEquals("abc", value)
    }

    @Test
    fun pullRefreshCallsOnRefreshOnlyPastTheThreshold() {
        val refreshes = mutableIntStateOf(0)
        rule.setContent {
            val state = rememberPullRefreshState(refreshing = false, onRefresh = { refreshes.intValue++ })
            // The tag lets the swipes find the list, and fillMaxSize gives a pull from top to
            // bottom its full height.
            LazyColumn(Modifier.fillMaxSize().testTag("list").pullRefresh(state)) {
                items(3) { Text("row $it") }
            }
        }
        // A 30-pixel pull stays under the threshold, so releasing it must not refresh.
        rule.onNodeWithTag("list").performTouchInput { swipeDown(startY = top, endY = top + 30f) }
        rule.waitForIdle()
        assertEquals(0, refreshes.intValue)
        // A pull down the whole list passes the threshold; refreshing stays false, so only the
        // callback count shows that it fired.
        rule.onNodeWithTag("list").performTouchInput { swipeDown(startY = top, endY = bottom) }
        rule.waitForIdle()
        assertEquals(1, refreshes.intValue)
    }
}
