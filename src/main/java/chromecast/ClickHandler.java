/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package chromecast;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
   }
}
