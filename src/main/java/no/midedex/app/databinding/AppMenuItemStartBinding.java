/*
 * Wraps the app_menu_item_start layout, giving typed access to its LinearLayout root, which is
 * exposed both by getRoot and as appMenuItem, and to its ImageView child. Inflation builds the
 * tree and passes its root to bind. bind finds the image once and either returns the holder or
 * throws a NullPointerException naming the absent resource.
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

public final class AppMenuItemStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appMenuItem;

  @NonNull
  public final ImageView image;

  private AppMenuItemStartBinding(@NonNull LinearLayout rootView,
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
  public static AppMenuItemStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMenuItemStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root only when attachToRoot is false, so attaching is left
    // to addView. addView requires a non-null parent.
    View root = inflater.inflate(R.layout.app_menu_item_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMenuItemStartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as appMenuItem, so this step has no lookup to fail. A
      // non-LinearLayout root throws ClassCastException.
      LinearLayout appMenuItem = (LinearLayout) rootView;

      // Setting id first lets the error path report this resource when the image is not found.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new AppMenuItemStartBinding((LinearLayout) rootView, appMenuItem, image);
    }
    // The break above is the only way to reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
