/*
 * Compose shape with every corner set to CornerSize(100), an int percent, which gives fully
 * rounded ends on all four corners.
 */
package app.tv.layout;

import app.channels.db.ComposeHelpers;
import androidx.compose.foundation.shape.CornerSize;
import androidx.compose.foundation.shape.CornerSizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

public final class PillShape extends ComposeHelpers {

   @Override
   public final RoundedCornerShape corners() {
      CornerSize fullCorner = CornerSizeKt.CornerSize(100);
      return new RoundedCornerShape(fullCorner, fullCorner, fullCorner, fullCorner);
   }
}
