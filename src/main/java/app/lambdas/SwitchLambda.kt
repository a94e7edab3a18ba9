/*
 * Runs one of twenty-one bodies, chosen by kind each time invoke is called, and each body casts
 * target to the type it needs, so a mismatched target throws ClassCastException. Kinds 0, 8 and 10
 * call a wrapped Function0, while 13 and 15 call another SwitchLambda, and all five require a
 * ViewModelStoreOwner result, which lets these lambdas be chained. Kind 1 lists classpath roots
 * and reads each jar's zip central directory itself. Kind 19 builds a NavController for a
 * NavHostFragment and restores its saved state. The other kinds flip or bump state, wrap a
 * dispatch in a trace section, or construct objects from target, and return Unit or the built
 * value.
 */
package app.lambdas

import android.content.Context
import android.os.Trace
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.talsarex.seldaro.ui.bm_products.ProductListFragment
import com.talsarex.seldaro.ui.bm_products.ProductsFragment
import com.pictime.nocibe.R
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Lambda

/** Zero-argument lambda whose body is chosen by [kind] and which works on [target]. */
class SwitchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Any kind outside 0 to 19 falls to the else branch, which wraps target together with the
        // constant 1.
        return when (kind) {
            0 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            1 -> {
                // Classpath roots: plain directories and jar files opened as zip file systems
                val resourceFileSystem = target as tz.e_2
                val classLoader = resourceFileSystem.b
                val systemFileSystem = resourceFileSystem.c
                // Only file-protocol URLs for the empty resource name become directory roots, each
                // paired with the system file system; URLs with any other protocol are dropped.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.protocol != "file") {
                        null
                    } else {
                        Pair(systemFileSystem, op.b_2.h(File(url.toURI())))
                    }
                }
                // Looking up META-INF/MANIFEST.MF yields one URL for each archive that contains
                // it, and that is how the jar roots are found.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                    val urlString = url.toString()
                    if (!urlString.startsWith("jar:file:")) {
                        return@mapNotNull null
                    }
                    // The archive URL ends at the last '!'. For
                    // jar:file:/a/b.jar!/META-INF/MANIFEST.MF, the substring from index 4 up to
                    // that mark is file:/a/b.jar, which drops the four-character jar: prefix.
                    val suffixStart = urlString.lastIndexOf("!")
                    if (suffixStart == -1) {
                        return@mapNotNull null
                    }
                    val zipPath = op.b_2.h(File(URI.create(urlString.substring(4, suffixStart))))
                    val zipFileSystem = systemFileSystem.k(zipPath).use { fileHandle ->
                        var scanOffset = fileHandle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + fileHandle.size())
                        }
                        // The comment length field is 16 bits, which bounds how far back the
                        // record can lie. For a 100000-byte file the scan covers offsets 99978
                        // down to 34442.
                        val stopOffset = Math.max(scanOffset - 65536L, 0L)
                        lateinit var record: l7.o_2
                        var commentByteCount = 0
                        // Scan backwards for the end of central directory record
                        while (true) {
                            // Each candidate offset opens a fresh source, and the finally block
                            // closes it whether or not the signature matches.
                            val eocdSource = e0.e_2.p(fileHandle.d(scanOffset))
                            try {
                                if (eocdSource.n() == 101010256) {
                                    // Masking with 0xffff keeps 16-bit fields above 32767 positive
                                    // instead of sign-extended.
                                    val diskNumber = eocdSource.p().toInt() and 0xffff
                                    val diskWithCentralDirectory = eocdSource.p().toInt() and 0xffff
                                    val entryCount = (eocdSource.p().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (eocdSource.p().toInt() and 0xffff).toLong()
                                    // Multi-disk archives are rejected: both disk fields must be
                                    // 0, and the per-disk entry count must equal the total.
                                    if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // These four bytes hold the central directory size, which is
                                    // not needed because entries are read by count.
                                    eocdSource.skip(4L)
                                    val centralDirectoryOffset = eocdSource.n().toLong() and 0xffffffffL
                                    commentByteCount = eocdSource.p().toInt() and 0xffff
                                    record = l7.o_2(entryCount, centralDirectoryOffset, commentByteCount)
                                    eocdSource.q(commentByteCount.toLong())
                                    break
                                }
                            } finally {
                                eocdSource.close()
                            }
                            // The loop exits either by break after record is set or by throwing
                            // once the offset passes stopOffset.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }
                        // A zip64 locator, if present, points to the zip64 end of central directory record
                        val zip64LocatorOffset = scanOffset - 20
                        if (zip64LocatorOffset > 0L) {
                            e0.e_2.p(fileHandle.d(zip64LocatorOffset)).use { locatorSource ->
                                if (locatorSource.n() == 117853008) {
                                    val diskWithCentralDirectory = locatorSource.n()
                                    val zip64EocdOffset = locatorSource.o()
                                    // The locator must report exactly one disk and a
                                    // central-directory disk of 0, otherwise the archive is
                                    // treated as spanned.
                                    if (locatorSource.n() != 1 || diskWithCentralDirectory != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // When a zip64 record is present, it replaces the entry count
                                    // and offset with 64-bit values, but it keeps the comment
                                    // length taken from the classic record.
                                    record = e0.e_2.p(fileHandle.d(zip64EocdOffset)).use { zip64Source ->
                                        val signature = zip64Source.n()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + tz.b_2.c(101075792) + " but was " + tz.b_2.c(signature)
                                            )
                                        }
                                        // Skips the 8-byte record size and the two 2-byte version
                                        // fields.
                                        zip64Source.skip(12L)
                                        val diskNumber = zip64Source.n()
                                        val zip64DiskWithCentralDirectory = zip64Source.n()
                                        val entryCount = zip64Source.o()
                                        if (entryCount != zip64Source.o() || diskNumber != 0 || zip64DiskWithCentralDirectory != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 8-byte central directory size.
                                        zip64Source.skip(8L)
                                        val centralDirectoryOffset = zip64Source.o()
                                        l7.o_2(entryCount, centralDirectoryOffset, commentByteCount)
                                    }
                                }
                            }
                        }
                        // record is always assigned by this point, because the scan loop can only
                        // end by setting it or by throwing.
                        val eocdRecord = record
                        val centralDirectoryOffset = eocdRecord.b
                        val entries = ArrayList<tz.f_2>()
                        e0.e_2.p(fileHandle.d(centralDirectoryOffset)).use { centralDirectorySource ->
                            var entryIndex = 0L
                            val entryCount = eocdRecord.a
                            // Exactly entryCount entries are read in order from the start of the
                            // central directory. A count of 0 yields an empty list.
                            while (entryIndex < entryCount) {
                                val entry = tz.b_2.d(centralDirectorySource)
                                // Every local header must lie before the central directory, and a
                                // single violation aborts the whole archive.
                                if (entry.g >= centralDirectoryOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Only entries that pass ot.e_2.e are kept. The rest are still
                                // read, so the source stays positioned at the next entry.
                                if (ot.e_2.e(entry.a)) {
                                    entries.add(entry)
                                }
                                entryIndex++
                            }
                        }
                        // The file handle is closed by use once the zip file system has been built
                        // from the collected entries.
                        sz.l0_2(zipPath, systemFileSystem, tz.b_2.b(entries))
                    }
                    // Every jar root shares the same tz.e_2.e value, while each directory root
                    // carries its own path.
                    Pair(zipFileSystem, tz.e_2.e)
                }
                // Directory roots come before jar roots in the returned list.
                fileRoots + jarRoots
            }
            2 -> {
                val dispatcher = target as u3.a_2
                // g is cleared before a() runs, so any value that a() stores there survives.
                dispatcher.g = null
                // endSection runs in finally, which keeps trace sections balanced even if the
                // dispatch throws.
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.a()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            3 -> w1.a1_2.a(target as w1.a1_2).d0(w1.z0_2.b)
            4 -> {
                val holder = target as w1.g1_2
                // Nothing happens unless a is set. When it is, scope's owner, if present, is
                // called with scope and null.
                if (holder.a != null) {
                    lx.q_2.Y(holder.b, w1.k(1, 9))
                    val scope = holder.c
                    if (scope != null) {
                        val owner = scope.a
                        owner?.s(scope, null)
                    }
                }
                Unit
            }
            5 -> (target as w1.u0_2).b()
            6 -> {
                val navController = target as androidx.navigation.NavController
                androidx.navigation.NavInflater(navController.a_5, navController.w)
            }
            7 -> {
                val uriPattern = target as String
                w8.x_2(uriPattern, null, null)
            }
            8 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            9 -> {
                val transition = target as y0.r1_2
                val currentState = transition.a.a()
                val postExit = x0.s_2.PostExit
                currentState == postExit && transition.d.value == postExit
            }
            10 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            11 -> jt.t1_2.k(target as Context)
            12 -> target as ProductListFragment
            // The inner SwitchLambda's result must cast to ViewModelStoreOwner, which rules out
            // inner kinds that return Unit or Boolean.
            13 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
            14 -> target as ProductsFragment
            15 -> (target as SwitchLambda).invoke() as ViewModelStoreOwner
            16 -> {
                val state = (target as z1.a_2).m
                // The state must hold a Boolean, which is negated in place; null or any other type
                // throws.
                state.value = !(state.value as Boolean)
                Unit
            }
            17 -> {
                l3.f_2.l(target as z1.b_2)
                Unit
            }
            18 -> {
                val counter = target as z2.i0_2
                val expected = counter.n
                val state = counter.k
                // The state is bumped only while it still equals the expected snapshot. With
                // expected 3 and state 3 it becomes 4; with state 4 it stays 4.
                if (expected == state.j()) {
                    state.k(state.j() + 1)
                }
                Unit
            }
            19 -> {
                val fragment = target as NavHostFragment
                // Creating the controller needs an attached context, so calling this before attach
                // throws.
                val context = fragment.q()
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = androidx.navigation.NavController(context)
                navController.G(fragment)
                navController.H(fragment.g())
                // The dialog navigator is registered before the fragment navigator, and both go
                // into the controller's provider.
                val dialogNavigator = z8.d_2(fragment.Y(), fragment.childFragmentManager)
                val navigatorProvider = navController.w
                navigatorProvider.a(dialogNavigator)
                val navigatorContext = fragment.Y()
                val childManager = fragment.childFragmentManager
                val containerId = fragment.x0
                // Fall back to the default container when the fragment has no usable id
                val navigatorContainerId =
                    if (containerId == 0 || containerId == -1) R.id.nav_host_fragment_container else containerId
                navigatorProvider.a(z8.f_2(navigatorContext, childManager, navigatorContainerId))
                val navControllerState =
                    (fragment.T0.f as ma.b_2).p("android-support-nav:fragment:navControllerState")
                // Saved controller state is read and restored before a new provider is registered
                // under the same key.
                if (navControllerState != null) {
                    navController.C(navControllerState)
                }
                (fragment.T0.f as ma.b_2)
                    .E("android-support-nav:fragment:navControllerState",
                        androidx.fragment.app.c0_2(navController, 5))
                val graphIdState = (fragment.T0.f as ma.b_2).p("android-support-nav:fragment:graphId")
                if (graphIdState != null) {
                    // A saved graph id overrides the field, so a recreated fragment inflates the
                    // graph it had before.
                    fragment.a1 = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                (fragment.T0.f as ma.b_2)
                    .E("android-support-nav:fragment:graphId", androidx.fragment.app.c0_2(fragment, 6))
                val graphId = fragment.a1
                val navInflater = navController.D
                // A nonzero graph id from the field wins. Otherwise the id comes from the
                // arguments, and if that is also 0, no graph is set.
                if (graphId != 0) {
                    navController.F((navInflater.value as androidx.navigation.NavInflater).b(graphId), null)
                } else {
                    val arguments = fragment.j_2
                    val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    // The start destination arguments are used only when the graph id comes from
                    // the arguments.
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentGraphId != 0) {
                        navController.F((navInflater.value as androidx.navigation.NavInflater).b(argumentGraphId), startDestinationArgs)
                    }
                }
                navController
            }
            else -> y9.c_2(target as zo.a_2, 1)
        }
    }
}
