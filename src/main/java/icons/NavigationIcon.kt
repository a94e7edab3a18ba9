package icons

import androidx.annotation.DrawableRes
import com.pictime.nocibe.R

/** The icon a top bar shows for leaving the screen. */
enum class NavigationIcon(@DrawableRes val drawable: Int) {
    CLOSE(R.drawable.ic_close_black),
    BACK(R.drawable.ic_arrow_back),
}
