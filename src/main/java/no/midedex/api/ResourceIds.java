package no.midedex.api;

/**
 * Holds fields that are used as string resource ids.
 */
public final class ResourceIds {
   private ResourceIds() {
   }

   /**
    * Each value must match the id of the same-named string in the app's resource table. Changing a
    * number points the name at a different string. The fields are not final, so they can be
    * reassigned at runtime.
    */
   public static final class string {
      public static int completed = 2131951804;
      public static int connected = 2131951805;
      public static int deactivated = 2131951876;
      public static int device_code_access_denied = 2131951881;
      public static int device_code_error = 2131951882;
      public static int device_code_error_invalid_config = 2131951883;
      public static int device_code_error_network = 2131951884;
      public static int device_code_error_pin = 2131951885;
      public static int general_error_message = 2131952067;
      public static int login_failed = 2131952121;
      public static int login_failed_opera = 2131952122;
      public static int login_failed_standard = 2131952123;
      public static int logout_failed = 2131952124;
      public static int needs_connection = 2131952292;
      public static int needs_to_cancel_tv2_play_subscription = 2131952293;
      public static int password_not_set = 2131952325;
      public static int rent_dialog_price = 2131952397;
      public static int unknown = 2131952469;

      private string() {
      }
   }
}
