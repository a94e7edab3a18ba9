/*
 * Captures the arguments of one SkinScanComposables.ModalSheet call so that the call can be
 * repeated later with whatever composer is passed to invoke. The stored int is not handed to
 * ModalSheet as an argument; it only feeds the changed flags.
 */
package app.camera.ui;

import kx.y_2;

import u2.k0_2;

import n4.p_2;

public final class ActionButtonLambda implements xx.e_2 {
   public final n2.s_2 $modifier;
   public final j2.g_2 $content;
   public final xx.a_2 $onClick;
   public final p_2 $shape;
   public final k0_2 $color;
   public final long $backgroundColor;
   public final long $contentColor;
   /**
    * Not passed to ModalSheet directly; invoke ORs it with 1 and runs the result through b_2.C.
    */
   public final int $contentAlignment;

   public ActionButtonLambda(n2.s_2 modifier, j2.g_2 content, xx.a_2 onClick, p_2 shape, k0_2 color, long backgroundColor, long contentColor, int contentAlignment) {
      this.$modifier = modifier;
      this.$content = content;
      this.$onClick = onClick;
      this.$shape = shape;
      this.$color = color;
      this.$backgroundColor = backgroundColor;
      this.$contentColor = contentColor;
      this.$contentAlignment = contentAlignment;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2)composerArg;
      // Bit 0 is forced on before b_2.C, e.g. 4 becomes 5; the changedArg given to invoke is never
      // read.
      int changed = androidx.compose.runtime.b_2.C(this.$contentAlignment | 1);
      SkinScanComposables.ModalSheet(this.$modifier, this.$content, this.$onClick, this.$shape, this.$color, this.$backgroundColor, this.$contentColor, composer, changed);
      return y_2.a;
   }
}
