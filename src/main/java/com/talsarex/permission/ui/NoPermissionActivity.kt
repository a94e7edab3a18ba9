/*
 * Shows a dialog about a missing permission for one feature. onCreate needs the "feature" and
 * "permission" string extras: a missing extra throws IllegalStateException and an unknown value
 * throws IllegalArgumentException. It turns them into a PermissionType and a PermissionFeature,
 * then builds title and body strings for the permission and title and body resource ids for the
 * close dialog. All of these go to PermissionDialogContent together with an onClose launcher. The
 * activity finishes when the activity started through that launcher returns.
 */
package com.talsarex.permission.ui

import android.Manifest
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import com.pictime.nocibe.R
import androidx.appcompat.app.AppCompatActivity as AppActivity
import app.ui.dialog.NoPermissionActivityInjector
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import permissions.PermissionFeature
import permissions.PermissionType
import usecase.CloseDialogDescriptionUseCase
import usecase.DialogTextRes
import app.permission.ResourcesHolder as PermissionDescriptionUseCase
import app.permission.PermissionStrings

@AndroidEntryPoint
class NoPermissionActivity : AppActivity() {

  /**
   * This lateinit field and the next one are read further down in onCreate, so the entry-point
   * injection must run first, or access throws UninitializedPropertyAccessException.
   */
  @Inject
  lateinit var getPermissionDescriptionUseCase: PermissionDescriptionUseCase

  @Inject
  lateinit var getCloseDialogDescriptionUseCase: CloseDialogDescriptionUseCase

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection hook: the component sets both description use cases.
    EntryPointAccessors.fromApplication(this, NoPermissionActivityInjector::class.java).injectNoPermissionActivity(this)
    super.onCreate(savedInstanceState)

    val featureParam = intent?.extras?.getString("feature")
      ?: throw IllegalStateException("Feature cannot be null")

    val permissionParam = intent?.extras?.getString("permission")
      ?: throw IllegalStateException("Permission cannot be null")

    // Only CAMERA and POST_NOTIFICATIONS map to a PermissionType, and any other permission string
    // ends onCreate here.
    val permission = when(permissionParam) {
      Manifest.permission.CAMERA -> PermissionType.CAMERA
      Manifest.permission.POST_NOTIFICATIONS -> PermissionType.POST_NOTIFICATIONS
      else -> throw IllegalArgumentException("Unknown permission: $permissionParam")
    }

    // Keys must match exactly. For example, "skin_analysis" gives SKIN_ANALYSIS, while
    // "Skin_Analysis" throws.
    val feature = when(featureParam) {
      "beauty_mirror" -> PermissionFeature.BEAUTY_MIRROR
      "skin_analysis" -> PermissionFeature.SKIN_ANALYSIS
      "text_code_scanner" -> PermissionFeature.TEXT_CODE_SCANNER
      "push_notifications" -> PermissionFeature.PUSH_NOTIFICATIONS
      else -> throw IllegalArgumentException("Unknown feature: $featureParam")
    }
    // Inside with, getString resolves against resourcesDelegate, and the title comes before the
    // body in each PermissionStrings.
    val descUs = with(getPermissionDescriptionUseCase.resourcesDelegate) {
      when(permissionParam) {
        Manifest.permission.POST_NOTIFICATIONS -> PermissionStrings(
          getString(R.string.push_permission_title),
          getString(R.string.push_permission_body),
        )

        Manifest.permission.READ_EXTERNAL_STORAGE -> PermissionStrings(
          getString(R.string.storage_permission_title),
          getString(R.string.storage_permission_body),
        )

        Manifest.permission.CAMERA -> PermissionStrings(
          getString(R.string.no_camera_permission_title),
          getString(R.string.no_camera_permission_body),
        )

        else -> throw IllegalArgumentException("Unsupported permission mapping request")
      }
    }

    // The close dialog texts depend only on the feature
    val dialogTextRes = with(getCloseDialogDescriptionUseCase) {
      // This when has no else branch, so every PermissionFeature value needs a branch here, or the
      // code stops compiling.
      when(feature) {
        PermissionFeature.BEAUTY_MIRROR -> DialogTextRes(
          titleRes = R.string.beauty_mirror_exit,
          bodyRes = R.string.beauty_mirror_body,
        )
        PermissionFeature.SKIN_ANALYSIS -> DialogTextRes(
          titleRes = R.string.skin_analysis_title,
          bodyRes = R.string.skin_analysis_body,
        )
        PermissionFeature.TEXT_CODE_SCANNER -> DialogTextRes(
          titleRes = R.string.text_code_scanner_title,
          bodyRes = R.string.text_code_scanner_body,
        )

        // Resource id 0 is Resources.ID_NULL, so this feature has no close-dialog text resources.
        PermissionFeature.PUSH_NOTIFICATIONS -> DialogTextRes(
          titleRes = 0,
          bodyRes = 0,
        )
      }
    }
    // The callback ignores the result code, so any return from the launched activity closes this
    // one. Registration must happen during creation, before the activity is started.
    val onClose = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
      finish()
    }

    setContent {
      PermissionDialogContent(
        descUs = descUs,
        context = this,
        dialogTextRes = dialogTextRes,
        permission = permission,
        onClose = onClose
      )
    }
  }

  companion object
}
