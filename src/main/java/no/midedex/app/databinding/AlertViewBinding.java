/*
 * Provides typed access to the views of the alert_view layout, whose root is a ConstraintLayout.
 * Both inflate overloads inflate the layout and hand the root to bind. bind finds seven required
 * children in a fixed order and throws at the first one missing, naming its ID. The resulting
 * binding's references are final and never null.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class AlertViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton alertCloseButton;

  @NonNull
  public final TextView alertDescription;

  @NonNull
  public final TextView alertDescriptionShort;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  /**
   * Only bind calls this constructor, so every argument has already been checked for null.
   */
  private AlertViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton alertCloseButton, @NonNull TextView alertDescription,
      @NonNull TextView alertDescriptionShort, @NonNull ImageView alertIcon,
      @NonNull TextView alertTitle, @NonNull Button negativeButton,
      @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.alertCloseButton = alertCloseButton;
    this.alertDescription = alertDescription;
    this.alertDescriptionShort = alertDescriptionShort;
    this.alertIcon = alertIcon;
    this.alertTitle = alertTitle;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching.
   */
  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the root is added to parent at most once, by the addView
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertViewBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so it holds the failing ID after a break.
    int id;
    // Example: if alert_icon is missing, the close button and both description views are found, id
    // becomes R.id.alert_icon, the block is left, and alert_title and the two buttons are never
    // looked up.
    missingId: {
      id = R.id.alert_close_button;
      ImageButton alertCloseButton = rootView.findViewById(id);
      if (alertCloseButton == null) {
        break missingId;
      }

      id = R.id.alert_description;
      TextView alertDescription = rootView.findViewById(id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_description_short;
      TextView alertDescriptionShort = rootView.findViewById(id);
      if (alertDescriptionShort == null) {
        break missingId;
      }

      id = R.id.alert_icon;
      ImageView alertIcon = rootView.findViewById(id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.alert_title;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      Button positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root is cast to ConstraintLayout here.
      return new AlertViewBinding((ConstraintLayout) rootView, alertCloseButton, alertDescription,
          alertDescriptionShort, alertIcon, alertTitle, negativeButton, positiveButton);
    }
    // Converts the numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
