/*
 * Binds the first hop dialog layout, a ConstraintLayout root with two buttons, two text views and
 * an image view. The inflate overloads load that layout and pass its root to bind. bind finds the
 * five children by ID and builds the binding. The first missing ID ends binding with a
 * NullPointerException.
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

public final class CoverPageExternalAssetFirstHopDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button cta;

  @NonNull
  public final TextView leadIn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  /**
   * The fields set here are final, so a binding always refers to the views that were found when
   * bind ran.
   */
  private CoverPageExternalAssetFirstHopDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull Button cta, @NonNull TextView leadIn,
      @NonNull ImageView logo, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.cta = cta;
    this.leadIn = leadIn;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageExternalAssetFirstHopDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageExternalAssetFirstHopDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the return value the layout root rather than the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cover_page_external_asset_first_hop_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageExternalAssetFirstHopDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource ID.
    int id;
    // Checked in the order close_button, cta, lead_in, logo, title; only the first absent one is
    // reported.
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

      id = R.id.lead_in;
      TextView leadIn = rootView.findViewById(id);
      if (leadIn == null) {
        break missingId;
      }

      id = R.id.logo;
      // The ImageView type comes from the assignment, so a view of another type under logo fails
      // with a ClassCastException.
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CoverPageExternalAssetFirstHopDialogBinding((ConstraintLayout) rootView,
          closeButton, cta, leadIn, logo, title);
    }
    // Resolves the int ID of the failed lookup to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
