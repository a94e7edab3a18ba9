/*
 * Builds the content for the product scanner onboarding screen. createProductScannerState reads
 * every text through stringResource, so it can only run during composition. It packs those texts,
 * the image and a three-step list into an OnboardingData. The extraDescription slot gets
 * scannerIntroLambda, which draws ProductScannerIntroContent as four check-marked lines. The
 * lambda is an object property, so it already exists by the time any method of the object is
 * called.
 */
package app.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import com.pictime.nocibe.R
import onboarding.OnboardingData
import onboarding.OnboardingStep
import onboarding.StepItem

object ProductScannerIntro {
    /**
     * Returns texts that are already resolved, not resource ids. Only the header image and the
     * step icons stay as drawable ids.
     */
    @Composable
    fun createProductScannerState(): OnboardingData {
        val titleProductScanner = stringResource(R.string.onboarding_product_scanner)
        val titleProductScannerText = stringResource(
            R.string.onboarding_product_scanner_title,
        )
        val descriptionProductScanner = stringResource(
            R.string.onboarding_product_scanner_description,
        )
        // Entries follow step1 to step3 in order, and each pairs an icon drawable with its text.
        val stepsProductScanner =
            listOf(
                OnboardingStep(
                    iconResId = R.drawable.ic_scanner,
                    text = stringResource(R.string.onboarding_product_scanner_step1),
                ),
                OnboardingStep(
                    iconResId = R.drawable.ic_loading,
                    text = stringResource(R.string.onboarding_product_scanner_step2),
                ),
                OnboardingStep(
                    iconResId = R.drawable.ic_product,
                    text = stringResource(R.string.onboarding_product_scanner_step3),
                ),
            )

        val doNotShowDialogProductScanner = stringResource(R.string.onboarding_do_not_show_again)
        val productScannerIntroContinue = stringResource(R.string.product_scanner_intro_continue)

        // extraDescription gets the lambda itself, not content drawn here, so the extra lines
        // appear wherever the onboarding screen invokes it.
        return OnboardingData(
            appBarTitle = titleProductScanner,
            image = R.drawable.onboarding_image,
            title = titleProductScannerText,
            description = descriptionProductScanner,
            extraDescription = scannerIntroLambda,
            onboardingSteps = stepsProductScanner,
            doNotShowAgainText = doNotShowDialogProductScanner,
            primaryButtonText = productScannerIntroContinue,
        )
    }

    // Extra content shown below the onboarding steps
    val scannerIntroLambda: (@Composable () -> Unit) = {
        ProductScannerIntroContent()
    }

    /**
     * Draws four StepItem rows that share the check icon and the titleSmall style and differ only
     * in the extra_1 to extra_4 strings. The column adds 8 dp above the first row.
     */
    @Composable
    fun ProductScannerIntroContent() {
        Column(modifier = Modifier.padding(top = 8.dp)) {
            StepItem(
                iconResId = R.drawable.ic_check,
                text = stringResource(R.string.product_scanner_intro_extra_1),
                textStyle = TextStyles.titleSmall,
            )
            StepItem(
                iconResId = R.drawable.ic_check,
                text = stringResource(R.string.product_scanner_intro_extra_2),
                textStyle = TextStyles.titleSmall,
            )
            StepItem(
                iconResId = R.drawable.ic_check,
                text = stringResource(R.string.product_scanner_intro_extra_3),
                textStyle = TextStyles.titleSmall,
            )
            StepItem(
                iconResId = R.drawable.ic_check,
                text = stringResource(R.string.product_scanner_intro_extra_4),
                textStyle = TextStyles.titleSmall,
            )
        }
    }
}
