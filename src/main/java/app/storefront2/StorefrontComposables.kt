/*
 * Compose UI for the custom storefront history: a titled, scrollable list whose rows show a
 * config's web app URL and a trash icon. Row taps and icon taps go upward through separate
 * callbacks, so the caller owns the list and decides what selecting or deleting does.
 */
package app.storefront2

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import theme.AppTypography
import com.talsarex.base.debug.CustomStorefrontConfig
import com.pictime.nocibe.R

@Composable
fun renderHistoryItem(
    modifier: Modifier,
    config: CustomStorefrontConfig,
    onDelete: (CustomStorefrontConfig) -> Unit,
) {
    // The fixed 40dp height keeps every row the same size, whatever the URL length.
    Row(
        modifier = modifier.height(40.dp).padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This is the only weighted child, so it takes all the width left after the icon column,
        // and the 0.9 fraction has no effect alone.
        Column(
            modifier = Modifier.weight(.9f),
            horizontalAlignment = Alignment.Start
        ) {
            // Long URLs stay on one line and scroll sideways instead of wrapping.
            Text(
                text = config.webAppUrl,
                modifier = Modifier.basicMarquee(velocity = 50.dp),
                maxLines = 1,
                style = AppTypography.caption,
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 4.dp, end = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_trash),
                contentDescription = "delete",
                modifier = Modifier.clickable {
                    // Passes this row's own config to the delete callback; the icon handles this
                    // tap itself, apart from the row's select click.
                    onDelete.invoke(config)
                }
            )
        }
    }
}

@Composable
fun renderHistoryList(
    modifier: Modifier,
    data: List<CustomStorefrontConfig>,
    onDelete: (CustomStorefrontConfig) -> Unit,
    onSelect: (CustomStorefrontConfig) -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "History:",
            style = AppTypography.body
        )

        Spacer(modifier = Modifier.height(4.dp))

        // A weight of 1 makes the list fill the height left below the header and spacer.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f)
        ) {
            items(data) {
                // A tap anywhere else on the row passes its config to onSelect.
                renderHistoryItem(
                    modifier = Modifier.fillMaxWidth().clickable { onSelect.invoke(it) },
                    config = it,
                    onDelete = onDelete,
                )
            }
        }
    }
}
