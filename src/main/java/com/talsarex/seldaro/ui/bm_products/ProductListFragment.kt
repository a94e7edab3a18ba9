/*
 * Renders ProductListLayout in a ComposeView built in code, with no XML layout or binding, and
 * passes it the fragment-scoped ProductListViewModel.
 */
package com.talsarex.seldaro.ui.bm_products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.productlist.ProductListViewModel

@AndroidEntryPoint
class ProductListFragment : Fragment() {
    /**
     * Scoped to this fragment, so it outlives each ComposeView that onCreateView builds.
     */
    private val productsViewModel: ProductListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            ProductListLayout(productsViewModel)
        }
    }

    companion object
}
