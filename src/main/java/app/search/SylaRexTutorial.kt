/*
 * Draws a full-screen intro made of a centred two-line title, a vertical list of illustrated
 * steps, a close icon in the top-right corner and a fixed bottom bar with two buttons. IntroScreen
 * builds the layout, and every click is passed straight to caller-supplied lambdas, so no state is
 * kept here. The steps come from the top-level introSteps list and are rendered in list order by
 * IntroStepList and IntroStepItem. Every visible element carries a test tag, and the root exposes
 * those tags as resource ids.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import buttons.ActionButton
import com.pictime.nocibe.R

/**
 * Bottom bar laid out as a top divider and then two full-width buttons 16dp apart. The first
 * button keeps ActionButton's default colours, and the second is black with white text and a
 * border.
 */
@Composable
fun SylaRexButtons(onStartClick: () -> Unit, onSkipClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RectangleShape)
    ) {
        Divider(color = colorResource(id = R.color.dark_grey), thickness = 1.dp)
        Column(modifier = Modifier.padding(16.dp)) {
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("skin-analysis-tutorial-view-button-start"),
                text = stringResource(id = R.string.start_analysis),
                onClick = onStartClick,
            )

            Spacer(modifier = Modifier.height(16.dp))
            ActionButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("skin-analysis-tutorial-view-button-skip"),
                text = stringResource(id = R.string.answer_questions),
                backgroundColor = colorResource(id = R.color.black),
                textColor = colorResource(id = R.color.white),
                hasBorder = true,
                onClick = onSkipClick,
            )
        }
    }
}

/**
 * The opt-in is required because testTagsAsResourceId is marked ExperimentalComposeUiApi.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IntroScreen(
    onCloseClick: () -> Unit,
    onStartSylaRexClick: () -> Unit,
    onSkipClick: () -> Unit,
) {

    // The system-bar inset padding keeps both the body and the bottom bar clear of the status and
    // navigation bars. The contentPadding handed to the body keeps it from being drawn under the
    // bottomBar.
    Scaffold(
        modifier = Modifier
            // Exposes the test tags as resource ids for UI tests.
            .semantics { testTagsAsResourceId = true }
            .windowInsetsPadding(WindowInsets.systemBars),
        bottomBar = {
            SylaRexButtons(
                onStartClick = onStartSylaRexClick,
                onSkipClick = onSkipClick
            )
        },
    ) { contentPadding ->
        Box(
            modifier = Modifier.padding(contentPadding)
        ) {
            Column {
                IntroTitle()
                IntroStepList(introSteps)
            }
            // The button is declared after the Column inside the Box, so it is drawn on top of the
            // title area at the top-end corner.
            IconButton(
                onClick = onCloseClick,
                modifier = Modifier.align(Alignment.TopEnd)
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }

}

/**
 * Box stacks its children, so the title text is placed over the lower part of the centred image,
 * not below it. It sits at bottom centre, 24dp up from the Box's bottom edge. Each item also
 * starts 40dp below the previous one.
 */
@Composable
fun IntroStepItem(step: IntroStep) {
    Box(
        modifier = Modifier.padding(top = 40.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image tag is picked by matching the drawable id. For example, ic_preferences
            // yields the "...image-preferences" tag, and any other drawable gets an empty tag.
            val testTag = when (step.iconRes) {
                R.drawable.ic_scan_face -> "skin-analysis-tutorial-view-image-scan-face"
                R.drawable.ic_preferences -> "skin-analysis-tutorial-view-image-preferences"
                R.drawable.ic_recommendations -> "skin-analysis-tutorial-view-image-recommendation"
                else -> ""
            }

            // The step title doubles as the image's content description.
            Image(
                painter = painterResource(id = step.iconRes),
                contentDescription = stringResource(id = step.titleRes),
                modifier = Modifier.testTag(testTag)
            )
        }

        // The text tag is matched on the title id independently of the icon match above. A step
        // that pairs a title with a different icon therefore gets tags from two different cases.
        val textTestTag = when (step.titleRes) {
            R.string.intro_step_scan_face -> "skin-analysis-tutorial-view-text-scan-face"
            R.string.intro_step_state_preferences -> "skin-analysis-tutorial-view-text-preferences"
            R.string.intro_step_get_recommendations -> "skin-analysis-tutorial-view-text-recommendation"
            else -> ""
        }

        Text(
            text = stringResource(id = step.titleRes),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 24.dp)
                .testTag(textTestTag),
            color = Color.DarkGray,
            style = TextStyles.labelLarge
        )
    }
}

@Composable
fun IntroStepList(steps: List<IntroStep>) {
    // Plain forEach, not a lazy list, so all steps are composed at once inside the parent Column.
    steps.forEach { step ->
        IntroStepItem(step)
    }
}

/**
 * List order sets display order. Each title/icon pair here matches a case in both when expressions
 * of IntroStepItem, so all three steps get non-empty tags.
 */
val introSteps = listOf(
    IntroStep(R.string.intro_step_scan_face, R.drawable.ic_scan_face),
    IntroStep(R.string.intro_step_state_preferences, R.drawable.ic_preferences),
    IntroStep(R.string.intro_step_get_recommendations, R.drawable.ic_recommendations),
)

@Composable
fun IntroTitle(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = R.string.intro_title_first_line),
            modifier = Modifier.testTag("skin-analysis-tutorial-view-text-title"),
            color = Color.DarkGray,
            style = TextStyles.headlineSmall
        )
        Text(
            text = stringResource(id = R.string.intro_title_second_line),
            modifier = Modifier.padding(top = 5.dp).testTag("skin-analysis-tutorial-view-text-title-second-line"),
            color = Color.DarkGray,
            style = TextStyles.titleMedium
        )
    }
}
