/*
 * Compose shape whose four corners all use the stored radius, built on each corners() call by
 * ShapeDefaults.rounded.
 */
package app.tv.layout;

import app.channels.db.ComposeHelpers;
import androidx.compose.foundation.shape.RoundedCornerShape;
import app.shape.ShapeDefaults;

public final class RoundedShape extends ComposeHelpers {
   public final float radius;

   public RoundedShape(float radius) {
      this.radius = radius;
   }

   @Override
   public final RoundedCornerShape corners() {
      return ShapeDefaults.rounded(this.radius);
   }
}
