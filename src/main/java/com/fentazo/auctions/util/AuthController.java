/*
 * Keeps the user's sign-in state in a process-wide singleton backed by the "auth" shared
 * preferences; init creates it once from a context, and getInstance returns it or null before
 * init. Email logins store the login type, the email and password encrypted through the
 * application's key store helper, and a version marker. Tokens are stored together with their own
 * version, and shouldRefreshToken compares that version with 67. The brand name and the
 * static-pages flag live only in memory.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.text.TextUtils;

public class AuthController {

    private static final String PREFS = "auth";
    private static final String PREFS_TOKEN = "token";
    private static final String PREFS_TYPE = "type";
    private static final String PREFS_USER = "user";
    private static final String PREFS_PASS = "pass";
    private static final String PREFS_VERSION = "version";

    private static final String TYPE_EMAIL = "email";
    private static final String TYPE_FACEBOOK = "facebook";
    private static final String TAG = "AuthController";

    private String authToken;

    private final SharedPreferencesHelper preferences;
    private final KeyStoreHelper keyStoreHelper;
    private static AuthController instance;
    private String brandName;
    private String authType;

    private boolean isAutomatedStaticPages;


    public static AuthController getInstance() {
        return instance;
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    public static AuthController init(Context context) {
        if (instance == null) {
            instance = new AuthController(context);
        }
        return instance;
    }

    /**
     * Only the type and token are cached in fields; the user and password are read from
     * preferences and decrypted on each access.
     */
    private AuthController(Context context) {
        preferences = SharedPreferencesHelper.create(context, PREFS);
        keyStoreHelper = BaseApplication.getAppInstance().getKeyStoreHelper();
        authType = preferences.getString(PREFS_TYPE);
        authToken = preferences.getString(PREFS_TOKEN);
    }

    public void saveCredentials(String email, String password) {
        authType = TYPE_EMAIL;
        preferences.putString(PREFS_TYPE, TYPE_EMAIL);
        String encryptedUser = keyStoreHelper.encrypt(email);
        String encryptedPass = keyStoreHelper.encrypt(password);
        preferences.putString(PREFS_USER, encryptedUser);
        preferences.putString(PREFS_PASS, encryptedPass);
        // Sets the stored version to 67, which shouldRefreshToken treats as not needing a refresh.
        preferences.putInt(PREFS_VERSION, 67);
    }


    public boolean isRegularUser() {
        return TYPE_EMAIL.equals(authType);
    }

    public boolean isFacebookUser() {
        return TYPE_FACEBOOK.equals(authType);
    }

    /**
     * The version is written before the token, so a non-numeric version leaves the stored token
     * unchanged.
     */
    public void setAuthToken(String authToken, String saveForVersion) {
        // throws if the version is not a number
        preferences.putInt(PREFS_VERSION, Integer.valueOf(saveForVersion));
        this.authToken = authToken;
        preferences.putString(PREFS_TOKEN, authToken);
    }

    public String getAuthToken() {
        return authToken;
    }


    public String getUser() {
        return keyStoreHelper.decrypt(preferences.getString(PREFS_USER));
    }

    public String getPassword() {
        return keyStoreHelper.decrypt(preferences.getString(PREFS_PASS));
    }

    /**
     * True after saveCredentials or when a type persisted from earlier runs; only clearTokens
     * resets it.
     */
    public boolean isRegistered() {
        return authType != null;
    }

    /**
     * Removes every persisted key; the brand name and the static-pages flag are left untouched.
     */
    public void clearTokens() {
        authType = null;
        authToken = null;
        preferences.remove(PREFS_TOKEN);
        preferences.remove(PREFS_TYPE);
        preferences.remove(PREFS_USER);
        preferences.remove(PREFS_PASS);
        preferences.remove(PREFS_VERSION);
    }

    public void setAutomatedStaticPages(boolean show) {
        isAutomatedStaticPages = show;
    }

    public boolean isAutomatedStaticPages() {
        return isAutomatedStaticPages;
    }

    public String getBrandName() {
        return brandName;
    }

    public void saveBrandName(String name) {
        this.brandName = name;
    }

    /**
     * A refresh is needed only for a non-empty token with a stored version below 67; version 60
     * gives true, while 67 or a missing version gives false.
     */
    public boolean shouldRefreshToken() {
        boolean refresh = false;
        if(!TextUtils.isEmpty(authToken) && preferences.contains(PREFS_VERSION)) {
            int version = preferences.getInt(PREFS_VERSION);
            refresh = version < 67;
        }
        LogUtil.LOGD(TAG, "ShouldRefreshToken: " + refresh);
        return refresh;
    }

}
