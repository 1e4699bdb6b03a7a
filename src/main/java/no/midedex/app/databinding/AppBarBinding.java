/*
 * Binds the app_bar layout to typed fields and treats the root itself as one of its named views.
 * The inflate overloads create the layout and pass it to bind. bind casts the root, then looks up
 * three children by ID in order and throws for the first one that is absent.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout appBarWrapper;

  @NonNull
  public final MediaRouteButton castButton;

  @NonNull
  public final FragmentContainerView pageSelector;

  @NonNull
  public final AppCompatImageButton strimLogo;

  private AppBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appBarWrapper, @NonNull MediaRouteButton castButton,
      @NonNull FragmentContainerView pageSelector, @NonNull AppCompatImageButton strimLogo) {
    this.rootView = rootView;
    this.appBarWrapper = appBarWrapper;
    this.castButton = castButton;
    this.pageSelector = pageSelector;
    this.strimLogo = strimLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only to derive layout parameters here; attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when every child exists.
    missingId: {
      // The root layout itself is the app bar wrapper
      ConstraintLayout appBarWrapper = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup so it names the first child not found. If
      // page_selector is missing, cast_button passes, id is R.id.page_selector at the break, and
      // strim_logo is never checked.
      id = R.id.cast_button;
      MediaRouteButton castButton = rootView.findViewById(id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.page_selector;
      FragmentContainerView pageSelector = rootView.findViewById(id);
      if (pageSelector == null) {
        break missingId;
      }

      id = R.id.strim_logo;
      AppCompatImageButton strimLogo = rootView.findViewById(id);
      if (strimLogo == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as the wrapper, so getRoot and
      // appBarWrapper return the same view.
      return new AppBarBinding((ConstraintLayout) rootView, appBarWrapper, castButton, pageSelector,
          strimLogo);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
