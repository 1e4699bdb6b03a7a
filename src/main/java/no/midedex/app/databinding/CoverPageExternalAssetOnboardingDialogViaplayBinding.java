/*
 * Binds the views of a dialog layout into typed fields: a WebView, two bullet rows with their
 * texts, a lead-in, a title, a call-to-action button, a wrapper layout and an included closeable
 * header. Both inflate overloads inflate the layout and pass the root to bind. bind looks up each
 * required child by ID and wraps the header view in its own binding. It then either builds the
 * object or throws, naming the first ID it could not find. The root must be a FrameLayout, and
 * getRoot hands back that same view.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageExternalAssetOnboardingDialogViaplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
   * This field holds the binding of the included header, not a view. It is built from the view
   * with ID header, so the header's children are reached through this field.
   */
  @NonNull
  public final CloseableHeaderBinding header;

  @NonNull
  public final TextView leadIn;

  @NonNull
  public final ConstraintLayout onboardingWrapper;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView viaplayWebview;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the eleven
   * arguments is null.
   */
  private CoverPageExternalAssetOnboardingDialogViaplayBinding(@NonNull FrameLayout rootView,
      @NonNull TextView bullet1, @NonNull TextView bullet1Text, @NonNull TextView bullet2,
      @NonNull TextView bullet2Text, @NonNull Button cta, @NonNull CloseableHeaderBinding header,
      @NonNull TextView leadIn, @NonNull ConstraintLayout onboardingWrapper,
      @NonNull TextView title, @NonNull WebView viaplayWebview) {
    this.rootView = rootView;
    this.bullet1 = bullet1;
    this.bullet1Text = bullet1Text;
    this.bullet2 = bullet2;
    this.bullet2Text = bullet2Text;
    this.cta = cta;
    this.header = header;
    this.leadIn = leadIn;
    this.onboardingWrapper = onboardingWrapper;
    this.title = title;
    this.viaplayWebview = viaplayWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageExternalAssetOnboardingDialogViaplayBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters;
    // whatever container later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageExternalAssetOnboardingDialogViaplayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so the parent only supplies layout
    // parameters. Attaching is done separately below, and a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.cover_page_external_asset_onboarding_dialog_viaplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageExternalAssetOnboardingDialogViaplayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so when a break leaves this block, id still holds the
    // ID that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss; if both bullet_1 and cta are
      // absent, the error names bullet_1 only.
      id = R.id.bullet_1;
      TextView bullet1 = (TextView) rootView.findViewById(id);
      if (bullet1 == null) {
        break missingId;
      }

      id = R.id.bullet_1_text;
      TextView bullet1Text = (TextView) rootView.findViewById(id);
      if (bullet1Text == null) {
        break missingId;
      }

      id = R.id.bullet_2;
      TextView bullet2 = (TextView) rootView.findViewById(id);
      if (bullet2 == null) {
        break missingId;
      }

      id = R.id.bullet_2_text;
      TextView bullet2Text = (TextView) rootView.findViewById(id);
      if (bullet2Text == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = (Button) rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      // The header is found as a plain View with no cast, so its class is not checked here; only
      // its absence fails.
      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      CloseableHeaderBinding headerBinding = CloseableHeaderBinding.bind(header);

      id = R.id.lead_in;
      TextView leadIn = (TextView) rootView.findViewById(id);
      if (leadIn == null) {
        break missingId;
      }

      id = R.id.onboarding_wrapper;
      ConstraintLayout onboardingWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (onboardingWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viaplay_webview;
      WebView viaplayWebview = (WebView) rootView.findViewById(id);
      if (viaplayWebview == null) {
        break missingId;
      }

      // The root is cast only after every child was found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new CoverPageExternalAssetOnboardingDialogViaplayBinding((FrameLayout) rootView,
          bullet1, bullet1Text, bullet2, bullet2Text, cta, headerBinding, leadIn,
          onboardingWrapper, title, viaplayWebview);
    }
    // The full resource name is reported, for example "no.midedex.app:id/cta".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
