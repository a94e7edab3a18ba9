package app.camera.ui;

import java.util.List;

import kx.y_2;

/**
 * Calls SylaRexScreensKt.showHints again with the captured list, modifier, callback and flag.
 */
public final class ChoiceListLambda implements xx.e_2 {
   public final List $items;
   public final n2.s_2 $modifier;
   public final xx.a_2 $onSelect;
   public final boolean $enabled;
   public final int $selectedIndex;

   public ChoiceListLambda(List items, n2.s_2 modifier, xx.a_2 onSelect, boolean enabled, int selectedIndex) {
      this.$items = items;
      this.$modifier = modifier;
      this.$onSelect = onSelect;
      this.$enabled = enabled;
      this.$selectedIndex = selectedIndex;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2)composerArg;
      // $selectedIndex is used here only as changed flags, ORed with 1. It never reaches showHints
      // as an index.
      int changed = androidx.compose.runtime.b_2.C(this.$selectedIndex | 1);
      SylaRexScreensKt.showHints(this.$items, this.$modifier, this.$onSelect, this.$enabled, composer, changed);
      return y_2.a;
   }
}
