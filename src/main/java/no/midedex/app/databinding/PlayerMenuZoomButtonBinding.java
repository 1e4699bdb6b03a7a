/*
 * Binds the player_menu_zoom_button layout, a lone AppCompatImageButton that serves as both root
 * and the zoomButton field. Both inflate overloads delegate to bind, which validates the root
 * before casting it.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerMenuZoomButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageButton rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final AppCompatImageButton zoomButton;

  private PlayerMenuZoomButtonBinding(@NonNull AppCompatImageButton rootView,
      @NonNull AppCompatImageButton zoomButton) {
    this.rootView = rootView;
    this.zoomButton = zoomButton;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuZoomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached and then added by hand if asked, so a null parent with
   * attachToParent true throws at addView.
   */
  @NonNull
  public static PlayerMenuZoomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_menu_zoom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenuZoomButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    AppCompatImageButton zoomButton = (AppCompatImageButton) rootView;

    return new PlayerMenuZoomButtonBinding((AppCompatImageButton) rootView, zoomButton);
  }
}
