/*
 * Builds a Compose screen that reports Wi-Fi, connection and device status from the WifiViewModel
 * it is given. The scaffold stacks three sections, each reading view-model values while composing.
 * Buttons only forward to view-model methods: add the current Wi-Fi, remove a listed one, or
 * request location permission. renderSectionTitle, renderInfoLine and renderStatusIcon draw the
 * bordered, centred cells that every section is built from. The JvmName annotation sets the JVM
 * class name that holds these top-level functions.
 */
@file:JvmName("NetworkInfoScreen")

package app.netinfo

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTypography
import com.pictime.nocibe.R

/**
 * Entry point of the screen: onNavigateBack runs when the top bar's back arrow is tapped, and the
 * title slot is left empty.
 */
@Composable
fun NetworkInfoScreen(viewModel: WifiViewModel, modifier: Modifier = Modifier, onNavigateBack: () -> Unit) {
    // System-bar insets keep the content clear of the status and navigation bars, and innerPadding
    // keeps the sections below the top bar.
    Scaffold(
        modifier = modifier.windowInsetsPadding(WindowInsets.systemBars),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // The sections are drawn top to bottom in this order, each with its own title bar.
            renderWifiDetails(viewModel)
            renderConnectionDetails(viewModel)
            renderDeviceDetails(viewModel)
        }
    }
}

@Composable
fun renderWifiDetails(viewModel: WifiViewModel) {
    Column {
        renderSectionTitle("Wifi Info")
        Row {
            Column(modifier = Modifier.weight(1f)) {
                renderInfoLine("Your Wifi", AppTypography.header)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(modifier = Modifier.weight(3f)) {
                        // The permission check comes first, so without location permission this
                        // shows "No Location Permission" even while connected, and the SSID only
                        // appears when permission and connection are both true.
                        renderInfoLine(
                            if (!viewModel.hasLocationPermission.value) "No Location Permission"
                            else if (!viewModel.isConnected.value) "No Wifi Connection"
                            else viewModel.currentWifi.value,
                            height = 50.dp
                        )
                    }
                    // Offer the button only for a known network that is not in the list yet
                    if (viewModel.currentWifi.value != "<unknown ssid>" &&
                        !viewModel.storeWifis.value.contains(viewModel.currentWifi.value)
                    ) {
                        // Weights are shared only among the children that are present, so the text
                        // box fills the whole row when the button is hidden and takes three
                        // quarters of it when the button is shown.
                        Box(modifier = Modifier.weight(1f)) {
                            renderRetryButton(viewModel)
                        }
                    }
                }
            }
            Column(modifier = Modifier.weight(1f)) {
                renderInfoLine("Acme Wifis", AppTypography.header)
                // Each listed Wi-Fi gets one row with its name and a delete button, and the name
                // is passed to removeWifi.
                LazyColumn {
                    // This is the same list the add-button check reads, so once the current Wi-Fi
                    // is in it, the add button is no longer offered.
                    items(viewModel.storeWifis.value) { storeWifi ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(modifier = Modifier.weight(3f)) {
                                renderInfoLine(storeWifi, height = 50.dp)
                            }
                            Box(modifier = Modifier.weight(1f)) {
                                renderWifiButton(storeWifi, viewModel)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun renderConnectionDetails(viewModel: WifiViewModel) {
    // The effect is cancelled and restarted whenever any key differs from the previous
    // composition. isWifiEnabled() and isLocationEnabled() are evaluated only when this function
    // recomposes. Negating isPaused does not change when a restart happens, because keys are
    // compared for equality.
    LaunchedEffect(viewModel.isWifiEnabled(), !viewModel.isPaused.value, viewModel.isLocationEnabled()) {
        viewModel.updateConnectionInfo()
    }
    Column {
        renderSectionTitle("Connection Info")
        Row {
            Column(modifier = Modifier.weight(1f)) {
                renderInfoLine("Connection", AppTypography.header)
                // Below Android 12 the connection is only reported together with location access
                renderStatusIcon(
                    if (viewModel.buildInfo.sdkInt >= 31) viewModel.isConnected.value
                    else viewModel.hasLocationPermission.value && viewModel.isConnected.value
                )
            }
            Column(modifier = Modifier.weight(1f)) {
                renderInfoLine("In Store", AppTypography.header)
                Row(horizontalArrangement = Arrangement.SpaceEvenly) {
                    Box(modifier = Modifier.weight(1f)) {
                        renderStatusIcon(viewModel.isInStore.value)
                    }
                    // The countdown cell appears only while the timer runs, and the In Store icon
                    // then shrinks to a quarter of the row.
                    if (viewModel.timer.isRunning.value) {
                        Box(modifier = Modifier.weight(3f), contentAlignment = Alignment.Center) {
                            // Negative values are clamped at zero, so a remaining value of -3 is
                            // shown as "0 s".
                            renderInfoLine(
                                maxOf(viewModel.timer.remainingSeconds.value.toLong(), 0L).toString() + " s",
                                height = 50.dp
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun renderDeviceDetails(viewModel: WifiViewModel) {
    Column {
        renderSectionTitle("Device Info")
        Row {
            Column(modifier = Modifier.weight(1f)) {
                renderInfoLine("Location Permission", AppTypography.header)
                // The fixed 90 dp height minus 12 dp of padding on each side leaves 66 dp, which
                // is enough for the 50 dp status icon.
                Row(
                    modifier = Modifier
                        .height(90.dp)
                        .border(0.dp, colorResource(R.color.dark_grey))
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        // A transparent border is used here because the surrounding row already
                        // draws the border.
                        renderStatusIcon(
                            viewModel.isLocationPermissionGranted.value,
                            50.dp,
                            colorResource(R.color.transparent)
                        )
                    }
                    // The Location button appears only while permission is missing and then takes
                    // three quarters of the row beside the icon.
                    if (!viewModel.isLocationPermissionGranted.value) {
                        Box(modifier = Modifier.weight(3f), contentAlignment = Alignment.Center) {
                            renderLocationHint(viewModel)
                        }
                    }
                }
            }
            Column(modifier = Modifier.weight(1f)) {
                renderInfoLine("Device", AppTypography.header)
                Row(horizontalArrangement = Arrangement.SpaceEvenly) {
                    // Labels and values sit in separate columns, weighted 1 to 2, and each cell
                    // uses the default 30 dp height, so each label lines up with its value.
                    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                        renderInfoLine("Model")
                        renderInfoLine("OS")
                        renderInfoLine("SDK")
                    }
                    Column(modifier = Modifier.weight(2f), horizontalAlignment = Alignment.CenterHorizontally) {
                        renderInfoLine(viewModel.deviceModel)
                        renderInfoLine(viewModel.osVersion)
                        renderInfoLine(viewModel.sdkVersion.toString())
                    }
                }
            }
        }
    }
}

/**
 * Draws a check icon for true and a close icon for false, centred in a full-width box of the given
 * height. A 0 dp border draws a hairline, one pixel wide.
 */
@Composable
@JvmName("renderStatusIcon")
fun renderStatusIcon(
    permissionEnabled: Boolean,
    height: Dp = 50.dp,
    borderColor: Color = colorResource(R.color.dark_grey)
) {
    Box(
        modifier = Modifier.fillMaxWidth().height(height).border(0.dp, borderColor),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painterResource(if (permissionEnabled) R.drawable.ic_check else R.drawable.ic_close_black),
            contentDescription = null
        )
    }
}

/**
 * Square 50 dp button that asks the view model to add the Wi-Fi currently connected.
 */
@Composable
fun renderRetryButton(viewModel: WifiViewModel) {
    IconButton(
        onClick = { viewModel.addCurrentWifi() },
        modifier = Modifier.size(50.dp).border(0.dp, colorResource(R.color.dark_grey)),
        content = defaultActionContent
    )
}

/**
 * These icon lambdas are top-level values, so the same instances are passed to every button that
 * uses them.
 */
val defaultActionContent: @Composable () -> Unit = {
    Icon(Icons.Filled.Add, contentDescription = null)
}

val secondaryActionContent: @Composable () -> Unit = {
    Icon(Icons.Filled.Delete, contentDescription = null)
}

/**
 * Square 50 dp delete button that asks the view model to remove the named Wi-Fi.
 */
@Composable
fun renderWifiButton(wifiName: String, viewModel: WifiViewModel) {
    IconButton(
        onClick = { viewModel.removeWifi(wifiName) },
        modifier = Modifier.size(50.dp).border(0.dp, colorResource(R.color.dark_grey)),
        content = secondaryActionContent
    )
}

/**
 * backgroundColor applies only behind the text, while the button itself always uses the mint
 * colour.
 */
@Composable
@JvmName("renderLocationHint")
fun renderLocationHint(viewModel: WifiViewModel, backgroundColor: Color = colorResource(R.color.transparent)) {
    Button(
        onClick = { viewModel.requestLocationPermission() },
        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.original_mint))
    ) {
        Text("Location", modifier = Modifier.background(backgroundColor))
    }
}

@Composable
fun renderSectionTitle(title: String) {
    // A full-width light-grey bar with a hairline border that separates the sections.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.light_grey))
            .border(0.dp, colorResource(R.color.dark_grey)),
        contentAlignment = Alignment.Center
    ) {
        Text(text = title, style = AppTypography.headline)
    }
}

/**
 * A fixed-height, bordered, full-width cell with centred text, used by every section for both
 * headers and values.
 */
@Composable
@JvmName("renderInfoLine")
fun renderInfoLine(
    text: String,
    style: TextStyle = AppTypography.body,
    height: Dp = 30.dp,
    borderColor: Color = colorResource(R.color.dark_grey)
) {
    Box(
        modifier = Modifier.fillMaxWidth().height(height).border(0.dp, borderColor),
        contentAlignment = Alignment.Center
    ) {
        // basicMarquee scrolls text that is wider than the cell, such as a long SSID, instead of
        // letting it be cut off.
        Text(
            text = text,
            modifier = Modifier.basicMarquee(),
            textAlign = TextAlign.Center,
            style = style
        )
    }
}
