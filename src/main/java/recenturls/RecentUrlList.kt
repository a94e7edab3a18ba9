/*
 * Lists the given base URLs under a fixed heading, one tappable row each with a bin icon. It keeps
 * no state of its own, so a removed URL only disappears once the caller passes a new list.
 */
package recenturls

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.pictime.nocibe.R

/**
 * The base URLs used before, one row each: tapping a row hands its URL to [onUrlClick], the bin
 * icon hands it to [onUrlRemove].
 */
@Composable
fun RecentUrlList(
    modifier: Modifier,
    urls: List<String>,
    onUrlClick: (String) -> Unit,
    onUrlRemove: (String) -> Unit,
) {
    Column(modifier = modifier) {
        Text("Recent URLs:", style = TextStyles.bodyLarge)
        // An empty list shows only the heading; duplicate URLs give duplicate rows that report the
        // same string.
        urls.forEach { url ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onUrlClick(url) }.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f gives the URL the width the icon leaves, and maxLines = 1 keeps a long
                // URL to one line.
                Text(url, modifier = Modifier.weight(1f), maxLines = 1, style = TextStyles.labelLarge)
                // The icon has its own clickable, so a tap on it goes to onUrlRemove rather than
                // the row's onUrlClick.
                Icon(
                    painter = painterResource(R.drawable.ic_trash),
                    contentDescription = "delete",
                    modifier = Modifier.padding(start = 4.dp).clickable { onUrlRemove(url) },
                )
            }
        }
    }
}
