/*
 * Holds a hint as two ints, text and icon, with value equality: two instances are equal exactly
 * when both ints match.
 */
package app.camera.ui;

public final class HintModel {

   public final int hintText;
   public final int hintIcon;


   public HintModel(int hintText, int hintIcon) {
      this.hintText = hintText;
      this.hintIcon = hintIcon;
   }

   @Override
   public final boolean equals(Object other) {
      // The same reference returns true at once; null or any non-HintModel falls through to false.
      if (this != other) {
         if (other instanceof HintModel) {
            HintModel hint = (HintModel)other;
            if (this.hintText == hint.hintText && this.hintIcon == hint.hintIcon) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Example: hintText 2 and hintIcon 3 give 3 + 2 * 31 = 65; equal objects share both fields,
      // so they always hash alike.
      return Integer.hashCode(this.hintIcon) + Integer.hashCode(this.hintText) * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("HintModel(hintText=");
      builder.append(this.hintText);
      builder.append(", hintIcon=");
      builder.append(this.hintIcon);
      builder.append(')');
      return builder.toString();
   }
}
