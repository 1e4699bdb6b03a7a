/*
 * Binds the account_page layout, finding its two fragment container views by ID; bind throws,
 * naming the first container it cannot find, and the inflate overloads go through bind as well.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class AccountPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView loggedInView;

  @NonNull
  public final FragmentContainerView loggedOutView;

  /**
   * Stores references only; bind has already checked every argument.
   */
  private AccountPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView loggedInView,
      @NonNull FragmentContainerView loggedOutView) {
    this.rootView = rootView;
    this.loggedInView = loggedInView;
    this.loggedOutView = loggedOutView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the explicit addView below does any attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.account_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPageBinding bind(@NonNull View rootView) {
    int id;
    // If logged_in_view is missing, the break happens before logged_out_view is checked, so only
    // the first missing ID is ever reported.
    missingId: {
      id = R.id.logged_in_view;
      FragmentContainerView loggedInView = rootView.findViewById(id);
      if (loggedInView == null) {
        break missingId;
      }

      id = R.id.logged_out_view;
      FragmentContainerView loggedOutView = rootView.findViewById(id);
      if (loggedOutView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a root of another type throws
      // ClassCastException once both lookups have succeeded.
      return new AccountPageBinding((RelativeLayout) rootView, loggedInView, loggedOutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
