package app.camera.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Calls SylaRexScreensKt.showHints again with the captured list, modifier, callback and flag.
 */
public final class ChoiceListLambda implements Function2 {
   public final List $items;
   public final Modifier $modifier;
   public final Function0 $onSelect;
   public final boolean $enabled;
   public final int $selectedIndex;

   public ChoiceListLambda(List items, Modifier modifier, Function0 onSelect, boolean enabled, int selectedIndex) {
      this.$items = items;
      this.$modifier = modifier;
      this.$onSelect = onSelect;
      this.$enabled = enabled;
      this.$selectedIndex = selectedIndex;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      // $selectedIndex is used here only as changed flags, ORed with 1. It never reaches showHints
      // as an index.
      int changed = androidx.compose.runtime.b_2.C(this.$selectedIndex | 1);
      // The captured modifier is passed as given: no parameter takes its default (mask 0).
      SylaRexScreensKt.showHints(this.$items, this.$modifier, this.$onSelect, this.$enabled, composer, changed, 0);
      return Unit.INSTANCE;
   }
}
