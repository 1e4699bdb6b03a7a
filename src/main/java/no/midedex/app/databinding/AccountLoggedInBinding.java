/*
 * Gives typed access to the views of the account_logged_in layout, so callers can reach each one
 * without repeated lookups. Both inflate overloads end in bind, and bind can also be called with a
 * root that was already inflated. bind is the only caller of the private constructor. It looks up
 * every required child by ID in a fixed order and stops at the first one it cannot find, throwing
 * an exception that names that ID, so a returned binding never holds a null view. The constructor
 * assigns every reference once, and the references are final.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import no.midedex.app.R;

public final class AccountLoggedInBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the given root to ScrollView only after
   * all child lookups succeed, so a root of another type fails with ClassCastException rather than
   * a missing-ID error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The public fields are final and set once by the constructor. bind passes a view for each one
   * only after checking it is not null, so code holding a binding can use them without null
   * checks.
   */
  @NonNull
  public final AppCompatImageView accountIcon;

  @NonNull
  public final LinearLayout accountInfoSection;

  @NonNull
  public final View accountSettingsLineBreak;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button componentLibraryButton;

  @NonNull
  public final TextView contactUs;

  @NonNull
  public final TextView customerId;

  @NonNull
  public final SwitchMaterial debugViewSwitch;

  @NonNull
  public final TextView debugViewText;

  @NonNull
  public final TextView faqLink;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView myAccountLink;

  @NonNull
  public final TextView name;

  @NonNull
  public final SwitchMaterial notificationsSwitch;

  @NonNull
  public final TextView notificationsText;

  @NonNull
  public final TextView policyLink;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final TextView tv2PlayConsent;

  @NonNull
  public final TextView tv2PlayStatus;

  @NonNull
  public final TextView viaplayStatus;

  /**
   * Private so that instances come only from bind, which has already checked every argument; it
   * stores references and does no lookup or validation of its own.
   */
  private AccountLoggedInBinding(
      @NonNull ScrollView rootView,
      @NonNull AppCompatImageView accountIcon,
      @NonNull LinearLayout accountInfoSection,
      @NonNull View accountSettingsLineBreak,
      @NonNull TextView appVersion,
      @NonNull Button componentLibraryButton,
      @NonNull TextView contactUs,
      @NonNull TextView customerId,
      @NonNull SwitchMaterial debugViewSwitch,
      @NonNull TextView debugViewText,
      @NonNull TextView faqLink,
      @NonNull ProgressBar loadingIndicator,
      @NonNull Button logoutButton,
      @NonNull TextView myAccountLink,
      @NonNull TextView name,
      @NonNull SwitchMaterial notificationsSwitch,
      @NonNull TextView notificationsText,
      @NonNull TextView policyLink,
      @NonNull TextView settingsTitle,
      @NonNull TextView tv2PlayConsent,
      @NonNull TextView tv2PlayStatus,
      @NonNull TextView viaplayStatus) {
    this.rootView = rootView;
    this.accountIcon = accountIcon;
    this.accountInfoSection = accountInfoSection;
    this.accountSettingsLineBreak = accountSettingsLineBreak;
    this.appVersion = appVersion;
    this.componentLibraryButton = componentLibraryButton;
    this.contactUs = contactUs;
    this.customerId = customerId;
    this.debugViewSwitch = debugViewSwitch;
    this.debugViewText = debugViewText;
    this.faqLink = faqLink;
    this.loadingIndicator = loadingIndicator;
    this.logoutButton = logoutButton;
    this.myAccountLink = myAccountLink;
    this.name = name;
    this.notificationsSwitch = notificationsSwitch;
    this.notificationsText = notificationsText;
    this.policyLink = policyLink;
    this.settingsTitle = settingsTitle;
    this.tv2PlayConsent = tv2PlayConsent;
    this.tv2PlayStatus = tv2PlayStatus;
    this.viaplayStatus = viaplayStatus;
  }

  /**
   * Returns the view handed to bind, typed as ScrollView; this is the top of the layout, not one
   * of its children.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout attributes have no
   * container to resolve against.
   */
  @NonNull
  public static AccountLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * directly.
   */
  @NonNull
  public static AccountLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for the root without
    // adding it; the explicit addView below does any attaching, so the root is added at most once.
    View root = inflater.inflate(R.layout.account_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated root, for example one produced by inflate; findViewById searches
   * the root and its descendants.
   */
  @NonNull
  public static AccountLoggedInBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left early it still holds the ID that was not
    // found.
    int id;
    // Each break leaves this labeled block and skips the return, falling through to the throw
    // below; lookups after the first missing view are never attempted. Example: if contact_us is
    // absent, the five checks before it pass, id is R.id.contact_us when the block is left, and
    // the message names that ID.
    missingId: {
      id = R.id.account_icon;
      AppCompatImageView accountIcon = rootView.findViewById(id);
      if (accountIcon == null) {
        break missingId;
      }

      id = R.id.account_info_section;
      LinearLayout accountInfoSection = rootView.findViewById(id);
      if (accountInfoSection == null) {
        break missingId;
      }

      id = R.id.account_settings_line_break;
      View accountSettingsLineBreak = rootView.findViewById(id);
      if (accountSettingsLineBreak == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.component_library_button;
      Button componentLibraryButton = rootView.findViewById(id);
      if (componentLibraryButton == null) {
        break missingId;
      }

      id = R.id.contact_us;
      TextView contactUs = rootView.findViewById(id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.customer_id;
      TextView customerId = rootView.findViewById(id);
      if (customerId == null) {
        break missingId;
      }

      id = R.id.debug_view_switch;
      SwitchMaterial debugViewSwitch = rootView.findViewById(id);
      if (debugViewSwitch == null) {
        break missingId;
      }

      id = R.id.debug_view_text;
      TextView debugViewText = rootView.findViewById(id);
      if (debugViewText == null) {
        break missingId;
      }

      id = R.id.faq_link;
      TextView faqLink = rootView.findViewById(id);
      if (faqLink == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.my_account_link;
      TextView myAccountLink = rootView.findViewById(id);
      if (myAccountLink == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.notifications_switch;
      SwitchMaterial notificationsSwitch = rootView.findViewById(id);
      if (notificationsSwitch == null) {
        break missingId;
      }

      id = R.id.notifications_text;
      TextView notificationsText = rootView.findViewById(id);
      if (notificationsText == null) {
        break missingId;
      }

      id = R.id.policy_link;
      TextView policyLink = rootView.findViewById(id);
      if (policyLink == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = rootView.findViewById(id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.tv2_play_consent;
      TextView tv2PlayConsent = rootView.findViewById(id);
      if (tv2PlayConsent == null) {
        break missingId;
      }

      id = R.id.tv2_play_status;
      TextView tv2PlayStatus = rootView.findViewById(id);
      if (tv2PlayStatus == null) {
        break missingId;
      }

      id = R.id.viaplay_status;
      TextView viaplayStatus = rootView.findViewById(id);
      if (viaplayStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned a view; the cast of rootView happens
      // here, after the ID checks.
      return new AccountLoggedInBinding((ScrollView) rootView, accountIcon, accountInfoSection,
          accountSettingsLineBreak, appVersion, componentLibraryButton, contactUs, customerId,
          debugViewSwitch, debugViewText, faqLink, loadingIndicator, logoutButton, myAccountLink,
          name, notificationsSwitch, notificationsText, policyLink, settingsTitle, tv2PlayConsent,
          tv2PlayStatus, viaplayStatus);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to catch it; only the first
    // missing view is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
