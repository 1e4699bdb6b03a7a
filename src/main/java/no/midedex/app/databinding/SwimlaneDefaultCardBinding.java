/*
 * Wraps the swimlane_default_card layout, whose root is a ConstraintLayout, and exposes its image,
 * metadata view, more-menu button, provider logo and title as final fields. Either inflate
 * overload ends in bind. bind finds each child by id in a fixed order and returns a fully
 * populated binding, or throws naming the first id that had no view. The fields are never
 * reassigned, so one binding stays tied to one view tree.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;
import no.midedex.ui.view.MetadataView;

public final class SwimlaneDefaultCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MetadataView metadata;

  @NonNull
  public final AppCompatImageButton moreMenu;

  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final TextView title;

  private SwimlaneDefaultCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull MetadataView metadata, @NonNull AppCompatImageButton moreMenu,
      @NonNull ImageView providerLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.metadata = metadata;
    this.moreMenu = moreMenu;
    this.providerLogo = providerLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwimlaneDefaultCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneDefaultCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve the root's layout parameters against it.
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.swimlane_default_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneDefaultCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.metadata;
      MetadataView metadata = rootView.findViewById(id);
      if (metadata == null) {
        break missingId;
      }

      id = R.id.more_menu;
      AppCompatImageButton moreMenu = rootView.findViewById(id);
      if (moreMenu == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      ImageView providerLogo = rootView.findViewById(id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new SwimlaneDefaultCardBinding((ConstraintLayout) rootView, image, metadata, moreMenu,
          providerLogo, title);
    }
    // When several views are missing, only the first in lookup order is reported. For example, if
    // moreMenu and title are both absent, more_menu is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
