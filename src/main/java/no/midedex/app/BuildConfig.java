package no.midedex.app;

import java.util.Collections;
import java.util.Map;

import no.midedex.utils.Brand;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.strimmobile";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "strimProd";
  public static final int VERSION_CODE = 20136000;
  public static final String VERSION_NAME = "2.1.16";
  public static final String INTERCOM_API_KEY = "YOUR_INTERCOM_API_KEY";
  public static final String INTERCOM_APP_ID = "YOUR_INTERCOM_APP_ID";
  public static final String AUTH_ISSUER = "https://sts.example";
  public static final String AUTH_CLIENT_ID = "YOUR_AUTH_CLIENT_ID";
  public static final String AUTH_CLIENT_SECRET = null;
  public static final String AUTH_SCOPES = "urn:midedex:app profile openid offline_access";
  public static final String AUTH_REDIRECT_LOGIN_URL = "app.example.mobile:/login";
  public static final String AUTH_REDIRECT_LOGOUT_URL = "app.example.mobile:/logout";
  public static final Map<String, String> AUTH_PARAMS = Collections.emptyMap();
  public static final Brand BRAND_ENUM = Brand.STRIM;
  public static final String BRAND = "Strim";
  public static final String CHROMECAST_RECEIVER_APP_ID = "YOUR_CHROMECAST_RECEIVER_APP_ID";
  public static final String SCENARIO_ENVIRONMENT = "prod";
  public static final String MUX_ENVIRONMENT_KEY = "YOUR_MUX_ENVIRONMENT_KEY";
  public static final String FLAVOR_product = "strim";
  public static final String FLAVOR_environment = "prod";
}
