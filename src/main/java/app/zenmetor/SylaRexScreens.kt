/*
 * Composables for a pager of skin concern results. ConcernResultPager is the entry point: it needs
 * exactly three results, reports the current page through renderPage, and draws each page as a
 * ConcernDetailPage with a ConcernDetailToolbar on top. ConcernDetailPage puts the title and
 * subtitle, the result bitmap with a badge on its lower left corner, and the overall result text
 * into one vertical scroll. The Scaffold's semantics expose the test tags on the texts and the
 * image as resource ids.
 */
package app.zenmetor

import android.graphics.Bitmap
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.sylarex.components.SkinConcernBadge
import app.sylarex.ui.SylaRexConcernDetailPageView
import app.sylarex.ui.renderPage as TrackPageView
import app.skin.model.SkinConcernResult
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.pictime.nocibe.R

object SylaRexScreens {
    /**
     * The Box fills its parent. Laid over a page, it puts the close button in the top right corner
     * and a black divider along the bottom edge of the whole area, not under the button.
     */
    @Composable
    fun ConcernDetailToolbar(
        onCloseClick: () -> Unit,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            IconButton(
                onClick = { onCloseClick() },
                modifier = Modifier.align(Alignment.TopEnd),
                content = contentLambda,
            )
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = colorResource(R.color.black),
            )
        }
    }

    @Composable
    fun ConcernDetailPage(
        modifier: Modifier,
        skinConcernResult: SkinConcernResult,
    ) {
        // Each call remembers its own scroll state, so every pager page scrolls on its own.
        val scrollState = rememberScrollState()
        Column(
            modifier =
                modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
                    .padding(start = 16.dp, end = 16.dp),
        ) {
            // The title and subtitle get 16 dp of extra start inset on top of the column's 16 dp,
            // which gives 32 dp on the left against 16 dp for the image and the description.
            ConcernDetailContent(
                modifier = Modifier.padding(start = 16.dp),
                skinConcernResult = skinConcernResult,
            )
            // The Box is only as large as the image plus its 24 dp top padding. So BottomStart
            // places the badge over the image's lower left corner, 16 dp in from each edge.
            Box(modifier = Modifier.padding(top = 24.dp)) {
                ConcernImage(bitmap = skinConcernResult.bitmap)
                SkinConcernBadge(
                    modifier =
                        Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 16.dp, bottom = 16.dp),
                    skinConcern = skinConcernResult.skinConcern,
                )
            }
            // The 64 dp bottom padding leaves space after the last text at the end of the scroll.
            Text(
                text = stringResource(skinConcernResult.overallResultLabel),
                modifier =
                    Modifier.padding(top = 16.dp, bottom = 64.dp)
                        .testTag("skin-analysis-scan-concern-detail-text-description"),
                style = TextStyles.bodyLarge,
            )
        }
    }

    @Composable
    fun ConcernDetailContent(
        modifier: Modifier,
        skinConcernResult: SkinConcernResult,
    ) {
        Column(modifier = modifier) {
            Text(
                text = stringResource(skinConcernResult.concernNameLabel),
                modifier = Modifier.testTag("skin-analysis-scan-concern-detail-text-title"),

                style = TextStyles.headlineSmall,
            )
            Text(
                text = stringResource(skinConcernResult.concernDescriptionLabel),
                modifier =
                    Modifier.padding(top = 8.dp)
                        .testTag("skin-analysis-scan-concern-detail-text-subtitle"),
                style = TextStyles.titleSmall,
            )
        }
    }

    @Composable
    fun ConcernImage(
        modifier: Modifier = Modifier,
        bitmap: Bitmap?,
    ) {
        // bitmap must not be null, because the !! throws NullPointerException otherwise. remember
        // has no key, so the conversion runs once and later bitmap values are ignored while this
        // stays composed.
        val imageBitmap = remember { bitmap!!.asImageBitmap() }
        // The height is 45 percent of the screen height in dp; an 800 dp screen gives a 360 dp
        // image. The corners are rounded by 4 percent of the smaller side.
        val screenHeight = LocalConfiguration.current.screenHeightDp
        Image(
            bitmap = imageBitmap,
            contentDescription = "skin analysis result image",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height((screenHeight * 0.45).dp)
                    .clip(RoundedCornerShape(4))
                    .testTag("skin-analysis-scan-concern-detail-image"),
        )
    }

    // Icon shown inside the close button of the toolbar
    val contentLambda:
        (@Composable () -> Unit) = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
        )
    }

    @OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class)
    @Composable
    fun ConcernResultPager(
        resultList: List<SkinConcernResult>,
        pagerCurrentPage: Int,
        offsetX: Int = 3,
        onBack: () -> Unit,
    ) {
        // initialPage is used only on first composition. After that, currentPage follows swipes.
        val pagerState = rememberPagerState(initialPage = pagerCurrentPage)
        val currentPage = pagerState.currentPage
        // Any list size other than three calls onBack and draws nothing. With three results the
        // pages run from 0 to 2, so resultList[currentPage] stays in range as long as
        // pagerCurrentPage does.
        if (resultList.size != 3) {
            onBack()
            return
        }
        val skinConcern = resultList[currentPage].skinConcern
        // This runs again whenever currentPage changes. It passes the page index and a
        // SylaRexConcernDetailPageView built from that page's concern.
        TrackPageView(
            currentPage,
            SylaRexConcernDetailPageView(skinConcern),
        )
        // testTagsAsResourceId turns the testTag strings below into resource ids. The system bar
        // insets keep the pager and the indicator clear of the status and navigation bars.
        Scaffold(
            modifier =
                Modifier
                    .semantics { testTagsAsResourceId = true }
                    .windowInsetsPadding(WindowInsets.systemBars),
            bottomBar = {
                HorizontalPagerIndicator(pagerState = pagerState)
            },
        ) { paddingValues ->
            HorizontalPager(
                count = resultList.size,
                state = pagerState,
            ) { page ->
                Box {
                    // The Scaffold padding goes to the page, so its content clears the indicator
                    // bar. The toolbar is drawn after it in the Box, so it sits on top.
                    ConcernDetailPage(
                        modifier = Modifier.padding(paddingValues),
                        skinConcernResult = resultList[page],
                    )
                    // Closing calls the same onBack that an unexpected list size triggers.
                    ConcernDetailToolbar(onCloseClick = onBack)
                }
            }
        }
    }
}
