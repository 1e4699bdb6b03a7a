/*
 * Binds the external asset button layout, a ConstraintLayout holding two buttons, a LinearLayout
 * container and a text view. inflate loads the layout and delegates to bind. bind finds the four
 * children by ID and throws a NullPointerException naming the first one that is absent. Callers
 * that already have an inflated view can call bind directly.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageExternalAssetButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button externalAssetButton;

  @NonNull
  public final LinearLayout extraInfoContainer;

  @NonNull
  public final Button extraInfoExternalAssetButton;

  @NonNull
  public final TextView extraText;

  private CoverPageExternalAssetButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button externalAssetButton, @NonNull LinearLayout extraInfoContainer,
      @NonNull Button extraInfoExternalAssetButton, @NonNull TextView extraText) {
    this.rootView = rootView;
    this.externalAssetButton = externalAssetButton;
    this.extraInfoContainer = extraInfoContainer;
    this.extraInfoExternalAssetButton = extraInfoExternalAssetButton;
    this.extraText = extraText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageExternalAssetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageExternalAssetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout root that bind casts
    // to ConstraintLayout. addView attaches it afterwards when asked.
    View root = inflater.inflate(R.layout.cover_page_external_asset_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageExternalAssetButtonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource ID.
    int id;
    // Lookups run in field order: external_asset_button, extra_info_container,
    // extra_info_external_asset_button, extra_text.
    missingId: {
      id = R.id.external_asset_button;
      Button externalAssetButton = rootView.findViewById(id);
      if (externalAssetButton == null) {
        break missingId;
      }

      id = R.id.extra_info_container;
      LinearLayout extraInfoContainer = rootView.findViewById(id);
      if (extraInfoContainer == null) {
        break missingId;
      }

      id = R.id.extra_info_external_asset_button;
      Button extraInfoExternalAssetButton = rootView.findViewById(id);
      if (extraInfoExternalAssetButton == null) {
        break missingId;
      }

      id = R.id.extra_text;
      // findViewById searches the whole tree below rootView, so a view nested inside
      // extra_info_container is still found from here.
      TextView extraText = rootView.findViewById(id);
      if (extraText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new CoverPageExternalAssetButtonBinding((ConstraintLayout) rootView,
          externalAssetButton, extraInfoContainer, extraInfoExternalAssetButton, extraText);
    }
    // For example, with only extra_text absent, id ends as R.id.extra_text and the message ends
    // with id/extra_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
