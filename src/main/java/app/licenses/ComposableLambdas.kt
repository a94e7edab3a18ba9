/*
 * Implements one Function2 whose behaviour is chosen by the index given at construction. The
 * bodies fall into four groups: composable bodies taking a Composer and change flags, restart
 * bodies that re-call preview composables, a list item key for inbox messages and two serializer
 * lookups, and saver bodies taking a save scope and a value. NavigationComposables wraps instances
 * in composable lambdas, and Compose then calls invoke with its Composer and flags. Every
 * composable body that draws something follows one rule: it runs unless the low two bits of the
 * flags equal 2 while the composer is skipping. Saver bodies return the fields to save, passing
 * nested values through further savers with the same scope.
 */
package app.licenses

import androidx.compose.runtime.Composer
import app.analysis.LegendComposables
import app.analysis.LegendItem
import app.inbox.model.InboxMessage
import app.inbox.ui2.InboxScreenKt
import app.theme.TextStyles
import app.theme.ThemeComposables
import app.ui.PreviewComposables
import com.pictime.nocibe.R
import kotlinx.serialization.KSerializer

/**
 * Several composable, serializer and saver lambdas sharing one class; [index] selects the body.
 */
class ComposableLambdas(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded; the instance behaves exactly like ComposableLambdas(index).
     */
    constructor(unused: Int, index: Int) : this(index)

    /**
     * Each branch casts first and second to the types it expects, so arguments meant for another
     * index throw ClassCastException; composable branches return Unit, the others return the
     * computed value.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (index) {
            0 -> {
                val composer = first as Composer
                val changed = second as Int
                // Empty content: because the check is negated, the only possible action is
                // skipToGroupEnd when skipping is allowed, e.g. flags 2 with a skipping composer;
                // with flags 3 nothing is emitted at all.
                if (!((changed and 3) != 2 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val composer = first as Composer
                val changed = second as Int
                // Flags 2 with a skipping composer skip; flags 3 (3 and 3 = 3, not 2), or any
                // flags while the composer is not skipping, run the body.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    val fillModifier = androidx.compose.foundation.layout.g1_2.b(n2.p_2.a, 1.0f)
                    ma.e_2.p(
                        fillModifier, null, null, null, false, false, false,
                        ww.m_2.a(0, 11, ThemeComposables.content, composer), null, null, composer,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Restart lambdas of parameterless composables
            2 -> {
                val composer = first as Composer
                second as Int
                // The incoming flags are cast but not forwarded; the callee always receives
                // b_2.C(1) instead, and the same holds for indexes 3 to 6 and 15.
                ma.e_2.r(androidx.compose.runtime.b_2.C(1), composer)
                Unit
            }

            3 -> {
                val composer = first as Composer
                second as Int
                ma.e_2.e(androidx.compose.runtime.b_2.C(1), composer)
                Unit
            }

            4 -> {
                val composer = first as Composer
                second as Int
                InboxScreenKt.InboxScreenPreview(androidx.compose.runtime.b_2.C(1), composer)
                Unit
            }

            5 -> {
                val composer = first as Composer
                second as Int
                InboxScreenKt.InboxEmptyPreview(androidx.compose.runtime.b_2.C(1), composer)
                Unit
            }

            6 -> {
                val composer = first as Composer
                second as Int
                InboxScreenKt.InboxDetailPreview(androidx.compose.runtime.b_2.C(1), composer)
                Unit
            }

            // Item key of an inbox message
            7 -> {
                // The list position is cast but ignored, so the key depends only on the message's
                // hashCode and a message keeps its key wherever it appears in the list.
                first as Int
                val message = second as InboxMessage
                message.hashCode()
            }

            8 -> {
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // The icon is cached in the static field ws.b_2.e; the vector is assembled
                    // only by the first call that finds it null, and later runs reuse it.
                    var icon = ws.b_2.e
                    if (icon == null) {
                        val builder = z2.e_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = u2.m0_2(u2.o_2.b)
                        // Nodes are appended to path.a in call order, both through path methods
                        // and directly via nodes.add, so moving any line changes the shape.
                        val path = ib.c_2(2, false)
                        path.f(19.0f, 13.0f)
                        path.d(-6.0f)
                        path.h(6.0f)
                        path.d(-2.0f)
                        path.h(-6.0f)
                        val nodes = path.a
                        nodes.add(z2.l_2(5.0f))
                        path.h(-2.0f)
                        path.d(6.0f)
                        nodes.add(z2.a0_2(5.0f))
                        path.d(2.0f)
                        path.h(6.0f)
                        path.d(6.0f)
                        path.h(2.0f)
                        path.c()
                        // The node list and fill go into the builder before it is built; storing
                        // the result makes the null check above fail on later runs.
                        z2.e_2.a(builder, nodes, fill)
                        icon = builder.b()
                        ws.b_2.e = icon
                    }
                    // The icon is drawn without a content description.
                    w1.j1_2.b(icon, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            9 -> {
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Same caching scheme as index 8, with the Filled.Delete vector kept in the
                    // static field a_2.b.
                    var icon = com.google.common.util.concurrent.a_2.b
                    if (icon == null) {
                        val builder = z2.e_2("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = u2.m0_2(u2.o_2.b)
                        val path = ib.c_2(2, false)
                        path.f(6.0f, 19.0f)
                        val nodes = path.a
                        nodes.add(z2.s_2(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f))
                        path.d(8.0f)
                        nodes.add(z2.s_2(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f))
                        nodes.add(z2.a0_2(7.0f))
                        nodes.add(z2.l_2(6.0f))
                        path.h(12.0f)
                        path.c()
                        // A second subpath starts here, after path.c() has closed the first one.
                        path.f(19.0f, 4.0f)
                        path.d(-3.5f)
                        nodes.add(z2.u_2(-1.0f, -1.0f))
                        path.d(-5.0f)
                        nodes.add(z2.u_2(-1.0f, 1.0f))
                        nodes.add(z2.l_2(5.0f))
                        path.h(2.0f)
                        path.d(14.0f)
                        nodes.add(z2.a0_2(4.0f))
                        path.c()
                        z2.e_2.a(builder, nodes, fill)
                        icon = builder.b()
                        com.google.common.util.concurrent.a_2.b = icon
                    }
                    w1.j1_2.b(icon, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            10 -> {
                val composer = first as Composer
                val changed = second as Int
                // Same empty body as index 0; indexes 11, 12, 13 and 18 repeat it.
                if (!((changed and 3) != 2 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            11 -> {
                val composer = first as Composer
                val changed = second as Int
                if (!((changed and 3) != 2 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            12 -> {
                val composer = first as Composer
                val changed = second as Int
                if (!((changed and 3) != 2 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            13 -> {
                val composer = first as Composer
                val changed = second as Int
                if (!((changed and 3) != 2 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            14 -> {
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // The fixed English text is passed literally, unlike index 22, which reads its
                    // text from string resources.
                    w1.i4_2.b(
                        "URL or IP address including port", null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            15 -> {
                val composer = first as Composer
                second as Int
                PreviewComposables.ScreenPreview(androidx.compose.runtime.b_2.C(1), composer)
                Unit
            }

            16 -> {
                val clazz = first as fy.c_2
                val types = second as List<*>
                // The !! throws NullPointerException when no serializer list comes back for the
                // type arguments.
                val serializers = eq.a_2.S(kotlinx.serialization.modules.a_2.a, types, true)!!
                // Uses the type argument at position 0, while index 17 uses position 1.
                eq.a_2.H(clazz, serializers, uy.f_2(types, 0))
            }

            17 -> {
                val clazz = first as fy.c_2
                val types = second as List<*>
                val serializers = eq.a_2.S(kotlinx.serialization.modules.a_2.a, types, true)!!
                val serializer: KSerializer<*>? = eq.a_2.H(clazz, serializers, uy.f_2(types, 1))
                // A null lookup is returned as null; only a found serializer is wrapped by
                // tk.a_2.A.
                if (serializer != null) tk.a_2.A(serializer) else null
            }

            18 -> {
                val composer = first as Composer
                val changed = second as Int
                if (!((changed and 3) != 2 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            19 -> {
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Both the camera drawable and its screen-reader label are resolved through
                    // the composer from resources.
                    val painter = mz.d_2.A(R.drawable.ic_camera, 0, composer)
                    val description = mz.l_2.T(R.string.a11y_beauty_mirror_take_picture_button_screenreader, composer)
                    a2.p1_2.a(
                        painter, description, androidx.compose.foundation.layout.g1_2.b(n2.p_2.a, 0.6f),
                        u2.o_2.e, composer, 3456, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Legend column of the image analysis
            20 -> {
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // The list is rebuilt on each run of the body; each entry pairs a string
                    // resource with a colour resource.
                    val legendItems = listOf(
                        LegendItem(R.string.image_analysis_legend_oily, R.color.image_analysis_legend_oily),
                        LegendItem(R.string.image_analysis_legend_dry, R.color.image_analysis_legend_dry)
                    )
                    val background = androidx.compose.foundation.a_2.a(n2.p_2.a, u2.o_2.h, u2.g0_2.a)
                    val measurePolicy = androidx.compose.foundation.layout.w_2.a(
                        androidx.compose.foundation.layout.h_2.c, n2.c_2.p, composer, 0
                    )
                    // The hash of the current composite key is stored in the node further down.
                    val keyHash = androidx.compose.runtime.b_2.s(composer).hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = n2.a_2.c(composer, background)
                    val nodeFactory = l3.i_2.b
                    // A new node is created only while inserting, otherwise the existing one is
                    // reused; endNode at the end of the branch closes it, so the two calls must
                    // stay paired.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, the composition locals and later the materialized
                    // modifier are written into the node through the l3.i_2 updaters.
                    androidx.compose.runtime.b_2.z(composer, measurePolicy, l3.i_2.f)
                    androidx.compose.runtime.b_2.z(composer, locals, l3.i_2.e)
                    val setKeyHash = l3.i_2.i
                    // The key hash is written only on insertion or when the remembered value
                    // differs, so recompositions with an unchanged key skip the write.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        q9.a_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.b_2.z(composer, materialized, l3.i_2.c)
                    composer.startReplaceGroup(-390361262)
                    // With the two entries, position 0 is below lastIndex 1 and gets the extra 8f
                    // layout element after its row; position 1 gets nothing after it.
                    legendItems.forEachIndexed { position, item ->
                        LegendComposables.LegendRow(item, composer, 0)
                        if (position < legendItems.lastIndex) {
                            composer.startReplaceGroup(860067519)
                            androidx.compose.foundation.layout.b_2.e(
                                composer, androidx.compose.foundation.layout.g1_2.d(n2.p_2.a, 8f)
                            )
                        } else {
                            // The last row opens a different, empty group, so each branch has its
                            // own key, and the endReplaceGroup below closes whichever group was
                            // opened.
                            composer.startReplaceGroup(858064175)
                        }
                        composer.endReplaceGroup()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            21 -> {
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Draws the ic_forward drawable, labelled Drop Down Arrow and tinted with the
                    // black colour resource.
                    w1.j1_2.b(
                        rc.a_2.P(R.drawable.ic_forward, 6, composer),
                        "Drop Down Arrow",
                        ma.e_2.E(R.color.black, composer),
                        composer,
                        48,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            22 -> {
                val composer = first as Composer
                val changed = second as Int
                if (((changed and 3) != 2 || !composer.skipping)) {
                    // Only the first size argument is non-zero, so the text gets 8f on one side
                    // only.
                    val paddingModifier = androidx.compose.foundation.layout.b_2.v(n2.p_2.a, 8f, 0.0f, 0.0f, 0.0f, 14)
                    w1.i4_2.b(
                        mz.l_2.T(R.string.activate_voice_navigation, composer), paddingModifier, u2.o_2.e, 0L, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.labelMedium, composer, 384, 0, 65528
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            // Savers
            23 -> {
                val scope = first as l2.b_2
                val text = second as w3.g_2
                // Saves text.e as is and text.a through the w3.c0_2.a saver, combined by ws.b_2.g.
                ws.b_2.g(text.e, w3.c0_2.a(text.a, w3.c0_2.a, scope))
            }

            24 -> {
                // Only field a is saved; the scope is cast but unused.
                first as l2.b_2
                (second as h4.l_2).a
            }

            25 -> {
                first as l2.b_2
                val transform = second as h4.p_2
                // Both transform fields are saved directly, without nested savers.
                ws.b_2.g(transform.a, transform.b)
            }

            26 -> {
                val scope = first as l2.b_2
                val indent = second as h4.q_2
                // Both indent values are wrapped by j4.o_2 and saved with the same saver and
                // scope.
                val textUnitSaver = w3.c0_2.q
                ws.b_2.g(
                    w3.c0_2.a(j4.o_2(indent.a), textUnitSaver, scope),
                    w3.c0_2.a(j4.o_2(indent.b), textUnitSaver, scope)
                )
            }

            27 -> {
                first as l2.b_2
                (second as a4.t_2).a
            }

            28 -> {
                val scope = first as l2.b_2
                val value = second as w3.l_2
                // value.a is saved as is and value.b through the w3.c0_2.i saver.
                ws.b_2.g(value.a, w3.c0_2.a(value.b, w3.c0_2.i, scope))
            }

            else -> {
                // Any index not matched above, including negatives and values over 28, ends here,
                // so such an instance expects an h4.a_2 and throws ClassCastException otherwise.
                first as l2.b_2
                (second as h4.a_2).a
            }
        }
    }
}
