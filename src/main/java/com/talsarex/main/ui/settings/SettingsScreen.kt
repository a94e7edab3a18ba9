/*
 * Builds the settings screen in Jetpack Compose. SettingsScreen collects SettingsViewModel's
 * uiState and lays out a title bar, a scrolling list of sections and a fixed app info footer. Taps
 * are sent to that view model as SettingsMenuAction objects, while events that arrive on the
 * navigator's stateEvents are turned by SettingsNavigationEffect into closing the screen, opening
 * the consent overlay or starting an activity. Sections show or hide themselves from uiState
 * flags. When dev settings are on, a second view model, DevSettingsViewModel, supplies the state
 * for a list of test actions sent as SettingsAction, and the shared row and header composables
 * keep padding, uppercase titles and dividers the same in every section.
 */
package com.talsarex.main.ui.settings

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pictime.nocibe.R
import common.CopyableText
import java.util.Locale
import kotlinx.coroutines.launch
import com.talsarex.main.setup.ui.TenantSelectionActivity
import flow.DefaultEvent
import flow.EventHolder
import flow.Navigate
import storefront.StorefrontUrlOverrideDialog
import app.theme.AppColors
import theme.AppTypography
import app.navigation.PageNavigation
import app.navigation.TransparentAppBarConfig
import com.talsarex.main.ui.oss.OssLicensesActivity
import util.ObserveAsEvents

/**
 * Entry composable. The host passes in the navigation event source and the callbacks for leaving
 * the feature, starting activities and showing the consent overlay, so the screen itself never
 * touches an Activity directly.
 */
@Composable
fun SettingsScreen(
    navigator: EventHolder,
    onCloseFeature: () -> Unit,
    startActivity: (Intent) -> Unit,
    openConsentOverlay: () -> Unit,
) {
    // viewModel() resolves against the nearest ViewModelStoreOwner, so recomposition reuses the
    // same instance instead of creating a new one each time.
    val viewModel: SettingsViewModel = viewModel()
    // Copies the current color scheme and overrides only primary and background, so Material
    // components inside, such as the Switch and the dropdown, use the app colors while every other
    // role stays as inherited.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            primary = AppColors.primary,
            background = AppColors.background
        )
    ) {
        // Draws nothing; it only reacts to navigation events. Because it sits inside the
        // composition, it listens only while this screen is shown.
        SettingsNavigationEffect(
            navigator = navigator,
            startActivityIntent = startActivity,
            onCloseFeature = onCloseFeature,
            openConsentOverlay = openConsentOverlay
        )
        // Each new uiState value recomposes the column, and the same snapshot is handed to both
        // the content and the footer.
        val uiState by viewModel.uiState.collectAsState()
        Column(modifier = Modifier.fillMaxSize()) {
            SettingsTitleBar(onCloseFeature = onCloseFeature)
            // weight(1f) gives the scrolling content whatever height the title bar and footer
            // leave over, so the footer stays pinned at the bottom while the sections scroll
            // between them.
            SettingsContent(
                modifier = Modifier.weight(1f),
                uiState = uiState,
                onEvent = { event -> viewModel.handleEvent(event) }
            )
            // Sits outside the scroll container, so the app info stays visible whatever the scroll
            // position.
            AppInfoSection(uiState = uiState)
        }
    }
}

/**
 * Maps navigator events to the callbacks. DefaultEvent closes the feature, and each Navigate
 * destination opens either the consent overlay or one of two activities.
 */
@Composable
fun SettingsNavigationEffect(
    navigator: EventHolder,
    startActivityIntent: (Intent) -> Unit,
    onCloseFeature: () -> Unit,
    openConsentOverlay: () -> Unit,
) {
    // Read during composition so the event lambda can build explicit Intents for the activity
    // classes.
    val context = LocalContext.current
    ObserveAsEvents(navigator.stateEvents) { event ->
        when (event) {
            // Closes the feature with the same callback that the title bar's navigate-up button
            // uses.
            DefaultEvent -> onCloseFeature()
            is Navigate -> when (event.destination as SettingsDestinations) {
                // The cast treats every Navigate destination here as a SettingsDestinations, and
                // the inner when has one branch for each of its three cases.
                SettingsDestinations.ConsentSettings -> openConsentOverlay()
                SettingsDestinations.OpenSource -> startActivityIntent(Intent(context, OssLicensesActivity::class.java))
                // Passes the boolean extra "from_settings" set to true, which the tenant selection
                // activity can read to tell how it was opened.
                SettingsDestinations.TenantSelection -> startActivityIntent(Intent(context, TenantSelectionActivity::class.java).putExtra("from_settings", true))
            }
        }
    }
}

/**
 * Fixed section order: country, push, privacy, open source, then the dev-only blocks. Each click
 * lambda forwards a single action object to onEvent and does nothing else.
 */
@Composable
fun SettingsContent(
    modifier: Modifier,
    uiState: SettingsUiState,
    onEvent: (SettingsMenuAction) -> Unit,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
    ) {
        // Country selection section
        if (!uiState.shouldHideCountrySelection) {
            // The caption and the country section are shown or hidden together by the same flag.
            CountrySelectionInfo()
            CountrySelectionSection(
                uiState = uiState,
                onClick = { onEvent(OnTenantSelectionClick) }
            )
        }

        // Shows no header of its own here, because PushNotificationSection checks
        // shouldShowPushSettings itself and renders nothing when it is false.
        PushNotificationSection(
            uiState = uiState,
            onPushToggle = { onEvent(OnPushToggleClick) }
        )

        // Privacy section
        PrivacySection(
            onManageCookiesClick = { onEvent(OnConsentSettingsClick) }
        )

        OpenSourceSection(
            onShowLicensesClick = { onEvent(OnOpenSourceLicensesClick) }
        )

        // DevSettingsSection tests shouldShowDevSettings internally, while UserIdsSection is
        // guarded at the call site. Both depend on the same flag, so they appear and disappear
        // together.
        DevSettingsSection(uiState = uiState)

        if (uiState.shouldShowDevSettings) {
            UserIdsSection(uiState = uiState)
        }
    }
}

/**
 * Explanatory caption shown above the country row, indented 16dp to line up with the row text.
 */
@Composable
fun CountrySelectionInfo(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.shop_select_info),
        modifier = modifier
            .padding(horizontal = 16.dp)
            .testTag("settings_screen_country_selection_description"),
        style = AppTypography.caption,
        color = AppColors.textSecondary
    )
}

/**
 * The opt-in is needed for invisibleToUser on the arrow icon.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun CountrySelectionSection(
    modifier: Modifier = Modifier,
    uiState: SettingsUiState,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        // Two modes. When enabled, the whole row is clickable and shows the current country.
        // Otherwise a static title and an explanation are shown with no click handler at all.
        if (uiState.shouldEnableCountrySelection) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title is read once so the visible text can be uppercased while the screen
                // reader gets the original casing. For example, a title "Shop" is displayed as
                // "SHOP" but announced as "Shop". Locale.ROOT keeps the uppercasing from following
                // device locale rules.
                val title = stringResource(R.string.shop_select_title)
                Text(
                    text = title.uppercase(Locale.ROOT),
                    modifier = Modifier.clearAndSetSemantics { contentDescription = title },
                    style = AppTypography.header,
                    color = AppColors.textPrimary
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = uiState.selectedCountryDisplayName,
                        modifier = Modifier.testTag("settings_screen_country_selection_value"),
                        style = AppTypography.body,
                        color = AppColors.textSecondary
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // The back arrow is rotated 180 degrees to point forward. With a null
                    // contentDescription and invisibleToUser it is skipped by accessibility
                    // services, so the row is announced only by its texts.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_arrow_back),
                        contentDescription = null,
                        modifier = Modifier
                            .graphicsLayer { rotationZ = 180f }
                            .semantics { invisibleToUser() },
                        tint = AppColors.textPrimary
                    )
                }
            }
        } else {
            // The disabled branch repeats the uppercased title without any clickable modifier.
            Text(
                text = stringResource(R.string.shop_select_title).uppercase(Locale.ROOT),
                modifier = Modifier.padding(16.dp),
                style = AppTypography.header,
                color = AppColors.textPrimary
            )
            // Dimmed by drawing the secondary text color at 60% alpha.
            Text(
                text = "Tenant selection is not available when a custom storefront is in use.",
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AppTypography.body,
                color = AppColors.textSecondary.copy(alpha = 0.6f)
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
        // Drawn in both branches, so the section always ends with a divider.
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
    }
}

/**
 * Renders nothing at all when shouldShowPushSettings is false, so the caller does not need its own
 * check.
 */
@Composable
fun PushNotificationSection(
    modifier: Modifier = Modifier,
    uiState: SettingsUiState,
    onPushToggle: () -> Unit
) {
    if (uiState.shouldShowPushSettings) {
        Column(modifier = modifier) {
            SectionHeader(
                modifier = Modifier.testTag("settings_screen_notifications_title"),
                title = stringResource(R.string.settings_push_header)
            )
            Spacer(modifier = Modifier.width(8.dp))
            HorizontalDivider(
                modifier = Modifier.testTag("settings_screen_push_toggle_label"),
                thickness = 1.dp,
                color = AppColors.divider
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The switch holds no state of its own. It shows pushToggleEnabled from uiState, so
            // its position changes only after the view model publishes a new value.
            SettingsToggleRow(
                description = stringResource(R.string.settings_push),
                checked = uiState.pushToggleEnabled,
                onClick = onPushToggle
            )
            Spacer(modifier = Modifier.width(16.dp))
            HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        }
    }
}

/**
 * Same header, divider and row layout as the other sections. Its single row requests the consent
 * settings, which come back as a navigation event.
 */
@Composable
fun PrivacySection(
    modifier: Modifier = Modifier,
    onManageCookiesClick: () -> Unit
) {
    Column(modifier = modifier) {
        SectionHeader(
            modifier = Modifier.testTag("settings_screen_privacy_settings_title"),
            title = stringResource(R.string.settings_data_protection_header)
        )
        Spacer(modifier = Modifier.width(8.dp))
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        Spacer(modifier = Modifier.width(8.dp))
        SettingsRow(
            modifier = Modifier.testTag("settings_screen_manage_cookies_button"),
            description = stringResource(R.string.settings_cookies),
            onClick = onManageCookiesClick
        )
        Spacer(modifier = Modifier.width(16.dp))
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
    }
}

/**
 * Mirrors PrivacySection. Its row leads to the open source licenses activity through the view
 * model and a navigation event.
 */
@Composable
fun OpenSourceSection(
    modifier: Modifier = Modifier,
    onShowLicensesClick: () -> Unit
) {
    Column(modifier = modifier) {
        SectionHeader(
            modifier = Modifier.testTag("settings_screen_open_source_title"),
            title = stringResource(R.string.settings_oss_licenses)
        )
        Spacer(modifier = Modifier.width(8.dp))
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        Spacer(modifier = Modifier.width(8.dp))
        SettingsRow(
            modifier = Modifier.testTag("settings_screen_show_open_source_button"),
            description = stringResource(R.string.settings_oss_licenses_show),
            onClick = onShowLicensesClick
        )
        Spacer(modifier = Modifier.width(16.dp))
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
    }
}

/**
 * Adds a 32dp gap above each section. The modifier goes to the Text rather than the Column, so
 * test tags passed in land on the title text itself.
 */
@Composable
fun SectionHeader(modifier: Modifier = Modifier, title: String) {
    Column {
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = title.uppercase(Locale.ROOT),
            modifier = modifier.padding(horizontal = 16.dp),
            style = AppTypography.header,
            color = AppColors.textPrimary
        )
    }
}

/**
 * Generic tappable row. Because clickable comes before padding, the touch and ripple area includes
 * the 16dp padding.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SettingsRow(
    modifier: Modifier = Modifier,
    description: String,
    showIndicator: Boolean = true,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = description,
            style = AppTypography.body,
            color = AppColors.textPrimary
        )

        // Dev rows pass false here and show only their label, with no forward arrow.
        if (showIndicator) {
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_back),
                contentDescription = null,
                modifier = Modifier
                    .graphicsLayer { rotationZ = 180f }
                    .semantics { invisibleToUser() },
                tint = AppColors.textPrimary
            )
        }
    }
}

/**
 * Row with a label, an optional subtitle and a Switch. Tapping either the row or the switch calls
 * onClick, and the displayed position always comes from checked.
 */
@Composable
fun SettingsToggleRow(
    modifier: Modifier = Modifier,
    description: String,
    subtitle: String? = null,
    checked: Boolean,
    onClick: () -> Unit
) {
    // clearAndSetSemantics turns the row into one accessibility node announced with the
    // description and an On or Off state, taken from ToggleableState(checked). The subtitle and
    // the Switch's own semantics are dropped.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(16.dp)
            .clearAndSetSemantics {
                contentDescription = description
                toggleableState = ToggleableState(checked)
            },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take all the free width, which pushes the Switch to the
        // end edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = description,
                style = AppTypography.body,
                color = AppColors.textPrimary
            )
            // A null subtitle adds no second line.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = AppTypography.caption.copy(lineHeight = 12.sp),
                    color = AppColors.textSecondary
                )
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The new value passed to onCheckedChange is ignored. Both the switch and the row just
        // request a toggle, and the actual state comes back through checked.
        Switch(
            checked = checked,
            onCheckedChange = { onClick() },
            modifier = Modifier
                .width(50.dp)
                .height(32.dp),
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color.White,
                checkedTrackColor = Color.Black,
                checkedBorderColor = Color.Transparent,
                uncheckedThumbColor = Color.White,
                uncheckedTrackColor = Color.Black,
                uncheckedBorderColor = Color.Transparent,
                disabledCheckedBorderColor = Color.Transparent
            )
        )
    }
}

/**
 * Centered caption showing uiState.appInfo exactly as the view model formats it.
 */
@Composable
fun AppInfoSection(modifier: Modifier = Modifier, uiState: SettingsUiState) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag("settings_screen_app_info"),
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = uiState.appInfo,
            style = AppTypography.caption,
            color = AppColors.textSecondary,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Each labelled ID block appears only when its value is not blank. An empty or whitespace-only ID
 * hides its block, and when both are blank the column is empty.
 */
@Composable
fun UserIdsSection(uiState: SettingsUiState) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        val userIds = uiState.additionalDevInfo
        val cdcId = userIds.cdcId
        if (userIds.zenvotoClientId.isNotBlank()) {
            // Only the first block has a top spacer, so when it is hidden the second block starts
            // directly below the dev settings divider.
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Zenvoto Client ID:",
                style = AppTypography.label.copy(lineHeight = 8.sp),
                color = AppColors.textSecondary
            )
            // The ID value is shown through CopyableText with 16dp padding.
            CopyableText(
                text = userIds.zenvotoClientId,
                style = AppTypography.caption.copy(lineHeight = 8.sp),
                color = AppColors.textSecondary,
                padding = 16.dp
            )
        }
        if (cdcId.isNotBlank()) {
            Text(
                text = "User's CDC ID:",
                style = AppTypography.label.copy(lineHeight = 8.sp),
                color = AppColors.textSecondary
            )
            CopyableText(
                text = cdcId,
                style = AppTypography.caption.copy(lineHeight = 8.sp),
                color = AppColors.textSecondary,
                padding = 16.dp
            )
        }
    }
}

/**
 * Transparent app bar with the close icon hidden. Navigate-up calls onCloseFeature, the same
 * callback a DefaultEvent triggers.
 */
@Composable
fun SettingsTitleBar(onCloseFeature: () -> Unit) {
    val title = stringResource(R.string.settings)
    PageNavigation(
        title = title,
        configuration = TransparentAppBarConfig(
            background = Color.Transparent,
            showCloseIcon = false,
            contentColor = AppColors.textPrimary,
            testTagTitle = "settings_screen_title",
            testTagBack = "settings_screen_navigate_back",
            onNavigateUpClick = onCloseFeature
        )
    )
}

/**
 * DevSettingsViewModel is requested only while the flag is true, so it is not created until dev
 * settings are first shown.
 */
@Composable
fun DevSettingsSection(modifier: Modifier = Modifier, uiState: SettingsUiState) {
    if (uiState.shouldShowDevSettings) {
        val devSettingsViewModel: DevSettingsViewModel = viewModel()
        DevSettingsScreen(devSettingsViewModel = devSettingsViewModel)
    }
}

/**
 * Collects the dev state and forwards every SettingsAction to DevSettingsViewModel.handleEvent.
 */
@Composable
fun DevSettingsScreen(devSettingsViewModel: DevSettingsViewModel) {
    val uiState by devSettingsViewModel.uiState.collectAsState()

    DevSettingsContent(
        state = uiState,
        onEvent = { event ->
            devSettingsViewModel.handleEvent(event)
        }
    )
}

/**
 * Dev tool list. Most rows send a fixed action object, while environment selection, the storefront
 * URL and the local push carry a value with their action.
 */
@Composable
fun DevSettingsContent(
    modifier: Modifier = Modifier,
    state: DevSettingsUiState,
    onEvent: (SettingsAction) -> Unit,
) {
    Column(modifier = modifier) {
        SectionHeader(title = "Dev Settings")
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        EnvironmentSelector(
            state = state,
            onEnvironmentSelected = { environment ->
                onEvent(OnEnvironmentChangeSelected(environment))
            }
        )
        SettingsRow(
            description = "Storefront URL Override",
            showIndicator = false,
            onClick = {
                onEvent(OnOpenStorefrontUrlOverrideClick)
            }
        )
        SettingsRow(
            description = "Open Skin Analysis",
            showIndicator = false,
            onClick = {
                onEvent(OnOpenSkinCareClick)
            }
        )
        SettingsRow(
            description = "Open Text Code Scanner",
            showIndicator = false,
            onClick = {
                onEvent(OnOpenTextCodeScannerClick)
            }
        )
        SettingsRow(
            description = "Open Beauty Mirror",
            showIndicator = false,
            onClick = {
                onEvent(OnOpenSeldaRoClick)
            }
        )
        SettingsRow(
            description = "Add Beauty Booking Calendar Entry",
            showIndicator = false,
            onClick = {
                onEvent(OnAddCalendarEventClick)
            }
        )
        SettingsRow(
            description = "Wifi Detector Test Suite",
            showIndicator = false,
            onClick = {
                onEvent(OnOpenInStoreDetectionClick)
            }
        )
        SettingsRow(
            description = "Crash now!",
            showIndicator = false,
            onClick = {
                onEvent(OnCrashAppClick)
            }
        )
        SettingsRow(
            description = "Delete All Inbox Messages",
            showIndicator = false,
            onClick = {
                onEvent(OnDeleteAllInboxMessagesClick)
            }
        )
        SettingsToggleRow(
            description = "Enable Swipe To Delete Inbox",
            checked = state.isSwipeToDeleteInboxEnabled,
            onClick = {
                onEvent(OnToggleSwipeToDeleteInboxClick)
            }
        )
        SettingsToggleRow(
            description = "Set Language To English",
            subtitle = "Locale-specific formats (e.g. for prices) are shown in English and may not comply with tenant requirements",
            checked = state.setLanguageToEnglish,
            onClick = {
                onEvent(OnToggleEnglishLanguageClick)
            }
        )
        // Whether the sheet is open is plain remembered UI state, kept out of the view model.
        // Closing the sheet removes it from the composition.
        var showLocalPushSheet by remember { mutableStateOf(false) }
        SettingsRow(
            description = "Send Local Push",
            showIndicator = false,
            onClick = { showLocalPushSheet = true }
        )
        if (showLocalPushSheet) {
            // Sending forwards the message as an action and then closes the sheet, while a dismiss
            // only closes it.
            LocalPushBottomSheet(
                onDismissRequest = { showLocalPushSheet = false },
                onSend = { message ->
                    onEvent(OnSendZenvotoTestPushClick(message))
                    showLocalPushSheet = false
                }
            )
        }
        // Always composed. What it shows depends on state.storefrontUrlDialogState, and both
        // confirm and dismiss are routed through the view model.
        StorefrontUrlOverrideDialog(
            onConfirm = { url ->
                onEvent(OnSetStorefrontUrlClick(url))
            },
            onDismiss = {
                onEvent(OnDismissStorefrontUrlOverrideClick)
            },
            state = state.storefrontUrlDialogState
        )
        Spacer(modifier = Modifier.height(32.dp))
        HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
    }
}

/**
 * Drop-down of environment names. While a custom environment is selected the control is locked: it
 * cannot be clicked, the value is dimmed and the arrow is hidden.
 */
@Composable
fun EnvironmentSelector(
    modifier: Modifier = Modifier,
    state: DevSettingsUiState,
    onEnvironmentSelected: (String) -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    val isLocked = state.isCustomEnvironmentSelected
    // padding comes before clickable here, so the click area is only the inner content and does
    // not include the 16dp margin.
    Column(
        modifier = modifier
            .padding(16.dp)
            .clickable(enabled = !isLocked) { expanded = true }
    ) {
        Text(
            text = "Environment",
            style = AppTypography.body
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null current environment shows as empty text.
            Text(
                text = state.currentlySelectedEnvironment ?: "",
                style = AppTypography.body,
                color = if (isLocked) AppColors.textSecondary.copy(alpha = 0.6f) else AppColors.textSecondary
            )
            // The selector can only be opened while the environment is not locked
            if (!isLocked) {
                // The arrow turns 180 degrees while the menu is open.
                Icon(
                    imageVector = Icons.Filled.ArrowDropDown,
                    contentDescription = "Select environment",
                    modifier = Modifier.graphicsLayer { rotationZ = if (expanded) 180f else 0f }
                )
            }
        }
        // The menu takes 90% of the available width.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier.fillMaxWidth(0.9f)
        ) {
            // One item per available environment, so an empty list opens an empty menu. Picking an
            // item sends its name and closes the menu, and the displayed value updates only once
            // the state changes.
            state.availableEnvironments.forEach { environment ->
                DropdownMenuItem(
                    text = { Text(text = environment) },
                    onClick = {
                        onEnvironmentSelected(environment)
                        expanded = false
                    }
                )
            }
        }
    }
}

/**
 * The opt-in is needed for ModalBottomSheet and its state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocalPushBottomSheet(
    onDismissRequest: () -> Unit,
    onSend: (String) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // Starts empty every time, because the parent removes the sheet after sending or dismissing.
    var message by remember { mutableStateOf("") }
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState
    ) {
        // The Send key starts the hide animation and calls onSend once that job finishes.
        // invokeOnCompletion also runs if the job is cancelled, and it reads message at that
        // moment. An empty message is passed on unchanged.
        OutlinedTextField(
            value = message,
            onValueChange = { message = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions = KeyboardActions(onSend = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onSend(message) }
            })
        )
    }
}
