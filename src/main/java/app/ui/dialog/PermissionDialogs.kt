/*
 * Composes a permission screen with an optional close-confirmation dialog. showPermissionDialog
 * invokes defaultContent, then builds a box with a back handler and PermissionContent. It adds the
 * dialog from showCloseConfirmDialog only while a remembered Boolean is true and the host is not
 * PermissionHosts.withoutCloseConfirm. That Boolean is shared by the back action and the three x_2
 * actions built around it. Both functions fold per-argument checks into a dirty bitmask that gates
 * the body, then hand a restart object their original arguments and changed flags.
 */
package app.ui.dialog

import app.ui.compose.c4_2
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.lazy.layout.x_2
import androidx.compose.runtime.b1_2
import androidx.compose.runtime.l_2
import androidx.fragment.app.m_2
import backpress.BackPressActions
import com.pictime.nocibe.R
import composeoutline.NodeOutlines
import dialogbuttons.ButtonContents
import dialogtext.TextContents
import j2.g_2
import j2.h_2
import l3.i_2
import n2.p_2
import n2.s_2
import permissionhosts.PermissionHosts
import permissionmodel.PermissionDialogData
import permissionscreen.PermissionScreenRestart
import permissionui.PermissionContent
import screencontent.ScreenContents

object PermissionDialogs {
    // Content invoked at the start of showPermissionDialog.
    @JvmField
    val defaultContent: g_2 = g_2(ScreenContents(27, 0.toByte()), 1578287130, false)

    @JvmStatic
    fun showCloseConfirmDialog(
        modifier: s_2?,
        titleRes: Int,
        messageRes: Int,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        onDismissRequest: () -> Unit,
        composer: androidx.compose.runtime.s_2,
        changed: Int
    ) {
        composer.Z(-959789934)
        // Bits 1 and 2 (value 6) are always set for the modifier, so it is never checked. Each
        // later group is checked only when changed leaves its two bits clear, adding the higher
        // value when d or h returns true and the lower one otherwise. For example, titleRes adds
        // 32 or 16.
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(titleRes)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.d(messageRes)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.d(R.string.close_dismiss)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.d(R.string.close_confirm)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.h(onConfirm)) 131072 else 65536)
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.h(onDismiss)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.h(onDismissRequest)) 8388608 else 4194304)
        }
        val restartModifier: s_2?
        if (composer.O(dirty and 1, (0x492493 and dirty) != 4793490)) {
            val baseModifier = p_2.a
            // Horizontal inset of 36 around the dialog.
            val dialogModifier = androidx.compose.foundation.layout.b_2.t(baseModifier, 36f, 0f, 2)
            // This is true only when bits 22–24 equal 8388608, which the onDismissRequest check
            // gives when h returns true. showPermissionDialog passes 0xd80000, which sets both
            // bits 22 and 23, so from there the lambda is made only when the slot holds l_2.a.
            val requestChanged = (dirty and 0x1c00000) == 8388608
            var dismissRequest = composer.L()
            if (requestChanged || dismissRequest === l_2.a) {
                dismissRequest = { onDismissRequest() }
                composer.i0(dismissRequest)
            }
            @Suppress("UNCHECKED_CAST")
            val dismissRequestAction = dismissRequest as () -> Unit
            val confirmButton = h_2.e(-1447117494, ButtonContents(8, onConfirm), composer)
            val dismissButton = h_2.e(-1108829944, ButtonContents(9, onDismiss), composer)
            val titleContent = h_2.e(-770542394, TextContents(titleRes, 1), composer)
            val textContent = h_2.e(-601398619, TextContents(messageRes, 2), composer)
            restartModifier = baseModifier
            c4_2.a(
                dismissRequestAction,
                confirmButton,
                dialogModifier,
                dismissButton,
                titleContent,
                textContent,
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composer,
                1772592
            )
        } else {
            composer.R()
            restartModifier = modifier
        }
        // When s() returns a scope, its d gets a restart object built with the original changed
        // rather than dirty. It also gets p_2.a as the modifier after the body runs, or the passed
        // modifier otherwise.
        val scope = composer.s()
        if (scope != null) {
            scope.d = CloseConfirmDialogRestart(
                restartModifier,
                titleRes,
                messageRes,
                onConfirm,
                onDismiss,
                onDismissRequest,
                changed
            )
        }
    }

    @JvmStatic
    fun showPermissionDialog(
        permissionDialogData: PermissionDialogData,
        activity: m_2,
        title: String,
        message: String,
        onCloseClick: () -> Unit,
        onOpenSettingsClick: () -> Unit,
        onBackPressed: () -> Unit,
        content: ((androidx.compose.runtime.s_2, Int) -> Any?)?,
        composer: androidx.compose.runtime.s_2,
        changed: Int
    ) {
        composer.Z(565071338)
        // Unlike showCloseConfirmDialog, every argument is checked whatever changed holds, and
        // 0xc00000 always marks the content group without a check.
        val dirty = changed or (if (composer.f(permissionDialogData)) 4 else 2) or
            (if (composer.f(activity)) 32 else 16) or
            (if (composer.f(title)) 256 else 128) or
            (if (composer.f(message)) 2048 else 1024) or
            (if (composer.h(onCloseClick)) 16384 else 8192) or
            (if (composer.h(onOpenSettingsClick)) 131072 else 65536) or
            (if (composer.h(onBackPressed)) 1048576 else 524288) or
            0xc00000
        val resolvedContent: ((androidx.compose.runtime.s_2, Int) -> Any?)?
        if (composer.O(dirty and 1, (0x492493 and dirty) != 4793490)) {
            // In this branch the content parameter is not used, and the restart object gets
            // defaultContent; the skip branch passes content on.
            resolvedContent = defaultContent
            defaultContent.invoke(composer, 6)
            var rememberedState = composer.L()
            val empty = l_2.a
            if (rememberedState === empty) {
                rememberedState = androidx.compose.runtime.b_2.v(false)
                composer.i0(rememberedState)
            }
            @Suppress("UNCHECKED_CAST")
            val closeConfirmShown = rememberedState as b1_2<Boolean>
            // When the host is PermissionHosts.withoutCloseConfirm, the close dialog is never
            // added, whatever closeConfirmShown holds.
            val skipCloseConfirm = activity == PermissionHosts.withoutCloseConfirm

            // Box holding the back handler, the permission content and the close confirmation.
            val boxPolicy = n_2.d(n2.c_2.a, false)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = n2.a_2.c(composer, p_2.a)
            val nodeFactory = i_2.b
            composer.b0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.b_2.z(composer, boxPolicy, i_2.f)
            androidx.compose.runtime.b_2.z(composer, localMap, i_2.e)
            val setKeyHash = i_2.i
            if (composer.S || composer.L() != keyHash) {
                NodeOutlines.setKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, materializedModifier, i_2.c)

            // This is true when bits 19–21 equal 1048576, that is when the onBackPressed check
            // returned true and changed adds neither 0x80000 nor 0x200000. In that case the back
            // action is rebuilt even if one is stored.
            val backChanged = (dirty and 0x380000) == 1048576
            var backAction = composer.L()
            if (backChanged || backAction === empty) {
                backAction = BackPressActions(onBackPressed, closeConfirmShown, 3)
                composer.i0(backAction)
            }
            @Suppress("UNCHECKED_CAST")
            mz.d_2.a(true, backAction as () -> Unit, composer, 6, 0)
            val settingsText = mz.l_2.T(R.string.open_settings, composer)
            var requestClose = composer.L()
            // It is made once when the slot holds l_2.a and never rebuilt, since it captures only
            // the remembered state.
            if (requestClose === empty) {
                requestClose = x_2(closeConfirmShown, 22)
                composer.i0(requestClose)
            }
            // Shifting by three moves title's bits 7–9 to 4–6, message's bits 10–12 to 7–9 and
            // onOpenSettingsClick's bits 16–18 to 13–15. For example, a title check of 256 becomes
            // 32. 0x30000 is added unconditionally.
            val shifted = dirty shr 3
            @Suppress("UNCHECKED_CAST")
            PermissionContent.show(
                null,
                title,
                message,
                settingsText,
                onOpenSettingsClick,
                requestClose as () -> Unit,
                null,
                composer,
                (shifted and 0x380) or ((shifted and 0x70) or 0x30000) or (shifted and 0xe000)
            )
            // The confirm dialog's title and message come from permissionDialogData, not from the
            // title and message strings shown above.
            if (closeConfirmShown.value && !skipCloseConfirm) {
                composer.X(421596732)
                val titleRes = permissionDialogData.titleRes
                val messageRes = permissionDialogData.messageRes
                var dismissAction = composer.L()
                if (dismissAction === empty) {
                    dismissAction = x_2(closeConfirmShown, 23)
                    composer.i0(dismissAction)
                }
                var dismissRequestAction = composer.L()
                if (dismissRequestAction === empty) {
                    dismissRequestAction = x_2(closeConfirmShown, 24)
                    composer.i0(dismissRequestAction)
                }
                // 0xd80000 sets the onDismiss and onDismissRequest groups, so those two are not
                // checked there. dirty shl 3 masked with 0x70000 moves onCloseClick's bits 13–15
                // into the onConfirm group at 16–18, so 16384 becomes 131072.
                @Suppress("UNCHECKED_CAST")
                showCloseConfirmDialog(
                    null,
                    titleRes,
                    messageRes,
                    onCloseClick,
                    dismissAction as () -> Unit,
                    dismissRequestAction as () -> Unit,
                    composer,
                    (0x70000 and (dirty shl 3)) or 0xd80000
                )
            } else {
                composer.X(419831282)
            }
            composer.q(false)
            composer.q(true)
        } else {
            composer.R()
            resolvedContent = content
        }
        // As in showCloseConfirmDialog, the restart object gets the original changed, plus the
        // resolvedContent chosen by the branch taken.
        val scope = composer.s()
        if (scope != null) {
            scope.d = PermissionScreenRestart(
                permissionDialogData,
                activity,
                title,
                message,
                onCloseClick,
                onOpenSettingsClick,
                onBackPressed,
                resolvedContent,
                changed
            )
        }
    }
}
