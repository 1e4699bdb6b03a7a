/*
 * Gives typed access to the views of the account_logged_out layout. The inflate overloads create
 * the layout and pass its root to bind. bind finds each required child by ID and either builds the
 * binding or throws, naming the first child that is absent.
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
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class AccountLoggedOutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind casts the given view to LinearLayout only after all
   * five children are found, so a wrong root type shows up as ClassCastException rather than as a
   * missing-ID error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final TextView faqLink;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView policyLink;

  @NonNull
  public final TextView registerLink;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private AccountLoggedOutBinding(@NonNull LinearLayout rootView, @NonNull TextView appInfo,
      @NonNull TextView faqLink, @NonNull Button loginButton, @NonNull TextView policyLink,
      @NonNull TextView registerLink) {
    this.rootView = rootView;
    this.appInfo = appInfo;
    this.faqLink = faqLink;
    this.loginButton = loginButton;
    this.policyLink = policyLink;
    this.registerLink = registerLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLoggedOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static AccountLoggedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.account_logged_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLoggedOutBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, which after an early break is the one that failed.
    // For example, with register_link missing, the first four checks pass and the message names
    // register_link.
    int id;
    missingId: {
      id = R.id.app_info;
      TextView appInfo = rootView.findViewById(id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.faq_link;
      TextView faqLink = rootView.findViewById(id);
      if (faqLink == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.policy_link;
      TextView policyLink = rootView.findViewById(id);
      if (policyLink == null) {
        break missingId;
      }

      id = R.id.register_link;
      TextView registerLink = rootView.findViewById(id);
      if (registerLink == null) {
        break missingId;
      }

      return new AccountLoggedOutBinding((LinearLayout) rootView, appInfo, faqLink, loginButton,
          policyLink, registerLink);
    }
    // Converts the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
