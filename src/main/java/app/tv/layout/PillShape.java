package app.tv.layout;

import app.channels.db.ComposeHelpers;
import app.shape.CornerRadii;
import app.shape.CornerSize;
import app.shape.ShapeDefaults;

public final class PillShape extends ComposeHelpers {

   @Override
   public final CornerRadii corners() {
      CornerRadii defaultCorners = ShapeDefaults.NONE;
      CornerSize fullCorner = new CornerSize(100.0F);
      return new CornerRadii(fullCorner, fullCorner, fullCorner, fullCorner);
   }
}
