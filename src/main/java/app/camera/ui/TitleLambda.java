/*
 * Captures a title, a subtitle, a modifier and flag bits so that one of two SkinScanComposables
 * text calls can be repeated with the composer passed to invoke. Which call runs depends only on
 * variant.
 */
package app.camera.ui;

import kx.y_2;

public final class TitleLambda implements xx.e_2 {
   public final int variant;
   public final n2.s_2 $modifier;
   public final String $title;
   public final String $subtitle;
   /**
    * invoke ORs in 1 and runs the result through b_2.C; changedArg is never read.
    */
   public final int $$dirty;

   /**
    * Parameter order differs from field order: dirty and variant come first, and modifier comes
    * last.
    */
   public TitleLambda(int dirty, int variant, String title, String subtitle, n2.s_2 modifier) {
      this.variant = variant;
      this.$modifier = modifier;
      this.$title = title;
      this.$subtitle = subtitle;
      this.$$dirty = dirty;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2)composerArg;
      int changed;
      // Variants 0 and 1 call ScanMessageText; 2 and every other value, negatives included, call
      // ScanTitleText, all with identical arguments.
      switch(this.variant) {
         case 0:
            changed = androidx.compose.runtime.b_2.C(this.$$dirty | 1);
            SkinScanComposables.ScanMessageText(changed, composer, this.$title, this.$subtitle, this.$modifier);
            break;
         case 1:
            changed = androidx.compose.runtime.b_2.C(this.$$dirty | 1);
            SkinScanComposables.ScanMessageText(changed, composer, this.$title, this.$subtitle, this.$modifier);
            break;
         case 2:
            changed = androidx.compose.runtime.b_2.C(this.$$dirty | 1);
            SkinScanComposables.ScanTitleText(changed, composer, this.$title, this.$subtitle, this.$modifier);
            break;
         default:
            changed = androidx.compose.runtime.b_2.C(this.$$dirty | 1);
            SkinScanComposables.ScanTitleText(changed, composer, this.$title, this.$subtitle, this.$modifier);
            break;
      }

      return y_2.a;
   }
}
