/*
 * Binds the widget_epg_item layout: a LinearLayout row holding a provider logo and three pairs of
 * program name and time labels. inflate creates the tree and passes it to bind. bind resolves the
 * six text views in order program 1 name, program 1 time, program 2 name and so on, then the logo,
 * and stops at the first missing id with a NullPointerException naming it. widgetEpgRow is not
 * looked up; it is the root cast to LinearLayout, so widgetEpgRow and getRoot return the same
 * object.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class WidgetEpgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView program1Name;

  @NonNull
  public final TextView program1Time;

  @NonNull
  public final TextView program2Name;

  @NonNull
  public final TextView program2Time;

  @NonNull
  public final TextView program3Name;

  @NonNull
  public final TextView program3Time;

  @NonNull
  public final ImageView providerLogo;

  /**
   * This is the same view instance as rootView, since both are set from the root passed to bind.
   */
  @NonNull
  public final LinearLayout widgetEpgRow;

  private WidgetEpgItemBinding(@NonNull LinearLayout rootView, @NonNull TextView program1Name,
      @NonNull TextView program1Time, @NonNull TextView program2Name,
      @NonNull TextView program2Time, @NonNull TextView program3Name,
      @NonNull TextView program3Time, @NonNull ImageView providerLogo,
      @NonNull LinearLayout widgetEpgRow) {
    this.rootView = rootView;
    this.program1Name = program1Name;
    this.program1Time = program1Time;
    this.program2Name = program2Name;
    this.program2Time = program2Time;
    this.program3Name = program3Name;
    this.program3Time = program3Time;
    this.providerLogo = providerLogo;
    this.widgetEpgRow = widgetEpgRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetEpgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the row has no layout params from a container
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetEpgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row itself, not the parent, which bind
    // relies on to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.widget_epg_item, parent, false);
    // The parent must be non-null when this flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetEpgItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in `id`.
    int id;
    // Example: if program_3_name were absent, program_1_name through program_2_time would resolve,
    // the break would leave id at R.id.program_3_name, and program_3_time and provider_logo would
    // never be looked up.
    missingId: {
      id = R.id.program_1_name;
      TextView program1Name = rootView.findViewById(id);
      if (program1Name == null) {
        break missingId;
      }

      id = R.id.program_1_time;
      TextView program1Time = rootView.findViewById(id);
      if (program1Time == null) {
        break missingId;
      }

      id = R.id.program_2_name;
      TextView program2Name = rootView.findViewById(id);
      if (program2Name == null) {
        break missingId;
      }

      id = R.id.program_2_time;
      TextView program2Time = rootView.findViewById(id);
      if (program2Time == null) {
        break missingId;
      }

      id = R.id.program_3_name;
      TextView program3Name = rootView.findViewById(id);
      if (program3Name == null) {
        break missingId;
      }

      id = R.id.program_3_time;
      TextView program3Time = rootView.findViewById(id);
      if (program3Time == null) {
        break missingId;
      }

      id = R.id.provider_logo;
      ImageView providerLogo = rootView.findViewById(id);
      if (providerLogo == null) {
        break missingId;
      }

      // There is no lookup for the row because it is the root itself; this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout widgetEpgRow = (LinearLayout) rootView;

      return new WidgetEpgItemBinding((LinearLayout) rootView, program1Name, program1Time,
          program2Name, program2Time, program3Name, program3Time, providerLogo, widgetEpgRow);
    }
    // The message holds the full name, e.g. "no.midedex.app:id/program_2_time", so a crash log
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
