/*
 * Wraps the app_menu_item_search layout: its LinearLayout root, exposed both by getRoot and as
 * appMenuItem, plus an ImageView child. The inflate overloads produce the tree and delegate to
 * bind, which also works on a tree built elsewhere. bind checks for the image and returns the
 * holder, or throws a NullPointerException naming the absent view.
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

public final class AppMenuItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout appMenuItem;

  @NonNull
  public final ImageView image;

  private AppMenuItemSearchBinding(@NonNull LinearLayout rootView,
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
  public static AppMenuItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMenuItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself instead of parent. Attaching is done
    // separately and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.app_menu_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMenuItemSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast aliases the root, so no failure can happen here except ClassCastException for a
      // root of another type.
      LinearLayout appMenuItem = (LinearLayout) rootView;

      id = R.id.image;
      // findViewById checks the root and its descendants; a null result breaks to the error path
      // with id already set.
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new AppMenuItemSearchBinding((LinearLayout) rootView, appMenuItem, image);
    }
    // The resource name makes the message readable instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
