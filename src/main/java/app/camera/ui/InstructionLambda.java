/*
 * Draws one HintModel in one of two ways chosen by variant: 0 shows the hint icon at a fixed size
 * with the text as its description, and any other value shows the hint text in the titleSmall
 * style. Both bodies run unless the incoming flags and the composer both allow skipping, in which
 * case skipToGroupEnd is called.
 */
package app.camera.ui;

import androidx.compose.foundation.layout.g1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import w1.i4_2;
import w1.j1_2;

import app.theme.TextStyles;

public final class InstructionLambda implements Function2 {
   public final int variant;
   public final HintModel $hint;

   /**
    * Argument order is hint first, then variant, the reverse of the field order.
    */
   public InstructionLambda(HintModel hint, int variant) {
      this.variant = variant;
      this.$hint = hint;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            // Skips only when the low two bits of changed are 2 and the composer reports skipping;
            // changed = 3 always draws, changed = 2 draws when not skipping.
            if (((changed & 3) != 2 || !composer.getSkipping())) {
               long tint = u2.o_2.e;
               // The same 50 is passed to both g1_2.n and g1_2.d.
               float iconSize = (float)50;
               // hintIcon is resolved through mz.d_2.A and hintText through mz.l_2.T, and the
               // modifier is tagged with a fixed image-instruction string; 3456 and 0 are fixed
               // flag words.
               j1_2.a(mz.d_2.A(this.$hint.hintIcon, 0, composer), mz.l_2.T(this.$hint.hintText, composer), androidx.compose.ui.platform.a_2.a(g1_2.d(g1_2.n(n2.p_2.a, iconSize), iconSize), "skin-analysis-before-you-start-image-instruction"), tint, composer, 3456, 0);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            if (((changed & 3) != 2 || !composer.getSkipping())) {
               // Only the first offset is 8, the other three are 0, and 14 is passed last; the
               // result is tagged with a fixed text-instruction string.
               Modifier modifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.v(n2.p_2.a, (float)8, 0.0F, 0.0F, 0.0F, 14), "skin-analysis-before-you-start-text-instruction");
               long color = u2.o_2.e;
               i4_2.b(mz.l_2.T(this.$hint.hintText, composer), modifier, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyles.titleSmall, composer, 384, 0, 65528);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
