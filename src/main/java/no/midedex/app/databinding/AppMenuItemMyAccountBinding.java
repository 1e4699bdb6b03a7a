/*
 * Wraps the app_menu_item_my_account layout, a LinearLayout root exposed both by getRoot and as
 * appMenuItem, with one ImageView child named image. Either inflate overload creates the tree and
 * passes the root to bind. bind looks the image up once and either returns the immutable holder or
 * throws a NullPointerException naming the image resource.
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

public final class AppMenuItemMyAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appMenuItem;

  @NonNull
  public final ImageView image;

  private AppMenuItemMyAccountBinding(@NonNull LinearLayout rootView,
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
  public static AppMenuItemMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMenuItemMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent, which bind requires. A true
    // attachToParent then adds it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.app_menu_item_my_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMenuItemMyAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // appMenuItem and rootView end up as the same object. A root that is not a LinearLayout
      // fails here with ClassCastException before any lookup.
      LinearLayout appMenuItem = (LinearLayout) rootView;

      // id is assigned before the search so the failure path below can name it; a null result
      // jumps there.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new AppMenuItemMyAccountBinding((LinearLayout) rootView, appMenuItem, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through the break above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
