/*
 * A SkinCriterion for lighting that stores the given int and a flag set only when that int equals
 * R.string.criteria_perfect. Equality, hashing and text all come from these two fields.
 */
package app.skin;

import com.pictime.nocibe.R;

public final class LightingCriterion extends SkinCriterion {
   public final int light;
   public final boolean optimal;

   @Override
   public final boolean isOptimal() {
      return this.optimal;
   }

   @Override
   public final String toString() {
      // For light 2 with optimal false, this builds "Lighting(light=2, optimal=false)".
      StringBuilder b = new StringBuilder();
      b.append("Lighting(light=");
      b.append(this.light);
      b.append(", optimal=");
      b.append(this.optimal);
      b.append(')');
      return b.toString();
   }

   @Override
   public final int hashCode() {
      // Computes 31 * light + Boolean.hashCode(optimal). For light 2 with optimal false, that is
      // 62 + 1237 = 1299.
      int result = Integer.hashCode(this.light) * 31;
      return Boolean.hashCode(this.optimal) + result;
   }

   @Override
   public final boolean equals(Object o) {
      // An identical reference returns true without comparing fields. Because optimal is computed
      // from light, matching light values always carry matching flags.
      if (this != o) {
         if (o instanceof LightingCriterion) {
            LightingCriterion other = (LightingCriterion)o;
            if (this.light == other.light) {
               boolean optimal = this.optimal;
               if (optimal == other.optimal) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public LightingCriterion(int light) {
      super(R.string.criteria_lighting, light, 0, (byte) 0);
      // The lighting is only optimal when it is rated as perfect
      boolean perfect = light == R.string.criteria_perfect;
      this.light = light;
      this.optimal = perfect;
   }
}
