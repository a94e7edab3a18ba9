/*
 * Shows a dialog asking the user to confirm push notifications. Both buttons use a
 * DialogButtonListener built with this fragment and a code of 0 or 1. The user can leave the
 * dialog only through a button. Button colours are set once the dialog is shown.
 */
package com.talsarex.push.ui.pushconfirm

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.pictime.nocibe.R

import dagger.hilt.android.AndroidEntryPoint

import app.lambdas.DialogButtonListener
import app.lambdas.EventViewModel

@AndroidEntryPoint
class PushConfirmationDialogFragment : DialogFragment() {

    /**
     * viewModels() keeps this view model scoped to the fragment, but it is created by the factory
     * below, which comes from the activity.
     */
    internal val viewModel: EventViewModel by viewModels()

    // Hilt's transform would hand the activity's view model factory (the app's component) to the
    // fragment; without it the fragment asks its activity for that factory itself.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Light_Dialog_Alert).run {
            setTitle(R.string.dialog_push_enabled_confirmation_title)
            setMessage(R.string.dialog_push_enabled_confirmation_text)
            // The positive button passes 0 and the negative button passes 1, so one listener type
            // can tell the two buttons apart.
            setPositiveButton(R.string.dialog_permission_allow, DialogButtonListener(this@PushConfirmationDialogFragment, 0))
            setNegativeButton(R.string.dialog_permission_deny, DialogButtonListener(this@PushConfirmationDialogFragment, 1))
            val dialog = create()
            // Turning off cancel on outside touch does not stop the back key. Setting the fragment
            // to non-cancelable stops both.
            dialog.setCanceledOnTouchOutside(false)
            isCancelable = false
            dialog
        }

    override fun onStart() {
        super.onStart()
        // The button views exist only after the dialog is shown, which super.onStart() does.
        // Before that the lookups give null, and the safe calls then skip the colouring.
        dialog?.findViewById<TextView>(android.R.id.button1)?.setTextColor(requireContext().getColor(R.color.black))
        dialog?.findViewById<TextView>(android.R.id.button2)?.setTextColor(requireContext().getColor(R.color.black))
    }
}
