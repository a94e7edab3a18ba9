/*
 * Draws one of two screens from a single three-argument function, chosen by kind. Kind 0 reads p1
 * as inner padding, p2 as the composer and p3 as Int flags. It then nests layout blocks: an outer
 * box, and inside it a scrolling column holding an image box with the result bitmap, retry button
 * and info badge, followed by a padded box of skin-type texts and a concern list. An app bar
 * follows, and a redo dialog appears while a remembered boolean is true. Kind 1 ignores p1 and
 * builds one column of title, description, language selector and confirm button from four state
 * holders and the view model. Every stored callback is rebuilt only when its slot holds emptyValue
 * or when the check on one of its inputs returns true.
 */
package skin.analysis.ui

import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.compose.foundation.layout.g1_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.w_2
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.lazy.layout.x_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.x2_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.newlocale.ui.NewLocaleViewModel
import app.newlocale.ui.NewLocaleScreensKt
import app.skin.model.SylaRexResult
import app.skin.model.SkinTypeTexts
import app.navigation.TransparentAppBar
import app.navigation.TransparentAppBarConfig
import app.sylarex.ui.PageTracking
import app.sylarex.ui.SylaRexResultsPage
import com.talsarex.base.locale.NewlyAvailableLanguage
import com.talsarex.base.locale.NewlyAvailableLocaleModel
import com.pictime.nocibe.R
import components.CommonComponents
import composeutil.ComposeOutlines
import l3.i_2
import w1.z_2

/**
 * Screen content taking the inner padding, the composer and the change flags.
 * Kind 0 shows the skin analysis results, kind 1 the newly available locale screen.
 */
class SylaRexContent2 private constructor(
    val kind: Int,
    val target: Any?,
    val onDismiss: () -> Unit,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val onSelect: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 1 constructor: the view model becomes target, and the four b1_2 holders fill primary
     * through onSelect. invoke casts each holder to x2_2 and reads its value: primary gives the
     * locale model, secondary the language list, tertiary the selected language and onSelect the
     * loading flag.
     */
    constructor(
        target: NewLocaleViewModel,
        onDismiss: () -> Unit,
        primary: b1_2,
        secondary: b1_2,
        tertiary: b1_2,
        onSelect: b1_2,
    ) : this(1, target, onDismiss, primary, secondary, tertiary, onSelect)

    /**
     * Kind 0 constructor: onDismiss comes before target here. target becomes the app bar action.
     * onDismiss becomes the app bar close callback and is also an input to the redo dialog's
     * confirm callback.
     */
    constructor(
        onDismiss: () -> Unit,
        target: () -> Unit,
        primary: Bitmap,
        secondary: SylaRexResult,
        tertiary: List<*>,
        onSelect: (Any?) -> Any?,
    ) : this(0, target, onDismiss, primary, secondary, tertiary, onSelect)

    /**
     * Any kind other than 0 takes the locale branch, and the private constructor only ever sets 0
     * or 1. emptyValue is compared by identity (===) to decide whether a stored state or callback
     * must be created.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val emptyValue = l_2.a
        when (kind) {
            0 -> run {
                val onAppBarAction = target as () -> Unit
                val bitmap = primary as Bitmap
                val result = secondary as SylaRexResult
                val concerns = tertiary as List<*>
                val onConcernSelect = onSelect as (Any?) -> Any?
                val innerPadding = p1 as x0_2
                val composer = p2 as s_2
                var intValue = p3 as Int
                // When bits 1 and 2 of the flags are both clear, 4 or 2 is ORed in depending on
                // the boolean returned for innerPadding. For example, flags 0 with true become 4,
                // and flags 0 with false become 2.
                if ((intValue and 6) == 0) {
                    intValue = intValue or if (composer.f(innerPadding)) 4 else 2
                }
                // The mask 0x13 keeps bits 0, 1 and 4, and the second argument is false only when
                // exactly bits 1 and 4 are set. For example, flags 18 give false, while flags 4 or
                // 19 give true.
                if (composer.O(intValue and 1, (intValue and 0x13) != 18)) {
                    // Page tracking runs on every pass that gets past the check above, before any
                    // layout is built.
                    PageTracking.renderPage(null, SylaRexResultsPage, composer, 48, 1)
                    val modifier = n2.p_2.a
                    // Outer box filling the screen inside the padding
                    val outerModifier = androidx.compose.foundation.layout.b_2.q(g1_2.b(modifier, 1.0f), innerPadding)
                    val topStart = n2.c_2.a
                    val outerPolicy = n_2.d(topStart, false)
                    val outerKeyHash = composer.T.hashCode()
                    val outerLocals = composer.l()
                    val outerMaterialized = n2.a_2.c(composer, outerModifier)
                    // constructor and the four setters fetched here are reused by every nested
                    // layout block below. Each block repeats the same order: policy, key hash,
                    // locals, materialized modifier, b0, then the S test and the setters.
                    val constructor = i_2.b
                    composer.b0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.l0()
                    }
                    val setMeasurePolicy = i_2.f
                    androidx.compose.runtime.b_2.z(composer, outerPolicy, setMeasurePolicy)
                    val setLocals = i_2.e
                    androidx.compose.runtime.b_2.z(composer, outerLocals, setLocals)
                    val setKeyHash = i_2.i
                    // The key hash is written when S is true or when the value read back differs
                    // from outerKeyHash; otherwise the call is skipped.
                    if (composer.S || composer.L() != outerKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(outerKeyHash, composer, outerKeyHash, setKeyHash)
                    }
                    val setModifier = i_2.c
                    androidx.compose.runtime.b_2.z(composer, outerMaterialized, setModifier)
                    val scrollState = e0.e_2.W(composer)
                    // The boolean starts false and is kept in this slot across passes. The retry
                    // click, dialog dismiss and dialog confirm callbacks are all built around this
                    // same object, so they share one flag.
                    var rememberedState = composer.L()
                    if (rememberedState === emptyValue) {
                        rememberedState = androidx.compose.runtime.b_2.v(false)
                        composer.i0(rememberedState)
                    }
                    val showRedoAnalysisInfoGuide = rememberedState as b1_2
                    // Scrolling column
                    val columnModifier = e0.e_2.i0(modifier, scrollState)
                    val top = androidx.compose.foundation.layout.h_2.c
                    val start = n2.c_2.p
                    val columnPolicy = w_2.a(top, start, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = n2.a_2.c(composer, columnModifier)
                    composer.b0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, columnLocals, setLocals)
                    if (composer.S || composer.L() != columnKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, columnMaterialized, setModifier)
                    // Read on each pass, so the image height below follows the current
                    // configuration.
                    val screenHeightDp =
                        (composer.j(AndroidCompositionLocals_androidKt.a) as Configuration).screenHeightDp
                    // Box with the result image and the retry button
                    val imagePolicy = n_2.d(topStart, false)
                    val imageKeyHash = composer.T.hashCode()
                    val imageLocals = composer.l()
                    val imageMaterialized = n2.a_2.c(composer, modifier)
                    composer.b0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.b_2.z(composer, imagePolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, imageLocals, setLocals)
                    if (composer.S || composer.L() != imageKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(imageKeyHash, composer, imageKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, imageMaterialized, setModifier)
                    // The image height is 55 percent of the screen height in dp: a screenHeightDp
                    // of 800 gives 0.55 * 800 = 440.0, passed as 440f.
                    d3.c_2.c(
                        u2.e_2(bitmap), "skin analysis result image",
                        androidx.compose.ui.platform.a_2.a(
                            g1_2.d(g1_2.b(modifier, 1.0f), (screenHeightDp * 0.55).toFloat()),
                            "skin-analysis-scan-results-image-main",
                        ),
                        composer, 24624,
                    )
                    // The value 16f is reused for the retry button insets, the info badge insets
                    // and the padding of the text box.
                    val spacing = 16f
                    val retrySize = g1_2.d(
                        androidx.compose.foundation.layout.b_2.v(modifier, 0.0f, 0.0f, spacing, spacing, 3), 48f,
                    )
                    val topEnd = n2.c_2.l
                    val boxScope = androidx.compose.foundation.layout.s_2.b
                    val retryModifier = androidx.compose.ui.platform.a_2.a(
                        boxScope.e(retrySize, topEnd),
                        "skin-analysis-scan-results-button-retry",
                    )
                    val shape = j1.f_2.a(4)
                    val contentPadding = z_2.a
                    val retryColors = z_2.a(
                        u2.o_2.b(0.69f, ma.e_2.E(R.color.skin_analysis_button_grey, composer)), 0L, 0L, 0L, composer,
                        0, 14,
                    )
                    // No input is checked here, so the callback is made once with
                    // showRedoAnalysisInfoGuide and then reused for as long as the slot keeps it.
                    var onRetryClick = composer.L()
                    if (onRetryClick === emptyValue) {
                        onRetryClick = x_2(showRedoAnalysisInfoGuide, 5)
                        composer.i0(onRetryClick)
                    }
                    com.google.common.util.concurrent.a_2.a(
                        onRetryClick as () -> Unit, retryModifier, false, null, shape, retryColors, null,
                        SylaRexResultParts.retryButtonContent, composer, 805306374, 348,
                    )
                    // The badge is placed with n2.c_2.j in the same box scope, while the retry
                    // button uses topEnd.
                    CommonComponents.infoBadge(
                        androidx.compose.foundation.layout.b_2.v(
                            boxScope.e(modifier, n2.c_2.j), spacing, 0.0f, 0.0f, spacing, 6,
                        ),
                        composer, 0,
                    )
                    // This q(true) follows the image box's b0, so the padded text box below comes
                    // after the image box in the scrolling column.
                    composer.q(true)
                    // Padded box holding the result texts
                    val textsModifier = androidx.compose.foundation.layout.b_2.r(modifier, spacing)
                    val textsBoxPolicy = n_2.d(topStart, false)
                    val textsBoxKeyHash = composer.T.hashCode()
                    val textsBoxLocals = composer.l()
                    val textsBoxMaterialized = n2.a_2.c(composer, textsModifier)
                    composer.b0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.b_2.z(composer, textsBoxPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, textsBoxLocals, setLocals)
                    if (composer.S || composer.L() != textsBoxKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(textsBoxKeyHash, composer, textsBoxKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, textsBoxMaterialized, setModifier)
                    // The skin type picks the title and description texts
                    val texts = when (result.skinType.ordinal) {
                        // Ordinal 0 and any ordinal above 4 fall through to firstTypeTexts. For
                        // example, ordinal 2 picks thirdTypeTexts and ordinal 0 picks
                        // firstTypeTexts.
                        1 -> SkinTypeTexts.secondTypeTexts
                        2 -> SkinTypeTexts.thirdTypeTexts
                        3 -> SkinTypeTexts.fourthTypeTexts
                        4 -> SkinTypeTexts.fifthTypeTexts
                        else -> SkinTypeTexts.firstTypeTexts
                    }
                    val textsPolicy = w_2.a(top, start, composer, 0)
                    val textsKeyHash = composer.T.hashCode()
                    val textsLocals = composer.l()
                    val textsMaterialized = n2.a_2.c(composer, modifier)
                    composer.b0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.b_2.z(composer, textsPolicy, setMeasurePolicy)
                    androidx.compose.runtime.b_2.z(composer, textsLocals, setLocals)
                    if (composer.S || composer.L() != textsKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(textsKeyHash, composer, textsKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, textsMaterialized, setModifier)
                    // The header, title and description are placed in this order inside the texts
                    // column, ahead of the concern list.
                    SylaRexResultParts.resultHeader(0, composer)
                    SylaRexResultParts.resultTitle(mz.l_2.T(texts.titleRes, composer), composer, 0)
                    SylaRexResultParts.resultDescription(mz.l_2.T(texts.descriptionRes, composer), composer, 0)
                    // The check result on onConcernSelect forces a rebuild, so a new lambda from
                    // the caller replaces the stored wrapper.
                    val selectChanged = composer.f(onConcernSelect)
                    var onConcernClick = composer.L()
                    if (selectChanged || onConcernClick === emptyValue) {
                        // DispatchFunction kind 0 casts each argument to Int, passes it to
                        // onConcernSelect and returns Unit. concernList must therefore call it
                        // with an Int, or the cast throws ClassCastException.
                        onConcernClick = DispatchFunction(0, onConcernSelect)
                        composer.i0(onConcernClick)
                    }
                    SylaRexResultParts.concernList(concerns, onConcernClick as (Any?) -> Any?, composer, 0)
                    // These three q(true) calls follow the b0 calls of the texts column, the
                    // padded box and the scrolling column, in reverse order. As a result, the app
                    // bar and dialog below fall inside the outer box only.
                    composer.q(true)
                    composer.q(true)
                    composer.q(true)
                    val contentColor = u2.o_2.b
                    val containerColor = u2.o_2.h
                    // onDismiss goes into the config as the close callback, while onAppBarAction
                    // is passed separately as its own argument.
                    TransparentAppBar.appBar(
                        null, null, null,
                        TransparentAppBarConfig(
                            containerColor, false, contentColor, null, "skin-analysis-scan-results-button-close", null,
                            null, 0.0f, false, 0L, onDismiss, false, SylaRexResultParts.appBarIcon, null, null,
                            27626,
                        ),
                        onAppBarAction, composer, 0, 7,
                    )
                    // The dialog is built only while the shared flag is true. Its four texts come
                    // from string resources resolved on each pass it shows.
                    if (showRedoAnalysisInfoGuide.value as Boolean) {
                        composer.X(-741783752)
                        val title = mz.l_2.T(R.string.redo_analysis_title, composer)
                        val infoText = mz.l_2.T(R.string.redo_analysis_info_text, composer)
                        val confirmLabel = mz.l_2.T(R.string.dialog_button_ok, composer)
                        val dismissLabel = mz.l_2.T(R.string.redo_analysis_dismiss_label, composer)
                        // Like the retry click, this callback is stored once around the same flag
                        // and never rebuilt.
                        var onDialogDismiss = composer.L()
                        if (onDialogDismiss === emptyValue) {
                            onDialogDismiss = x_2(showRedoAnalysisInfoGuide, 4)
                            composer.i0(onDialogDismiss)
                        }
                        // Unlike the dismiss callback, the confirm callback also takes onDismiss,
                        // so it is rebuilt when the check on onDismiss returns true.
                        val dismissChanged = composer.f(onDismiss)
                        var onDialogConfirm = composer.L()
                        if (dismissChanged || onDialogConfirm === emptyValue) {
                            onDialogConfirm = RedoAnalysisConfirm(showRedoAnalysisInfoGuide, onDismiss)
                            composer.i0(onDialogConfirm)
                        }
                        CommonComponents.showDialogChoice(
                            title, infoText, confirmLabel, dismissLabel, onDialogDismiss as () -> Unit,
                            onDialogConfirm as () -> Unit, composer, 24576,
                        )
                    } else {
                        // Each branch passes its own constant to X, and both branches then reach
                        // the q(false) below.
                        composer.X(-750255246)
                    }
                    composer.q(false)
                    // This last q(true) follows the outer box's b0 and ends the kind-0 content.
                    composer.q(true)
                } else {
                    // When the check returns false, the whole kind-0 body is skipped on this pass
                    // and only R is called.
                    composer.R()
                }
            }
            else -> run {
                val viewModel = target as NewLocaleViewModel
                val localeModel = primary as x2_2
                val languages = secondary as x2_2
                val selectedLanguage = tertiary as x2_2
                val loading = onSelect as x2_2
                // p1 is never read in this branch, so no padding is applied to the column.
                val composer = p2 as s_2
                val intValue = p3 as Int
                // The mask 0x11 keeps bits 0 and 4, and only flags whose masked value is exactly
                // 16 give false. Flags 0 or 17 give true.
                if (composer.O(intValue and 1, (intValue and 0x11) != 16)) {
                    val columnPolicy = w_2.a(androidx.compose.foundation.layout.h_2.c, n2.c_2.p, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val modifier = n2.p_2.a
                    val materialized = n2.a_2.c(composer, modifier)
                    val constructor = i_2.b
                    composer.b0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.l0()
                    }
                    androidx.compose.runtime.b_2.z(composer, columnPolicy, i_2.f)
                    androidx.compose.runtime.b_2.z(composer, locals, i_2.e)
                    val setKeyHash = i_2.i
                    if (composer.S || composer.L() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, i_2.c)
                    // The title text is the model's countryCode. A null model or a null field
                    // gives an empty string.
                    val title = (localeModel.value as NewlyAvailableLocaleModel?)?.countryCode ?: ""
                    val horizontal = 16f
                    NewLocaleScreensKt.title(
                        6, composer, title,
                        androidx.compose.foundation.layout.b_2.v(modifier, horizontal, 64f, horizontal, 0.0f, 8),
                    )
                    // The description text is the model's languageCode, with an empty string when
                    // the model or the field is null.
                    val description = (localeModel.value as NewlyAvailableLocaleModel?)?.languageCode ?: ""
                    val vertical = 30f
                    NewLocaleScreensKt.description(
                        6, composer, description,
                        androidx.compose.foundation.layout.b_2.u(modifier, horizontal, vertical, horizontal, horizontal),
                    )
                    // languages must hold a non-null list for this cast to succeed, whereas the
                    // selected language may be null.
                    val languageList = languages.value as List<*>
                    val selected = selectedLanguage.value as NewlyAvailableLanguage?
                    val viewModelChanged = composer.h(viewModel)
                    var onLanguageSelected = composer.L()
                    if (viewModelChanged || onLanguageSelected === emptyValue) {
                        // The reference is built from the view model, its class, and the name and
                        // JVM signature of selectLanguage taking a NewlyAvailableLanguage. It is
                        // rebuilt when the check on viewModel returns true.
                        val reference = a1.c_2(
                            1, viewModel, NewLocaleViewModel::class.java, "selectLanguage",
                            "selectLanguage(Lcom/talsarex/base/locale/NewlyAvailableLanguage;)V", 0, 12,
                        )
                        composer.i0(reference)
                        onLanguageSelected = reference
                    }
                    // The stored reference is cast and passed as the selection callback, together
                    // with the list and the current selection.
                    NewLocaleScreensKt.LocaleSelector(
                        null, languageList, selected, onLanguageSelected as (Any?) -> Any?, composer, 0,
                    )
                    val buttonModifier = androidx.compose.foundation.layout.b_2.v(
                        g1_2.c(modifier, 1.0f), 0.0f, vertical, 0.0f, 0.0f, 13,
                    )
                    // The button label is the model's buttonText, or an empty string when it is
                    // missing.
                    val buttonText = (localeModel.value as NewlyAvailableLocaleModel?)?.buttonText ?: ""
                    // loading must hold a non-null Boolean, which is forwarded to confirmButton as
                    // its loading state.
                    val isLoading = loading.value as Boolean
                    val viewModelChangedAgain = composer.h(viewModel)
                    val onConfirm = onDismiss
                    // Both checks run so that the composer records each of them
                    val anyChanged = viewModelChangedAgain or composer.f(onConfirm)
                    var onButtonClick = composer.L()
                    if (anyChanged || onButtonClick === emptyValue) {
                        // The click callback combines the view model with onDismiss, so changing
                        // either one leads to a new callback.
                        onButtonClick = a1.r_2(viewModel, 11, onConfirm)
                        composer.i0(onButtonClick)
                    }
                    NewLocaleScreensKt.confirmButton(
                        6, composer, buttonText, buttonModifier, onButtonClick as () -> Unit, isLoading,
                    )
                    // This q(true) follows the single b0 issued at the top of this column.
                    composer.q(true)
                } else {
                    // As in kind 0, a false check skips the body and calls R alone.
                    composer.R()
                }
            }
        }
    }
}
