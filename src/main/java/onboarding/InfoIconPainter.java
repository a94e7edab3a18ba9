/*
 * Draws an outlined information icon, tinted with the stored color, as a composable function of
 * composer and changed flags. It reuses a semantics block kept by the composer. It builds the
 * 24-unit vector image only when the shared static field is empty and stores it there. Finally it
 * passes the image, the semantics modifier and the tint to IconKt.Icon.
 */
package onboarding;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;

import app.ui.compose.IconKt;

import functions.BinaryFunction;
import functions.ValueCallback2;

import graphics.Colors;
import graphics.SolidBrush;

import java.util.ArrayList;

import path.PathBuilder;

import semantics.SemanticsModifiers;

import skip.Unit;

import text.SemanticsBlock;

import app.scanner3.Composer;
import app.scanner3.Modifiers;

import vector.CurveTo;
import vector.ReflectiveCurveTo;
import vector.RelativeCurveTo;
import vector.VectorBuilder;
import vector.VectorDefaults;
import vector.VectorImage;

public final class InfoIconPainter implements BinaryFunction {

    public final long iconTint;

    public InfoIconPainter(long iconTint) {
        this.iconTint = iconTint;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        s_2 currentComposer = (s_2) composer;
        int dirty = (Integer) changed;
        // Drawing happens only when O returns true. When the low two bits of dirty are binary 10,
        // as with 2, the second argument is false, and if O returns false the else branch calls R.
        if (currentComposer.O(dirty & 1, (dirty & 3) != 2)) {
            Object remembered = currentComposer.L();
            // On the l_2.a sentinel a fresh SemanticsBlock(15) is created and passed to i0;
            // otherwise the object L returned is used again.
            if (remembered == l_2.a) {
                remembered = new SemanticsBlock(15);
                currentComposer.i0(remembered);
            }
            ValueCallback2 semanticsBlock = (ValueCallback2) remembered;
            // The semantics are applied to the empty modifier, so no other modifier is added to
            // the icon here.
            Composer iconModifier = SemanticsModifiers.semantics(Modifiers.EMPTY, false, semanticsBlock);
            // The outlined info icon is built once and cached in a static field.
            VectorImage infoIcon = com.google.common.util.concurrent.b_2.a_5;
            if (infoIcon == null) {
                // All four dimensions are 24, so the path coordinates below lie on a 24-unit grid.
                VectorBuilder builder = new VectorBuilder("Outlined.Info", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.DEFAULT_FILL_TYPE;
                SolidBrush fill = new SolidBrush(Colors.DEFAULT_FILL);
                PathBuilder path = new PathBuilder(2, false);
                // A 2 by 2 square from (11,7) to (13,9) forms the dot of the i.
                path.moveTo(11.0F, 7.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(-2.0F);
                path.close();
                // A 2 by 6 bar from (11,11) to (13,17) forms the stem.
                path.moveTo(11.0F, 11.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(6.0F);
                path.horizontalLineToRelative(-2.0F);
                path.close();
                // The outer circle has radius 10 around (12,12). It starts at the top (12,2) and
                // passes through (2,12), (12,22) and (22,12) in four quarter curves.
                path.moveTo(12.0F, 2.0F);
                CurveTo curve = new CurveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                // Curves made by hand are appended directly to the builder's node list, between
                // builder calls, so their order in the path is kept.
                ArrayList nodes = path.nodes;
                nodes.add(curve);
                path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                nodes.add(new ReflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F));
                path.close();
                // The inner circle has radius 8. It starts at the bottom (12,20) and runs through
                // (4,12), (12,4) and (20,12), opposite to the outer circle. Only the band between
                // radii 8 and 10, plus the dot and stem, is painted.
                path.moveTo(12.0F, 20.0F);
                nodes.add(new RelativeCurveTo(-4.41F, 0.0F, -8.0F, -3.59F, -8.0F, -8.0F));
                path.reflectiveCurveToRelative(3.59F, -8.0F, 8.0F, -8.0F);
                path.reflectiveCurveToRelative(8.0F, 3.59F, 8.0F, 8.0F);
                path.reflectiveCurveToRelative(-3.59F, 8.0F, -8.0F, 8.0F);
                path.close();
                // All four subpaths share one node list and one solid fill, and are added as a
                // single path.
                VectorBuilder.addPath(builder, nodes, fill);
                infoIcon = builder.build();
                com.google.common.util.concurrent.b_2.a_5 = infoIcon;
            }
            IconKt.Icon(infoIcon, null, iconModifier, this.iconTint, currentComposer, 48, 0);
        } else {
            currentComposer.R();
        }
        return Unit.INSTANCE;
    }
}
