/*
 * A SkinCriterion for distance that keeps the given int and whether it equals
 * R.string.criteria_perfect. isOptimal, equals, hashCode and toString read only those two final
 * fields.
 */
package app.skin;

import com.pictime.nocibe.R;

public final class DistanceCriterion extends SkinCriterion {
   public final int distance;
   public final boolean optimal;

   @Override
   public final boolean isOptimal() {
      return this.optimal;
   }

   @Override
   public final String toString() {
      StringBuilder b = new StringBuilder();
      b.append("Distance(distance=");
      b.append(this.distance);
      b.append(", optimal=");
      b.append(this.optimal);
      b.append(')');
      return b.toString();
   }

   @Override
   public final int hashCode() {
      // Computes 31 * distance + Boolean.hashCode(optimal). For distance 5 with optimal false,
      // that is 155 + 1237 = 1392.
      int result = Integer.hashCode(this.distance) * 31;
      return Boolean.hashCode(this.optimal) + result;
   }

   @Override
   public final boolean equals(Object o) {
      // The same instance is equal at once. Otherwise both fields must match, although optimal is
      // derived from distance, so an equal distance already implies an equal optimal.
      if (this != o) {
         if (o instanceof DistanceCriterion) {
            DistanceCriterion other = (DistanceCriterion)o;
            if (this.distance == other.distance) {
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

   public DistanceCriterion(int distance) {
      super(R.string.criteria_distance, distance, 0, (byte) 0);
      // The distance is only optimal when it is rated as perfect
      boolean perfect = distance == R.string.criteria_perfect;
      this.distance = distance;
      this.optimal = perfect;
   }
}
