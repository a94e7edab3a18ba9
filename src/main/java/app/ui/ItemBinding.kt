package app.ui

import android.view.View

/**
 * The views of one row of the HTTP inspector's transaction list: its root layout.
 */
class ItemBinding(@JvmField val root: View)
