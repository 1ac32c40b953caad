package com.fentazo.auctions.util;

/**
 * Build-time service identifiers and credentials. Each placeholder value must be replaced before
 * the matching integration can work.
 */
public class AuctionConsts {

	//key used to encrypt data
	public static final String ENCRYPTION_KEY = "YOUR_ENCRYPTION_KEY";

	//app id registered in Crittercism analytics
	public static final String CRITTERCISM_APP_ID = "YOUR_CRITTERCISM_APP_ID";

	//app id registered in HockeyApp Android app beta testing and distribution
	public static final String HOCKEYAPP_APP_ID_PROD = "YOUR_HOCKEYAPP_APP_ID_PROD";
	public static final String HOCKEYAPP_APP_ID_DEV = "YOUR_HOCKEYAPP_APP_ID_DEV";


	//app id registered in Google developers console for GCM
	public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

	//key used to request access to app from OAuth server
	public static final String OAUTH_CLIENT_USER = "YOUR_OAUTH_CLIENT_USER";

	//password used to request access to app from OAuth server
	public static final String OAUTH_CLIENT_PASS = "YOUR_OAUTH_CLIENT_PASS";

	public static final String ANALYTICS_GOOGLE_PROD = "YOUR_ANALYTICS_GOOGLE_PROD";
	public static final String ANALYTICS_GOOGLE_DEV = "YOUR_ANALYTICS_GOOGLE_DEV";

	/**
	 * Null for both Mixpanel keys, so any code that reads them must handle null.
	 */
	public static final String ANALYTICS_MIXPANEL_PROD = null;
	public static final String ANALYTICS_MIXPANEL_DEV = null;

	public static final String NMI_TOKEN = "";

	public static final String STRIPE_TOKEN = "YOUR_STRIPE_TOKEN";

	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

}
