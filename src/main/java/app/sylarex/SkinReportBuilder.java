/*
 * Suspend lambda that merges a report list and four bitmaps into an AnalysisResult. invoke copies
 * its arguments into a fresh instance. invokeSuspend then finds the first HYDRATION, OILINESS and
 * WRINKLES entries, attaches the matching bitmap to each through withImage, and sorts the three
 * with MultiComparator(6). It pairs the sorted list with the original image and SkinType.UNKNOWN.
 * If any of the three types is missing, it throws instead of returning.
 */
package app.sylarex;

import android.graphics.Bitmap;

import app.sylarex.concerns.LoadedItem;
import app.sylarex.concerns.SkinConcernType;
import com.renvivel.perfectlib.SkinType;

import java.util.Iterator;
import java.util.List;

import comparators.MultiComparator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;

public final class SkinReportBuilder extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public Bitmap hydrationImage;
    public Bitmap originalImage;
    public Bitmap oilinessImage;
    public List reports;
    public Bitmap wrinklesImage;

    public SkinReportBuilder(Continuation continuation) {
        // The arity of 6 counts the five inputs plus the continuation.
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // The argument order is fixed: reports, original, hydration, oiliness, wrinkles, then the
        // continuation. Swapping two bitmaps at the call site attaches the wrong image to a
        // concern without any error.
        SkinReportBuilder skinReportBuilder = new SkinReportBuilder((Continuation) obj6);
        skinReportBuilder.reports = (List) obj;
        skinReportBuilder.originalImage = (Bitmap) obj2;
        skinReportBuilder.hydrationImage = (Bitmap) obj3;
        skinReportBuilder.oilinessImage = (Bitmap) obj4;
        skinReportBuilder.wrinklesImage = (Bitmap) obj5;
        return skinReportBuilder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object next;
        try {
            List list = this.reports;
            Bitmap bitmap = this.originalImage;
            Bitmap bitmap2 = this.hydrationImage;
            Bitmap bitmap3 = this.oilinessImage;
            Bitmap bitmap4 = this.wrinklesImage;
            Object coroutineSuspendMarker = IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // A failure passed in as the resume value is rethrown before any lookup runs.
            ResultKt.throwOnFailure(obj);
            Iterator it = list.iterator();
            while (true) {
                // Each search stops at its first match, so a later duplicate of a type is ignored.
                // An empty reports list fails on this first search.
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
                if (((LoadedItem) next).type == SkinConcernType.HYDRATION) {
                    break;
                }
            }
            LoadedItem loadedItem = (LoadedItem) next;
            if (loadedItem == null) {
                // A plain Exception is checked and cannot be thrown from invokeSuspend directly,
                // which is why the catch below rethrows it through sneakyRethrow.
                throw new Exception("Skin concern not found. Check what getReports() returns");
            }
            // The hydration entry gets bitmap2, which came from the third invoke argument.
            LoadedItem withImage = LoadedItem.withImage(loadedItem, bitmap2);
            Iterator it2 = list.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    next = null;
                    break;
                }
                next = it2.next();
                if (((LoadedItem) next).type == SkinConcernType.OILINESS) {
                    break;
                }
            }
            LoadedItem loadedItem2 = (LoadedItem) next;
            if (loadedItem2 == null) {
                throw new Exception("Skin concern not found. Check what getReports() returns");
            }
            LoadedItem withImage2 = LoadedItem.withImage(loadedItem2, bitmap3);
            Iterator it3 = list.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    next = null;
                    break;
                }
                next = it3.next();
                if (((LoadedItem) next).type == SkinConcernType.WRINKLES) {
                    break;
                }
            }
            LoadedItem loadedItem3 = (LoadedItem) next;
            if (loadedItem3 == null) {
                throw new Exception("Skin concern not found. Check what getReports() returns");
            }
            // Only these three concern types reach the result; any other entries in reports are
            // dropped. For example, a list with those three plus a fourth type still yields three
            // items.
            List asList = ArraysKt.asList(new LoadedItem[]{withImage, withImage2, LoadedItem.withImage(loadedItem3, bitmap4)});
            // The result order comes from MultiComparator(6), not from the order in which the
            // entries appear in reports.
            List sorted = CollectionsKt.sortedWith(asList, new MultiComparator(6));
            // The skin type is always UNKNOWN here, since this builder receives no skin-type
            // input.
            return new AnalysisResult(bitmap, sorted, SkinType.UNKNOWN);
        } catch (Throwable th) {
            // Any failure, including the missing-concern exception, propagates unchanged to
            // whoever invoked the lambda.
            throw sneakyRethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
