/*
 * Wraps the app_menu_item_epg layout, whose root LinearLayout is exposed both by getRoot and as
 * appMenuItem, together with one ImageView child. The inflate overloads build the tree and hand
 * its root to bind. bind finds the image and builds the holder, or throws a NullPointerException
 * naming the absent view.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class AppMenuItemEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appMenuItem;

  @NonNull
  public final ImageView image;

  private AppMenuItemEpgBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout appMenuItem, @NonNull ImageView image) {
    this.rootView = rootView;
    this.appMenuItem = appMenuItem;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMenuItemEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMenuItemEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent. Attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_menu_item_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMenuItemEpgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast needs no lookup and cannot reach the break; a non-LinearLayout root throws
      // ClassCastException. Only the image check can break, so id is set whenever the error path
      // reads it.
      LinearLayout appMenuItem = (LinearLayout) rootView;

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new AppMenuItemEpgBinding((LinearLayout) rootView, appMenuItem, image);
    }
    // The message uses the resource name rather than the bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
