package com.zalvovel.couponapp.ui.myAccount

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.ui.theme.Black
import com.zalvovel.couponapp.ui.theme.Blue

/**
 * Logout confirmation dialog. shouldDialogClose is only ever called with false and
 * shouldNavigateToLoginScreen only with true, so each call is itself the event.
 */
@Composable
fun LogoutAlert( shouldDialogClose: (Boolean) -> Unit, shouldNavigateToLoginScreen: (Boolean) -> Unit, description: String = "") {
    // Back press, outside tap and Cancel only close the dialog. Logout closes it before requesting
    // navigation.
    AlertDialog(onDismissRequest = { shouldDialogClose(false) },
        confirmButton = {
            TextButton(onClick = {
                shouldDialogClose(false)
                shouldNavigateToLoginScreen(true)
            }) { Text(text = "Logout", color = Blue) }
        },
        dismissButton = { TextButton(onClick = { shouldDialogClose(false) }) { Text(text = "Cancel", color = Blue) } },
        title = { Text(text = "Are you sure?", style = TextStyle(fontSize = 20.sp))},
        text = { Text(text = description, style = TextStyle(fontSize = 16.sp, color = Black, fontFamily = FontFamily(Font(R.font.proxima_nova_regular)), textAlign = TextAlign.Start), modifier = Modifier) },
    )
}
