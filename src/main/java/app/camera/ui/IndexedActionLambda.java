package app.camera.ui;

import kx.y_2;

/**
 * Wraps one no-argument action. The variant is stored, but every value, even one outside 0..12,
 * gives the same call.
 */
public final class IndexedActionLambda implements xx.a_2 {
   public final int variant;
   public final xx.a_2 $action;

   public IndexedActionLambda(int variant, xx.a_2 action) {
      this.variant = variant;
      this.$action = action;
   }

   @Override
   public final Object invoke() {
      // Every case, default included, invokes $action exactly once and returns y_2.a.
      switch(this.variant) {
         case 0:
            this.$action.invoke();
            return y_2.a;
         case 1:
            this.$action.invoke();
            return y_2.a;
         case 2:
            this.$action.invoke();
            return y_2.a;
         case 3:
            this.$action.invoke();
            return y_2.a;
         case 4:
            this.$action.invoke();
            return y_2.a;
         case 5:
            this.$action.invoke();
            return y_2.a;
         case 6:
            this.$action.invoke();
            return y_2.a;
         case 7:
            this.$action.invoke();
            return y_2.a;
         case 8:
            this.$action.invoke();
            return y_2.a;
         case 9:
            this.$action.invoke();
            return y_2.a;
         case 10:
            this.$action.invoke();
            return y_2.a;
         case 11:
            this.$action.invoke();
            return y_2.a;
         case 12:
            this.$action.invoke();
            return y_2.a;
         default:
            this.$action.invoke();
            return y_2.a;
      }
   }
}
