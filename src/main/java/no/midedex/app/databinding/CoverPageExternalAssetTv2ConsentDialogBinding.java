/*
 * Binds a consent dialog whose root is a NestedScrollView. Its fields cover accept and reject
 * controls, two info texts, a link text, a loading indicator, a barrier, a button group, a wrapper
 * layout and an included closeable header. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves each required ID in a fixed order and wraps the header in its own
 * binding. It then returns the object, or throws with the resource name of the first missing ID.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageExternalAssetTv2ConsentDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button acceptConsent;

  /**
   * The barrier is a ConstraintLayout helper that lines up against the views it references. It is
   * still a required lookup, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final TextView consentInfo1;

  @NonNull
  public final TextView consentInfo2;

  @NonNull
  public final TextView consentLink;

  @NonNull
  public final ConstraintLayout consentWrapper;

  @NonNull
  public final CloseableHeaderBinding header;

  @NonNull
  public final TextView leadIn;

  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  /**
   * Always the same object that getRoot returns; it is taken from the root itself rather than
   * found by ID.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView rejectConsent;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind; all fourteen arguments have been found or derived
   * there.
   */
  private CoverPageExternalAssetTv2ConsentDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull Button acceptConsent, @NonNull Barrier barrier, @NonNull LinearLayout buttonGroup,
      @NonNull TextView consentInfo1, @NonNull TextView consentInfo2, @NonNull TextView consentLink,
      @NonNull ConstraintLayout consentWrapper, @NonNull CloseableHeaderBinding header,
      @NonNull TextView leadIn, @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView rejectConsent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.acceptConsent = acceptConsent;
    this.barrier = barrier;
    this.buttonGroup = buttonGroup;
    this.consentInfo1 = consentInfo1;
    this.consentInfo2 = consentInfo2;
    this.consentLink = consentLink;
    this.consentWrapper = consentWrapper;
    this.header = header;
    this.leadIn = leadIn;
    this.loadingIndicator = loadingIndicator;
    this.nestedScrollView = nestedScrollView;
    this.rejectConsent = rejectConsent;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageExternalAssetTv2ConsentDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageExternalAssetTv2ConsentDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent is used only for layout parameters.
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.cover_page_external_asset_tv2_consent_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageExternalAssetTv2ConsentDialogBinding bind(@NonNull View rootView) {
    int id;
    // The label gives one exit for every missing view. Because id is set before each lookup, the
    // throw below reports the view that failed.
    missingId: {
      id = R.id.accept_consent;
      Button acceptConsent = (Button) rootView.findViewById(id);
      if (acceptConsent == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_group;
      LinearLayout buttonGroup = (LinearLayout) rootView.findViewById(id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.consent_info_1;
      TextView consentInfo1 = (TextView) rootView.findViewById(id);
      if (consentInfo1 == null) {
        break missingId;
      }

      id = R.id.consent_info_2;
      TextView consentInfo2 = (TextView) rootView.findViewById(id);
      if (consentInfo2 == null) {
        break missingId;
      }

      id = R.id.consent_link;
      TextView consentLink = (TextView) rootView.findViewById(id);
      if (consentLink == null) {
        break missingId;
      }

      id = R.id.consent_wrapper;
      ConstraintLayout consentWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (consentWrapper == null) {
        break missingId;
      }

      // Looked up as a plain View and then handed to CloseableHeaderBinding.bind, which builds the
      // nested binding for the header's children.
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

      id = R.id.loading_indicator;
      // The view at this ID must be a ContentLoadingProgressBar or a subclass, or this cast throws
      // ClassCastException instead of the missing-view error.
      ContentLoadingProgressBar loadingIndicator = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // No lookup and no null check are needed, because the root itself is the scroll view, so
      // this field can never be missing. The cast still fails if the root is another type.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.reject_consent;
      TextView rejectConsent = (TextView) rootView.findViewById(id);
      if (rejectConsent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as nestedScrollView, so both fields point at one
      // view.
      return new CoverPageExternalAssetTv2ConsentDialogBinding((NestedScrollView) rootView,
          acceptConsent, barrier, buttonGroup, consentInfo1, consentInfo2, consentLink,
          consentWrapper, headerBinding, leadIn, loadingIndicator, nestedScrollView, rejectConsent,
          title);
    }
    // For example, a layout without reject_consent arrives here with id still set to that ID, and
    // the message ends in id/reject_consent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
