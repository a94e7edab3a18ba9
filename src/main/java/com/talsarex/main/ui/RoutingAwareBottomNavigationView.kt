/*
 * Builds a bottom navigation view whose constructor reads styled attributes, falling back to the
 * design bottom navigation style, and applies the item translation flag and minimum height from
 * them.
 */
package com.talsarex.main.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.google.android.material.internal.m_2
import com.pictime.nocibe.R
import zq.e_2

class RoutingAwareBottomNavigationView : e_2 {

    var shouldIgnoreItemSelectEvents = false

    /**
     * Applies the bottom navigation attributes and the window insets handling.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributes = m_2.i(
            context,
            attrs,
            tq.a_2.e,
            0,
            R.style.Widget_Design_BottomNavigationView)
        val typedArray = attributes.f as TypedArray
        // Index 2 defaults to true, so horizontal item translation stays enabled when the
        // attribute is absent.
        setItemHorizontalTranslationEnabled(typedArray.getBoolean(2, true))
        // Minimum height changes only when index 0 is set; otherwise the inherited minimum height
        // is kept.
        if (typedArray.hasValue(0)) {
            minimumHeight = typedArray.getDimensionPixelSize(0, 0)
        }
        typedArray.getBoolean(1, true)
        attributes.X()
        m_2.d(this, ou.a_2(16))
    }
}
