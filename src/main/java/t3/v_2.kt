package t3

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.traversalIndex

/**
 * The short name under which the code calls Compose UI's semantics setters (SemanticsPropertiesKt)
 * inside its merged `semantics { }` lambdas. Each member hands on to the real setter. The short
 * names follow the alphabetical order of the setters' real names, as the size modifiers' `g1_2`
 * do: `d` contentDescription (a String), `i` testTag (the code's tag strings), `k` traversalIndex
 * (a Float, as in `SemanticsFloatSetter`). The rest are read from that order alone: `e` and `g`
 * take an Int between contentDescription and testTag, taken as liveRegion and role; `b` and `c`
 * take no argument and come before contentDescription, where the readable screens' no-argument
 * setters are disabled, heading and invisibleToUser, so `b` heading and `c` invisibleToUser.
 */
object v_2 {
    /** heading() */
    @JvmStatic
    fun b(receiver: SemanticsPropertyReceiver) = receiver.heading()

    /** invisibleToUser() */
    @OptIn(ExperimentalComposeUiApi::class)
    @JvmStatic
    fun c(receiver: SemanticsPropertyReceiver) = receiver.invisibleToUser()

    /** contentDescription = description */
    @JvmStatic
    fun d(receiver: SemanticsPropertyReceiver, description: String) {
        receiver.contentDescription = description
    }

    /** liveRegion = mode (0 Polite, 1 Assertive) */
    @JvmStatic
    fun e(receiver: SemanticsPropertyReceiver, mode: Int) {
        receiver.liveRegion = if (mode == 1) LiveRegionMode.Assertive else LiveRegionMode.Polite
    }

    /** role = role (Role's values: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList) */
    @JvmStatic
    fun g(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = when (role) {
            0 -> Role.Button
            1 -> Role.Checkbox
            2 -> Role.Switch
            3 -> Role.RadioButton
            4 -> Role.Tab
            5 -> Role.Image
            6 -> Role.DropdownList
            else -> throw IllegalArgumentException("No Role has the value $role")
        }
    }

    /** testTag = tag */
    @JvmStatic
    fun i(receiver: SemanticsPropertyReceiver, tag: String) {
        receiver.testTag = tag
    }

    /** traversalIndex = index */
    @JvmStatic
    fun k(receiver: SemanticsPropertyReceiver, index: Float) {
        receiver.traversalIndex = index
    }
}
