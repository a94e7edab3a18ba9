/*
 * Creates view models in one of three ways chosen by mode, and casts source to a different type in
 * each. Mode 0 looks up the requested class name in a provider map built from a fresh component,
 * or builds the model through an assisted factory and a creation callback from extras. It then
 * attaches a closeable to the new view model. Mode 1 casts source to Context and builds the result
 * from a component reached through it, together with the extras. Any other mode treats source as
 * an array of initializers and runs the one whose class matches.
 */
package app.viewmodel.factory

import android.content.Context
import java.io.Closeable

class ViewModelFactory(
    @JvmField val source: Any,
    @JvmField val mode: Int,
) : androidx.lifecycle.k1_2 {

    /**
     * This constructor fixes mode at 2, which selects the initializer-array branch.
     */
    constructor(initializers: Array<out n6.d_2>) : this(initializers, 2)

    @Suppress("UNCHECKED_CAST")
    override fun <VM : androidx.lifecycle.i1_2> b(modelClass: Class<VM>, extras: n6.c_2): VM {
        return when (mode) {
            0 -> {
                val retainedLifecycle = dx.i_2()
                val entryPointClass = dx.f_2::class.java
                val componentHolder = source as t1.h_2
                val savedStateHandle = androidx.lifecycle.z0_2.d(extras)
                // The component is built from source's e and f fields plus a value derived from
                // extras, so each call to b gets a new one.
                val viewModelComponent = sg.h_2(
                    componentHolder.e as sg.g_2,
                    componentHolder.f as sg.d_2,
                    savedStateHandle,
                )
                val factoriesEntryPoint = rc.a_2.B(entryPointClass, viewModelComponent) as sg.h_2
                // 22 is passed as the expected size and equals the 22 entries put below, so adding
                // or removing an entry means changing both.
                com.google.common.collect.q_2.b(22, "expectedSize")
                val mapBuilder = androidx.compose.foundation.lazy.layout.u0_2(22)
                ve.n_2.d
                // Keys are class names and are matched against modelClass.name at the lookup
                // below. A key that differs from the real name leaves that class without a
                // provider.
                mapBuilder.p("ve.k", factoriesEntryPoint.d)
                mapBuilder.p("com.talsarex.main.ui.settings.f0", factoriesEntryPoint.g)
                mapBuilder.p("qf.g", factoriesEntryPoint.l)
                mapBuilder.p("qh.q", factoriesEntryPoint.m)
                mapBuilder.p("bj.n", factoriesEntryPoint.o)
                mapBuilder.p("rg.d", factoriesEntryPoint.u)
                mapBuilder.p("oh.o", factoriesEntryPoint.v)
                mapBuilder.p("jh.k", factoriesEntryPoint.y)
                mapBuilder.p("yi.e", factoriesEntryPoint.A)
                mapBuilder.p("ye.m", factoriesEntryPoint.B)
                mapBuilder.p("aj.c", factoriesEntryPoint.F)
                mapBuilder.p("ye.z", factoriesEntryPoint.G)
                mapBuilder.p("si.d", factoriesEntryPoint.H)
                mapBuilder.p("we.b0", factoriesEntryPoint.I)
                mapBuilder.p("xe.i", factoriesEntryPoint.J)
                mapBuilder.p("com.talsarex.main.ui.settings.g1", factoriesEntryPoint.O)
                mapBuilder.p("hk.j", factoriesEntryPoint.l0)
                mapBuilder.p("bf.l", factoriesEntryPoint.m0)
                th.a_2.c
                mapBuilder.p("th.l", factoriesEntryPoint.o0)
                mapBuilder.p("af.q", factoriesEntryPoint.p0)
                mapBuilder.p("kh.h", factoriesEntryPoint.s0)
                mapBuilder.p("cf.p", factoriesEntryPoint.u0)
                // A missing name yields null, which is only an error when the class also has no
                // assisted factory.
                val provider = mapBuilder.d().get(modelClass.name) as jx.a_2?
                val callbackKey = dx.g_2.d
                val creationCallback = extras.a.get(callbackKey) as xx.c_2?
                rc.a_2.B(dx.f_2::class.java, viewModelComponent)
                // Whether modelClass has an assisted factory decides the path: without one the
                // provider builds the model, with one the creation callback from extras must build
                // it.
                val assistedFactory = com.google.common.collect.b1_2.j.get(modelClass)
                val viewModel: androidx.lifecycle.i1_2
                // Only two combinations succeed: a provider with neither factory nor callback, or
                // a factory with a callback and no provider. Every other combination throws.
                if (assistedFactory == null) {
                    if (creationCallback != null) {
                        throw IllegalStateException(
                            "Found creation callback but class ${modelClass.name}" +
                                " does not have an assisted factory specified in @HiltViewModel.",
                        )
                    }
                    if (provider == null) {
                        throw IllegalStateException(
                            "Expected the @HiltViewModel-annotated class ${modelClass.name}" +
                                " to be available in the multi-binding of @HiltViewModelMap but none was found.",
                        )
                    }
                    viewModel = provider.get() as androidx.lifecycle.i1_2
                } else {
                    if (provider != null) {
                        throw AssertionError(
                            "Found the @HiltViewModel-annotated class ${modelClass.name}" +
                                " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.",
                        )
                    }
                    if (creationCallback == null) {
                        throw IllegalStateException(
                            "Found @HiltViewModel-annotated class ${modelClass.name}" +
                                " using @AssistedInject but no creation callback was provided in CreationExtras.",
                        )
                    }
                    viewModel = creationCallback.invoke(assistedFactory) as androidx.lifecycle.i1_2
                }
                // Registers the retained lifecycle callback as a closeable of the view model
                val closeable = Closeable { retainedLifecycle.a() }
                // When viewModel.a is null, the closeable is dropped and never run.
                val closeables = viewModel.a
                if (closeables != null) {
                    // When d is set, the closeable is passed straight to p6.d_2.a. Otherwise it is
                    // added to c while holding the lock on a.
                    if (closeables.d) {
                        p6.d_2.a(closeable)
                    } else {
                        synchronized(closeables.a) {
                            closeables.c.add(closeable)
                        }
                    }
                }
                viewModel as VM
            }
            1 -> {
                val extrasHolder = a1.d2_2()
                extrasHolder.a = extras
                // ma.e_2.N takes an ex.c_2 from the Context, and its c value seeds a new sg.d_2.
                val appComponent =
                    (ma.e_2.N(source as Context, ex.c_2::class.java) as sg.g_2).c
                val retainedComponent = sg.d_2(appComponent)
                // The cast to VM is unchecked, so this branch returns an ex.d_2 whatever
                // modelClass was requested.
                ex.d_2(retainedComponent, extrasHolder) as VM
            }
            else -> {
                val kClass = kotlin.jvm.internal.f0_2.a(modelClass)
                val initializers = source as Array<out n6.d_2>
                // The first initializer whose a equals the requested class is used; any later
                // duplicates are ignored.
                val initializer = initializers.find { it.a == kClass }
                val viewModel = if (initializer != null) initializer.b.invoke(extras) else null
                // A missing initializer and one whose b returns null both end in this exception.
                viewModel as VM?
                    ?: throw IllegalArgumentException("No initializer set for given class ${kClass.b()}")
            }
        }
    }
}
