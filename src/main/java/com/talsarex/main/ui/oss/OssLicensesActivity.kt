package com.talsarex.main.ui.oss

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.navigation.PageNavigation
import app.navigation.TransparentAppBarConfig
import app.theme.AppColors
import base.BaseActivity
import com.mikepenz.aboutlibraries.ui.compose.m3.LibrariesContainer
import com.pictime.nocibe.R

/**
 * The open source licences, opened from the settings: the libraries the app is built
 * with (res/raw/aboutlibraries.json) and their licences, under a bar whose navigate-up closes the
 * screen.
 */
class OssLicensesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The licence list takes the app's primary colour.
            MaterialTheme(colorScheme = MaterialTheme.colorScheme.copy(primary = AppColors.primary)) {
                Scaffold(
                    modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
                    topBar = {
                        PageNavigation(
                            title = stringResource(R.string.settings_oss_licenses),
                            configuration = TransparentAppBarConfig(showCloseIcon = false, onNavigateUpClick = ::finish),
                        )
                    },
                ) { padding ->
                    LibrariesContainer(Modifier.fillMaxSize().padding(padding))
                }
            }
        }
    }
}
