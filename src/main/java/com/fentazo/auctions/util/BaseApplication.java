/*
 * Builds the process-wide helpers when the app starts and exposes them through a static instance:
 * the key store helper, the branding and user controllers, the auth and image loader set-up, and
 * the notification channel. Other classes reach these helpers through getAppInstance, which
 * returns null until onCreate has run.
 */
package com.fentazo.auctions.util;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingController;
import com.fentazo.auctions.controller.UserController;

public class BaseApplication extends Application {

    /**
     * The channel NotificationUtil posts to.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "com.fentazo.auctions.tenantapp";

    /**
     * Set in onCreate; null before then.
     */
    private static BaseApplication sAppInstance;

    private KeyStoreHelper mKeyStoreHelper;
    private BrandingController mBrandingController;
    private UserController mUserController;

    public static BaseApplication getAppInstance() {
        return sAppInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getAppInstance is non-null for every step that follows.
        sAppInstance = this;
        mKeyStoreHelper = new KeyStoreHelper();
        mBrandingController = new BrandingController(this);
        mUserController = new UserController();
        AuthController.init(this);
        // Picasso keeps one singleton per process.
        if (ImageLoaderWrapper.getImageLoader() == null) {
            ImageLoaderWrapper.init(this);
        }
        // Creating a channel whose ID already exists does not add a second channel, so running
        // this on every start is harmless.
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
        getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    public KeyStoreHelper getKeyStoreHelper() {
        return mKeyStoreHelper;
    }

    public BrandingController getBrandingController() {
        return mBrandingController;
    }

    public UserController getUserController() {
        return mUserController;
    }
}
