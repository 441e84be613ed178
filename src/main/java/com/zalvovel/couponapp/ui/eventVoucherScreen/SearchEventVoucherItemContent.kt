/*
 * Renders an empty-state block inside a lazy list item, reading the latest search response from a
 * Compose State. The State is captured at construction and read during composition, so a new value
 * there recomposes the text. An illustration sits above a semi-bold line of text, both centered
 * horizontally and pushed 150 dp down from the top.
 */
package com.zalvovel.couponapp.ui.eventVoucherScreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zalvovel.couponapp.R
import com.zalvovel.couponapp.model.response.SearchEventVoucherResponse
import com.zalvovel.couponapp.network.Resource
import com.zalvovel.couponapp.ui.componets.TextLGSemiBold
import com.zalvovel.couponapp.ui.theme.black
import com.zalvovel.couponapp.util.Constants

/** List item shown when the search has no vouchers: the server message, or a default "no data" text. */
internal class SearchEventVoucherItemContent(
    val eventListResponseData: State<Resource<SearchEventVoucherResponse>?>
) {
    /**
     * Composable entry point that receives the lazy list's item scope; the body draws the same
     * layout whatever that scope holds.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The top padding places the empty-state block well below the list's start, and
        // fillMaxWidth lets horizontal centering span the full row.
        Column(
            modifier = Modifier
                .padding(top = 150.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image has a null content description, so accessibility services get no label for
            // it.
            Image(
                painter = painterResource(R.drawable.ic_no_data),
                contentDescription = null,
                modifier = Modifier.size(200.dp),
                contentScale = ContentScale.Fit
            )
            // The text falls back when the state value, its data or its message is null, or the
            // message is empty; for example, a response whose message is empty leads to
            // Constants.getStringFromMap with the key no_data_found_msg and the bundled string
            // resource as its second argument.
            TextLGSemiBold(
                modifier = Modifier.fillMaxWidth(),
                text = eventListResponseData.value?.data?.message?.takeIf { it.isNotEmpty() }
                    ?: Constants.getStringFromMap("no_data_found_msg", stringResource(R.string.no_data_found_msg)),
                color = black
            )
        }
    }
}
