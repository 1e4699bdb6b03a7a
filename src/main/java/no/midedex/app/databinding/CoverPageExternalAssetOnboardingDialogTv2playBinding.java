/*
 * Binds an onboarding dialog layout with a FrameLayout root that holds a nested scroll view, a
 * loading progress bar, a web view, text views, a button and an included header. The inflate
 * overloads load the layout and give the root to bind. bind resolves ten children by ID in field
 * order, wrapping the header view in a CloseableHeaderBinding, and fails with a
 * NullPointerException on the first ID it does not find. All fields are final, so the binding
 * keeps the views found at bind time.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageExternalAssetOnboardingDialogTv2playBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final TextView accountInfo;

  @NonNull
  public final Button cta;

  /**
   * The nested binding built from the header view, not the view itself.
   */
  @NonNull
  public final CloseableHeaderBinding header;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final TextView leadIn;

  /**
   * Typed as ContentLoadingProgressBar, so the lookup fails with a ClassCastException if the view
   * under loading_indicator is of another type.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final NestedScrollView onboardingWrapper;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView tv2PlayWebview;

  private CoverPageExternalAssetOnboardingDialogTv2playBinding(@NonNull FrameLayout rootView,
      @NonNull TextView accountEmail, @NonNull TextView accountInfo, @NonNull Button cta,
      @NonNull CloseableHeaderBinding header, @NonNull TextView helpText, @NonNull TextView leadIn,
      @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull NestedScrollView onboardingWrapper, @NonNull TextView title,
      @NonNull WebView tv2PlayWebview) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountInfo = accountInfo;
    this.cta = cta;
    this.header = header;
    this.helpText = helpText;
    this.leadIn = leadIn;
    this.loadingIndicator = loadingIndicator;
    this.onboardingWrapper = onboardingWrapper;
    this.title = title;
    this.tv2PlayWebview = tv2PlayWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageExternalAssetOnboardingDialogTv2playBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageExternalAssetOnboardingDialogTv2playBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, not the parent, which bind needs
    // for its FrameLayout cast; the root is attached separately below.
    View root = inflater.inflate(R.layout.cover_page_external_asset_onboarding_dialog_tv2play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageExternalAssetOnboardingDialogTv2playBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource ID.
    int id;
    missingId: {
      // Lookups run in field order from account_email to tv2_play_webview, and the first absent ID
      // is the only one reported.
      id = R.id.account_email;
      TextView accountEmail = rootView.findViewById(id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_info;
      TextView accountInfo = rootView.findViewById(id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.header;
      // Looked up as a plain View because it is only handed to CloseableHeaderBinding.bind, never
      // stored.
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // Happens in the middle of the lookups, so the header is already bound before help_text and
      // the later views are checked.
      CloseableHeaderBinding binding_header = CloseableHeaderBinding.bind(header);

      id = R.id.help_text;
      TextView helpText = rootView.findViewById(id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.lead_in;
      TextView leadIn = rootView.findViewById(id);
      if (leadIn == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ContentLoadingProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.onboarding_wrapper;
      // Every lookup starts at rootView and searches all its descendants, so views nested inside
      // onboarding_wrapper or elsewhere are found by the same call.
      NestedScrollView onboardingWrapper = rootView.findViewById(id);
      if (onboardingWrapper == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv2_play_webview;
      // This is the last check: if only this view is missing, all nine earlier views, including
      // the header binding, are already resolved when the exception is thrown.
      WebView tv2PlayWebview = rootView.findViewById(id);
      if (tv2PlayWebview == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires a FrameLayout root.
      return new CoverPageExternalAssetOnboardingDialogTv2playBinding((FrameLayout) rootView,
          accountEmail, accountInfo, cta, binding_header, helpText, leadIn, loadingIndicator,
          onboardingWrapper, title, tv2PlayWebview);
    }
    // For example, a missing help_text leaves id as R.id.help_text, so the message ends in
    // id/help_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
