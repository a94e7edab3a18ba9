/*
 * Composes the captured content inside an mz.l_2.o call with the captured modifier, indication and
 * two long values, unless the incoming flags allow the body to be skipped.
 */
package app.camera.ui;

import androidx.compose.foundation.lazy.layout.t0_2;

import kx.y_2;

import u2.k0_2;

public final class ContentSlotLambda implements xx.e_2 {
   public final n2.s_2 $modifier;
   public final k0_2 $indication;
   public final long $container;
   public final long $contentColor;
   public final j2.g_2 $content;

   public ContentSlotLambda(n2.s_2 modifier, k0_2 indication, long container, long contentColor, j2.g_2 content) {
      this.$modifier = modifier;
      this.$indication = indication;
      this.$container = container;
      this.$contentColor = contentColor;
      this.$content = content;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2)composerArg;
      int changed = (Integer)changedArg;
      // O gets false as its second argument only when the low two bits are 2: changed = 6 gives 6
      // & 3 = 2, while changed = 5 gives 1; when O returns false, R runs instead of the body.
      if (composer.O(changed & 1, (changed & 3) != 2)) {
         // The captured content is wrapped under a fixed integer key before being passed on.
         j2.g_2 content = j2.h_2.e(-784673354, new t0_2(this.$content, 2, (byte)0), composer);
         mz.l_2.o(this.$modifier, this.$indication, this.$container, this.$contentColor, 0.0F, content, composer, 1572864, 48);
      } else {
         composer.R();
      }

      return y_2.a;
   }
}
