/*
 * Each instance is a two-argument function whose behaviour is fixed by kind. Kinds 0, 2 and 3 are
 * outer content lambdas that pass an inner SelectColorLambda of kind 4, 6 and 5 to r1_2.a. Kind 4
 * builds the category panel, kind 5 the before/after buttons, and every other kind, including 6,
 * the slider. Kind 1 is the category-click handler that kind 4 hands to CategoryAndColorPanel. The
 * content kinds take an s_2 as p1 and an Int as p2, and call p1.R() when p1.O returns false.
 */
package app.makeup.ui

import app.ui.compose.r1_2
import androidx.compose.runtime.s_2
import app.welrotia.BeforeAfterComposables
import app.welrotia.BeforeAfterUiState
import app.camera.ui.ComposeLambda
import com.talsarex.seldaro.model.ColorItem
import com.talsarex.seldaro.model.MakeUpCategoryListItem
import com.talsarex.seldaro.ui.bm_colors.SelectColorFragment
import d3.c_2
import app.ui.common.t1_2

// Composable content and callbacks of the color selection screen, chosen by kind.
class SelectColorLambda(private val fragment: SelectColorFragment, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
      when (kind) {
        0 -> {
          val p1 = p1 as s_2
          val p2 = p2 as Int
          // p1.O gets p2 and 1, plus whether the low two bits of p2 differ from 2; for example, p2
          // = 2 gives 0 and false, and p2 = 3 gives 1 and true.
          if (p1.O(p2 and 1, p2 and 3 != 2)) {
              let {
                // The constant -1269738489 goes with the kind 4 inner lambda, and the trailing
                // 3072 and 7 are the same in kinds 2 and 3, which differ only in their constant
                // and inner kind.
                r1_2.a(
                null,
                null,
                null,
                j2.h_2.e(-1269738489,SelectColorLambda(fragment,4),p1),p1,3072,7
                )
              }
            } else {
              p1.R()
            }

          return Unit
        }

        1 -> {
          // Kind 1 ignores its Int argument and uses only the category.
          p1 as kotlin.Int
          val category = p2 as MakeUpCategoryListItem
          // Selected products are cleared before selectCategory is called with the new category's
          // id.
          fragment.productViewModel.selectedProducts.clear()
          fragment.productViewModel.selectCategory(category.id)
          // The slider is enabled only when the clicked category already has an applied color
          // item; selectColor then gets that category's stored index, or 0 if none is stored, and
          // the selectedCategory read after selectCategory ran.
          val colorItem = (fragment.productViewModel.categoryRepository.a.value as DiscoverProductsUiState).appliedCategories[category]
          if (colorItem == null) {
                fragment.colorViewModel.setSliderEnabled(false)
              } else {
                fragment.colorViewModel.setSliderEnabled(true)
                fragment.selectColor(fragment.selectedColors[category] ?: 0, colorItem, (fragment.productViewModel.categoryRepository.a.value as DiscoverProductsUiState).selectedCategory)
              }

          return Unit
        }

        2 -> {
          val p1 = p1 as s_2
          val p2 = p2 as Int
          if (p1.O(p2 and 1, p2 and 3 != 2)) {
              let {
                r1_2.a(
                null,
                null,
                null,
                j2.h_2.e(881698750,SelectColorLambda(fragment,6),p1),p1,3072,7
                )
              }
            } else {
              p1.R()
            }

          return Unit
        }

        3 -> {
          val p1 = p1 as s_2
          val p2 = p2 as Int
          if (p1.O(p2 and 1, p2 and 3 != 2)) {
              let {
                r1_2.a(
                null,
                null,
                null,
                j2.h_2.e(1604989183,SelectColorLambda(fragment,5),p1),p1,3072,7
                )
              }
            } else {
              p1.R()
            }

          return Unit
        }

        4 -> {
          val p1 = p1 as s_2
          val p2 = p2 as Int
          if (p1.O(p2 and 1, p2 and 3 != 2)) {
              val context = fragment.productViewModel.categoryRepository
              // The state is read through t1_2.t each time this body runs, and its current value
              // is cast to DiscoverProductsUiState for the panel.
              val lifecycle = t1_2.t(context, p1)
              val index = lifecycle.value as DiscoverProductsUiState
              // Callbacks are remembered and only recreated when their inputs change.
              val changed = p1.h(fragment)
              var it = p1.L()
              if (changed || it === androidx.compose.runtime.l_2.a) {
                   var it1 = SelectColorLambda(fragment,1)
               p1.i0(it1)
               it = it1
             }

              // Unlike the other three checks, this one also passes the state holder to p1.f,
              // because ComposeLambda of kind 4 captures that holder.
              val changed1 = p1.h(fragment) or p1.f(lifecycle)
              var it1 = p1.L()
              if (changed1 || it1 === androidx.compose.runtime.l_2.a) {
                   var it2 = ComposeLambda(fragment,4,lifecycle)
               p1.i0(it2)
               it1 = it2
             }

              val changed2 = p1.h(fragment)
              var it2 = p1.L()
              if (changed2 || it2 === androidx.compose.runtime.l_2.a) {
                   var it3 = SelectColorCallback(fragment,0)
               p1.i0(it3)
               it2 = it3
             }

              val changed3 = p1.h(fragment)
              var it3 = p1.L()
              if (changed3 || it3 === androidx.compose.runtime.l_2.a) {
                   var it4 = SelectColorCallback(fragment,1)
               p1.i0(it4)
               it3 = it4
             }

              // The panel gets four callbacks: kind 1 of this class for category clicks,
              // ComposeLambda for color clicks, SelectColorCallback kind 0 for removing a category
              // and kind 1 for the color index.
              CategoryAndColorPanel(index,null,it as (Int, MakeUpCategoryListItem) -> Unit,it1 as (Int, ColorItem) -> Unit,it2 as (MakeUpCategoryListItem) -> Unit,it3 as (Int) -> Unit,fragment.colorViewModel,p1,0)
            } else {
              p1.R()
            }

          return Unit
        }

        5 -> {
          val p1 = p1 as s_2
          val p2 = p2 as Int
          if (p1.O(p2 and 1, p2 and 3 != 2)) {
              // FragmentActions of kinds 0 and 1 become the two button actions, and button
              // visibility comes from the current BeforeAfterUiState in intensityState.
              val context = fragment.colorViewModel.intensityState
              val lifecycle = t1_2.t(context, p1)
              val changed = p1.h(fragment)
              var it = p1.L()
              if (changed || it === androidx.compose.runtime.l_2.a) {
                   var it1 = FragmentActions(fragment,0)
               p1.i0(it1)
               it = it1
             }

              val changed1 = p1.h(fragment)
              var it1 = p1.L()
              if (changed1 || it1 === androidx.compose.runtime.l_2.a) {
                   var it2 = FragmentActions(fragment,1)
               p1.i0(it2)
               it1 = it2
             }

              BeforeAfterComposables.showButtons(it as Function0<Unit>,it1 as Function0<Unit>,(lifecycle.value as BeforeAfterUiState).isVisible,p1,0)
            } else {
              p1.R()
            }

          return Unit
        }

        else -> {
          // This branch runs for kind 6, which kind 2 creates, and passes sliderStateFlow and a
          // FragmentActions of kind 2 to c_2.e.
          val p1 = p1 as s_2
          val p2 = p2 as Int
          if (p1.O(p2 and 1, p2 and 3 != 2)) {
              val context = fragment.colorViewModel.sliderStateFlow
              val lifecycle = t1_2.t(context, p1)
              val changed = p1.h(fragment)
              var it = p1.L()
              if (changed || it === androidx.compose.runtime.l_2.a) {
                   var it1 = FragmentActions(fragment,2)
               p1.i0(it1)
               it = it1
             }

              c_2.e(lifecycle,it as Function0<Unit>,p1,0)
            } else {
              p1.R()
            }

          return Unit
        }
      }
  }
}
