/*
 * Packs many unrelated deferred actions into one function object: each instance pairs an untyped
 * target with an integer tag, and invoke casts the target to the type that tag expects and runs
 * that tag's action. The actions range from computing a date-picker value and wiring overscroll
 * state from a composition local to toggling a scanner torch, building a SQLite open helper and
 * saving section state to a bundle. The caller must pair each tag with a target of the matching
 * type, or the cast throws ClassCastException. Branches run only for their side effects return
 * Unit; the others return their computed value as Any?.
 */
package app.dispatch

import android.app.PendingIntent
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf

import binding.BindingInflater
import com.talsarex.main.payment.PaymentActivity
import com.talsarex.scanner.ui.TextCodeScannerActivity
import com.pictime.nocibe.R
import compose.ComposableLambdaHolder
import databinding.ActivityPaymentBinding
import geofence.GeofenceHandler
import gestures.DataNode
import gestures.WrapContentLayoutManager
import inject.InstanceProvider
import layout.LayoutValue
import layout.OffsetContent
import logging.IotMessageLoggerFactory
import node.CompositionLocalReader
import savedstate.ImmuTableColumnView
import savedstate.StateHandleProperty
import scan.IdleEvent
import scan.ScanStateMachine
import scanner.ScannerCameraState
import scanui.ScannerContent
import scanui.ScannerUseCase
import sqlite.DatabaseOpener
import state.StateSource
import state.StateValues
import tasks.JobHolder
import toggle.DrawableHeader
import toolbar.ActivityToolbarModel
import tracking.TrackingEvent
import unit.ValueSource
import viewmodel.ScopedViewModel

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException

/**
 * Both fields are fixed at construction. Any tag not matched by an explicit branch falls to the
 * else branch, which expects an ImmuTableColumnView.
 */
public class DispatchThunk(
  private val target: Any?,
  private val tag: Int,
) : () -> Any? {
  public override operator fun invoke(): Any? = when (tag) {
    0 -> {
      val materialDatePickerFragment = target as MaterialDatePickerFragment
      val selectedDate = materialDatePickerFragment.selectedDate
      var result: Float? = null
      // A Float is produced only when the selected date's j() is strictly greater than minDate's;
      // an equal or earlier date returns null. For example, j() of 500 and timeInMillisInThePast
      // of 100 give 600f.
      if (selectedDate.j() > materialDatePickerFragment.minDate.j()) {
        materialDatePickerFragment.config.value
        val value = selectedDate.j()
        result = (materialDatePickerFragment.timeInMillisInThePast + value).toFloat()
      }
      result
    }
    1 -> {
      val androidEdgeEffectOverscrollEffect = target as OverscrollModifierNode
      // The factory comes from the node's composition locals. A null factory clears the overscroll
      // state instead of building one.
      val factory = CompositionLocalReader.currentValueOf(
        androidEdgeEffectOverscrollEffect,
        OverscrollLocals.factory
      ) as AndroidEdgeEffectOverscrollFactory?
      androidEdgeEffectOverscrollEffect.overscrollFactory = factory
      // Each invocation builds a fresh StretchOverscrollState from the factory's four values, so
      // the node's previous state is replaced rather than updated.
      androidEdgeEffectOverscrollEffect.overscrollState = if (factory != null) {
        StretchOverscrollState(
          factory.context,
          factory.density,
          factory.color,
          factory.overscrollConfig,
        )
      } else {
        null
      }
      Unit
    }
    2 -> {
      val paymentActivity = target as PaymentActivity
      val layoutInflater = paymentActivity.layoutInflater
      // The binding is inflated with a null parent, so it is not attached to any view here.
      BindingInflater.inflate(R.layout.activity_payment, layoutInflater, null) as ActivityPaymentBinding
    }
    3 -> {
      val textCodeScannerActivity = target as TextCodeScannerActivity
      textCodeScannerActivity.finish()
      Unit
    }
    4 -> {
      val recomposer = target as androidx.compose.runtime.b2_2
      // The continuation is taken and the shutdown state is checked under the lock b, so both see
      // the same state. The resume happens after the lock is released.
      val nextFrameContinuation = synchronized(recomposer.b) {
        val continuation = recomposer.w()
        // Any state ordered at or below ShuttingDown cancels the awaiter, and the cancellation
        // carries d as its cause.
        if (recomposer.t.value <= androidx.compose.runtime.x1.ShuttingDown) {
          throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
            .apply { initCause(recomposer.d) }
        }
        continuation
      }
      // A null continuation means no frame is being awaited, so nothing is resumed.
      nextFrameContinuation?.resumeWith(Unit)
      Unit
    }
    5 -> {
      (target as androidx.lifecycle.g_2).m = null
      Unit
    }
    6 -> androidx.lifecycle.z0_2.i(target as androidx.lifecycle.ViewModelStoreOwner)
    7 -> {
      val factory = target as androidx.sqlite.db.framework.g_2
      val fileName = factory.e
      // The no-backup directory is used only when a file name exists and flag g is set. Otherwise
      // e is passed through unchanged, including when it is null.
      val openHelper: SQLiteOpenHelper = if (fileName != null && factory.g) {
        val noBackupFile: File = factory.a.noBackupFilesDir
        val databaseFile = File(noBackupFile, fileName)
        androidx.sqlite.db.framework.f_2(
          factory.a,
          databaseFile.absolutePath,
          ReferenceHolder(5),
          factory.f,
          factory.h
        )
      } else {
        androidx.sqlite.db.framework.f_2(
          factory.a,
          factory.e,
          ReferenceHolder(5),
          factory.f,
          factory.h
        )
      }
      // The write-ahead logging flag j is applied after the helper is constructed and before it is
      // returned.
      openHelper.setWriteAheadLoggingEnabled(factory.j)
      openHelper
    }
    8 -> StateValues.resolve((target as StateSource).snapshot())
    9 -> (target as DataNode).data
    10 -> {
      (target as ScanStateMachine).dispatch(IdleEvent.instance)
      Unit
    }
    11 -> {
      val cameraState = target as ScannerCameraState
      // The state flips before the torch is driven from the old value. If the torch was off it is
      // switched on, and if it was on it is switched off. With no camera, only the state flips.
      val isTorchOn = cameraState.isTorchOn.value as Boolean
      cameraState.isTorchOn.value = !isTorchOn
      val camera = cameraState.camera
      if (camera != null) {
        if (!isTorchOn) {
          camera.barcodeView.setTorch(true)
        } else {
          camera.barcodeView.setTorch(false)
        }
      }
      Unit
    }
    12 -> {
      val scannerUseCase = target as ScannerUseCase
      val isVisible = androidx.compose.runtime.b_2.v(true)
      val controller = scannerUseCase.controller
      val camera = controller.cameraState.camera
      if (camera != null) {
        camera.barcodeView.g()
      }
      // The controller is deactivated whether or not a camera exists. The new content then
      // receives a visibility state that starts as true.
      controller.active = false
      val view = scannerUseCase.composeView.value as ComposeView
      view.setContent(ComposableLambdaHolder(ScannerContent(scannerUseCase, isVisible), 1780453132, true))
      scannerUseCase.tracker.track(TrackingEvent("Scanner Enter SKU", ""))
      Unit
    }
    13 -> {
      val activityToolbarModel = target as ActivityToolbarModel
      val translation = activityToolbarModel.translation
      // The height is measured only for a specified, non-empty size. An Unspecified size or zero
      // area returns null.
      if ((translation.value as Size) != Size.Unspecified && !(translation.value as Size).isEmpty()) {
        activityToolbarModel.height.measure(translation.value as Size)
      } else {
        null
      }
    }
    14 -> (target as Callable<*>).call()
    15 -> (target as IotMessageLoggerFactory.Builder).build()
    16 -> target
    17 -> target
    // The cast throws if the provider returns anything other than a ComposeView.
    18 -> (target as InstanceProvider<*>).get() as ComposeView
    19 -> {
      (target as JobHolder).job?.cancel(null)
      Unit
    }
    20 -> {
      val drawableHeader = target as DrawableHeader
      // The negated checked value is handed to onToggle. This branch does not change checked
      // itself.
      drawableHeader.onToggle.invoke(!drawableHeader.checked)
      Unit
    }
    // In SQLite, ":memory:" names an in-memory database that has no backing file.
    21 -> (target as DatabaseOpener).open(":memory:")
    22 -> {
      val geofencePendingIntentProvider = (target as GeofenceHandler).pendingIntentProvider
      val intent = Intent("com.zenvoto.sdk.GEOFENCE_ACTION")
      val context = geofencePendingIntentProvider.context
      intent.setPackage(context.packageName)
      // From API 31 (S) every PendingIntent must declare its mutability, so FLAG_MUTABLE is added
      // there. With request code 0 and FLAG_UPDATE_CURRENT, repeated calls with the same action
      // and package return the same PendingIntent.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getBroadcast(context,
          0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)!! else
              PendingIntent.getBroadcast(context, 0, intent,
          PendingIntent.FLAG_UPDATE_CURRENT)!!
    }
    23 -> target
    // The layout manager is wrapped with a starting offset of 0f.
    24 -> OffsetContent(target as WrapContentLayoutManager, 0f)
    25 -> (target as LayoutValue).current()
    26 -> (target as ValueSource).currentValue()
    27 -> {
      val scopedViewModel = target as ScopedViewModel
      // An existing scope is reused; only a null scope falls back to z0_2.j.
      scopedViewModel.scope ?: androidx.lifecycle.z0_2.j(scopedViewModel)
    }
    28 -> {
      val stateHandleProperty = target as StateHandleProperty
      val handle = stateHandleProperty.handle
      val holder = stateHandleProperty.holder
        ?: throw IllegalArgumentException("Value should be initialized")
      handle.get(stateHandleProperty, holder)
    }
    else -> {
      val immuTableColumnView = target as ImmuTableColumnView
      val section = bundleOf()
      immuTableColumnView.sectionItem.saveState(section)
      // An empty bundle is returned as null, so a section with no saved state contributes nothing.
      if (!section.isEmpty()) section else null
    }
  }
}
