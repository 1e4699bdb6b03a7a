/*
 * Binds another hop dialog layout whose ConstraintLayout root holds two buttons, an image view and
 * two text views. It has message where the first hop dialog has lead_in. inflate loads the layout
 * and hands the root to bind. bind resolves the five views by ID in field order and throws a
 * NullPointerException for the first one that is absent.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageExternalAssetFirstViaplayHopDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only once every lookup has passed.
   */
  private CoverPageExternalAssetFirstViaplayHopDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull Button cta, @NonNull ImageView logo,
      @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cta = cta;
    this.logo = logo;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageExternalAssetFirstViaplayHopDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageExternalAssetFirstViaplayHopDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which bind casts to
    // ConstraintLayout; addView attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.cover_page_external_asset_first_viaplay_hop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageExternalAssetFirstViaplayHopDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource ID.
    int id;
    // close_button, cta, logo and title share resource IDs with the first hop dialog binding.
    // Lookups are limited to this rootView's tree, so each binding finds its own views.
    missingId: {
      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new CoverPageExternalAssetFirstViaplayHopDialogBinding(
          (ConstraintLayout) rootView, closeButton, cta, logo, message, title);
    }
    // For example, with logo present but message absent, the block exits at the message check, so
    // id is R.id.message and the text ends in id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
