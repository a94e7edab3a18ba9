/*
 * Wraps a Function0 so that invoking the wrapper runs it and yields Unit, whatever variant number
 * the wrapper was built with.
 */
package app.camera.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedActionLambda implements Function0<Object> {
   /**
    * Only selects a switch case; no case reads it further, so it has no effect on the result.
    */
   public final int variant;
   /**
    * Its return value is discarded; the wrapper returns Unit.INSTANCE in its place.
    */
   public final Function0<?> $action;

   /**
    * Any int is accepted here; values outside 0 to 12 simply reach the default case later.
    */
   public IndexedActionLambda(int variant, Function0<?> action) {
      this.variant = variant;
      this.$action = action;
   }

   @Override
   public final Object invoke() {
      // Every case, default included, invokes $action exactly once and returns Unit.INSTANCE.
      switch(this.variant) {
         case 0:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 1:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 2:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 3:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 4:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 5:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 6:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 7:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 8:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 9:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 10:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 11:
            this.$action.invoke();
            return Unit.INSTANCE;
         case 12:
            this.$action.invoke();
            return Unit.INSTANCE;
         // Negative variants and any above 12 land here, with the same outcome as cases 0 through
         // 12.
         default:
            this.$action.invoke();
            return Unit.INSTANCE;
      }
   }
}
