/*
 * Captures a modifier, two long values and an ap.r_2 so that a
 * SkinScanComposables.ScanIndicatorDots call can be repeated with the composer supplied to invoke.
 */
package app.camera.ui;

import kx.y_2;

public final class IconLambda implements xx.e_2 {
   public final n2.s_2 $modifier;
   public final long $tint;
   public final long $iconSize;
   public final ap.r_2 $icon;

   public IconLambda(n2.s_2 modifier, long tint, long iconSize, ap.r_2 icon, int flags) {
      this.$modifier = modifier;
      this.$tint = tint;
      this.$iconSize = iconSize;
      this.$icon = icon;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2)composerArg;
      // The changed flags are always built from the constant 1, so neither changedArg nor any
      // captured value affects them.
      int changed = androidx.compose.runtime.b_2.C(1);
      SkinScanComposables.ScanIndicatorDots(this.$modifier, this.$tint, this.$iconSize, this.$icon, composer, changed);
      return y_2.a;
   }
}
