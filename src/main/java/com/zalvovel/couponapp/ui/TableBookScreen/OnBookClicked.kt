/*
 * Handles a book press: when a session user is present, it asks the view model to check the time
 * and passes along the book-table handler, wrapped, as the follow-up action; otherwise it opens
 * login.
 */
package com.zalvovel.couponapp.ui.TableBookScreen

import android.util.Log
import com.zalvovel.couponapp.session.SessionManager
import kotlin.jvm.internal.Lambda

internal class OnBookClicked(
    private val openLogin: () -> Unit,
    private val viewModel: TableBookScreenViewModel,
    private val onBookTableButtonClick: () -> Unit,
) : Lambda<Unit>(
    0
), Function0<Unit> {
    override fun invoke() {
        if (SessionManager.user != null) {
            if (SessionManager.user != null) {
                viewModel.checkIsTimeUpdated(BookTableAction(onBookTableButtonClick))
            }
        } else openLogin()

        // Runs in both branches and logs the current day, date and people count.
        Log.d(
            "getData",
            "${viewModel.selectedDay.value} ${viewModel.selectedDate.value} ${viewModel.numberOfPeople.value} "
        )
    }
}
