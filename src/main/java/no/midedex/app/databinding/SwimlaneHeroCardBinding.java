/*
 * Wraps the swimlane_hero_card layout so callers get typed references to its image, metadata view,
 * more-menu button, provider logo and title instead of looking them up by id. Either inflate
 * overload builds the view tree and passes its root to bind, which resolves every child once into
 * final fields. bind also works on a view that is already inflated. A binding is returned only
 * when all five children are found, so each public field is non-null for the binding's lifetime.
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

public final class SwimlaneHeroCardBinding implements ViewBinding {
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

  private SwimlaneHeroCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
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
  public static SwimlaneHeroCardBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no layout params from one, and the view is not
    // attached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwimlaneHeroCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachToRoot stays
    // false so inflate returns the layout's own root, not the parent, which bind needs to cast.
    View root = inflater.inflate(R.layout.swimlane_hero_card, parent, false);
    // When the flag is true the parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwimlaneHeroCardBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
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

      // The cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all five lookups succeed.
      return new SwimlaneHeroCardBinding((ConstraintLayout) rootView, image, metadata, moreMenu,
          providerLogo, title);
    }
    // getResourceName gives the full name, e.g. "no.midedex.app:id/title", so the message shows
    // which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
