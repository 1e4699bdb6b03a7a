/*
 * Binds the external asset onboarding dialog layout, a ConstraintLayout root with text views, a
 * button and an included header. The inflate overloads load the layout and pass the root to bind,
 * which finds each child by ID in field order. The header is found as a plain View and wrapped in
 * its own CloseableHeaderBinding, so this binding holds another binding inside it. Any missing
 * view stops binding with a NullPointerException naming its ID.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageExternalAssetOnboardingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bullet1;

  @NonNull
  public final TextView bullet1Text;

  @NonNull
  public final TextView bullet2;

  @NonNull
  public final TextView bullet2Text;

  @NonNull
  public final Button cta;

  /**
   * Holds the nested binding built from the header view, not the view itself.
   */
  @NonNull
  public final CloseableHeaderBinding header;

  @NonNull
  public final TextView leadIn;

  @NonNull
  public final TextView loginWarning;

  @NonNull
  public final TextView title;

  private CoverPageExternalAssetOnboardingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bullet1, @NonNull TextView bullet1Text, @NonNull TextView bullet2,
      @NonNull TextView bullet2Text, @NonNull Button cta, @NonNull CloseableHeaderBinding header,
      @NonNull TextView leadIn, @NonNull TextView loginWarning, @NonNull TextView title) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet1Text = bullet1Text;
    this.bullet2 = bullet2;
    this.bullet2Text = bullet2Text;
    this.cta = cta;
    this.header = header;
    this.leadIn = leadIn;
    this.loginWarning = loginWarning;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageExternalAssetOnboardingDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageExternalAssetOnboardingDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false makes the inflater return the layout root rather than the parent, so
    // bind can cast it; addView attaches it when asked.
    View root = inflater.inflate(R.layout.cover_page_external_asset_onboarding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageExternalAssetOnboardingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource ID.
    int id;
    missingId: {
      // The order here fixes which ID is reported: if bullet_1 and title are both absent, only
      // bullet_1 appears in the message.
      id = R.id.bullet_1;
      TextView bullet1 = rootView.findViewById(id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet_1_text;
      TextView bullet1Text = rootView.findViewById(id);
      if (bullet1Text == null) {
        break missingId;
      }

      id = R.id.bullet_2;
      TextView bullet2 = rootView.findViewById(id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet_2_text;
      TextView bullet2Text = rootView.findViewById(id);
      if (bullet2Text == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because it is handed straight to CloseableHeaderBinding.bind
      // rather than stored.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the header is bound even if lead_in, login_warning
      // or title later turn out to be missing.
      CloseableHeaderBinding binding_header = CloseableHeaderBinding.bind(header);

      id = R.id.lead_in;
      TextView leadIn = rootView.findViewById(id);
      if (leadIn == null) {
        break missingId;
      }

      id = R.id.login_warning;
      TextView loginWarning = rootView.findViewById(id);
      if (loginWarning == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All nine children were found; the nested header binding takes the header's place in the
      // argument list.
      return new CoverPageExternalAssetOnboardingDialogBinding((ConstraintLayout) rootView,
          bullet1, bullet1Text, bullet2, bullet2Text, cta, binding_header, leadIn, loginWarning,
          title);
    }
    // For example, with bullet_2 absent, id is R.id.bullet_2 and the message ends in id/bullet_2;
    // the checks after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
