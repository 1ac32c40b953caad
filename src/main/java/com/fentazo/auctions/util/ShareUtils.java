package com.fentazo.auctions.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.app.ShareCompat;
import android.text.TextUtils;
import android.util.Log;

import com.fentazo.auctions.R;
import com.fentazo.auctions.automation.BrandingResponse;
import com.fentazo.auctions.svc.node.AuctionLotDetailEntry;
import com.fentazo.auctions.svc.node.AuctionSummaryEntry;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Utility class to handle launching of various types of share intents.
 */
public class ShareUtils {

    public static final String TAG = ShareUtils.class.getSimpleName();

    public static final int SHARE_TYPE_GENERIC = 0;
    public static final int SHARE_TYPE_EMAIL = 1;
    public static final int SHARE_TYPE_TWITTER = 2;
    public static final int SHARE_TYPE_GOOGLE_PLUS = 3;
    public static final int SHARE_TYPE_FACEBOOK = 4;

    /**
     * Launch a share intent, of the specific 'type'.
     */
    public static void launchShare(final Resources resources, final Activity activity,
            final int type, final AuctionSummaryEntry auctionSummaryEntry,
            final AuctionLotDetailEntry lotDetailEntry) {

        String title;
        if (lotDetailEntry != null) {
            title = lotDetailEntry.getTitle();
        } else {
            title = auctionSummaryEntry.getTitle();
        }

        String appName = resources.getString(R.string.app_name);

        String shareUrl;

        BrandingResponse branding =
                BaseApplication.getAppInstance().getBrandingController().getBrandingResponse();

        // a tenant-configured share URL takes precedence.
        String shareOverrideUrl = TenantBuildRules.getInstance().getShareLotUrl();
        if (!TextUtils.isEmpty(shareOverrideUrl)) {
            shareUrl = shareOverrideUrl;
        } else if ((branding != null) && (lotDetailEntry != null)) {
            shareUrl =
                    String.format(resources.getString(R.string.share_link),
                            branding.getWebmoduleUrl(), lotDetailEntry.getId());
        } else {
            shareUrl = String.format(resources.getString(R.string.app_download_link_prefix),
                    "com.fentazo.auctions.tenantapp");
        }

        String shortTitle;
        // Keeps up to 20 characters and always adds "...". For example, "Antique oak writing desk"
        // becomes "Antique oak writing..." and "Vase" becomes "Vase...".
        int shortLength = Math.min(20, title.length()) ;
        shortTitle = title.substring(0,shortLength).trim();
        shortTitle = shortTitle + "...";


        String sharing = DefaultBuildRules.getInstance().getCustomShareText(resources, type, auctionSummaryEntry, lotDetailEntry, title);
        String share;
        if (sharing != null) {
            share = sharing;
        } else {
            share = resources.getString(R.string.details_sharing_body_generic, appName, title, shareUrl);
        }
        // do not send a share request if we have no URL to send (demo builds).
        if (TextUtils.isEmpty(shareUrl)) {
            Log.i(TAG, "Ignoring Share Click -- Disabled for demo (no URL supplied)");
            return;
        }

        // handle logic for Email Share
        if (type == SHARE_TYPE_EMAIL) {

            String sharingBody;

            // Unless custom text is set, the email body always uses the app download link, not
            // shareUrl.
            if (sharing == null) {
                String appDownloadLink =
                        String.format(resources.getString(R.string.app_download_link_prefix),
                                "com.fentazo.auctions.tenantapp");
                sharingBody =
                        resources.getString(R.string.details_sharing_body_personal, appName, title,
                                appName, appDownloadLink);
            } else {
                sharingBody = sharing;
            }

            String sharingSubject =
                    resources.getString(R.string.details_sharing_subject, appName);

            launchEmailIntent(activity, sharingSubject, sharingBody);
        } else if (type == SHARE_TYPE_TWITTER) {
            String sharingBody;

            // Custom short text receives the truncated title, for the tweet length.
            String twit = DefaultBuildRules.getInstance().getCustomShareShortFormText(resources, type, auctionSummaryEntry, lotDetailEntry, shortTitle);
            if (twit != null) {
                sharingBody = twit;
            } else {
                sharingBody = resources.getString(R.string.details_sharing_body_twitter, appName, shortTitle);
            }
            launchTwitterIntent(activity, sharingBody, shareUrl);
        } else if (type == SHARE_TYPE_GOOGLE_PLUS) {
            launchGooglePlusIntent(activity, share);

        } else if (type == SHARE_TYPE_FACEBOOK){
            // Facebook sharing is not handled here.
        } else {
            launchGenericShareIntent(activity, share);
        }
    }

    /**
     * Check whether a specific intent exists.
     * 
     * @return true if intent exists.
     */
    public static boolean isIntentAvailable(final Context context, final Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY counts only activities that can handle implicit intents.
        return list.size() > 0;
    }

    /**
     * Launch a generic text/plain share.
     */
    public static void launchGenericShareIntent(final Activity activity, final String msg) {
        launchGenericShareIntent(activity, "text/plain", msg);
    }

    /**
     * Launch a share intent with all the parameters.
     */
    private static void launchGenericShareIntent(final Activity activity, final String type,
            final String msg) {
        String sharingBody;
        if (msg == null) {
            sharingBody = "";
        } else {
            sharingBody = msg;
        }

        // assemble the intent using the provided parameters
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);
        builder.setText(sharingBody);
        builder.setType(type);

        // create chooser intent and start the activity
        activity.startActivity(builder.createChooserIntent());
    }

    /**
     * Launches an intent to send an EMAIL, with the necessary parameters.
     */
    public static void launchEmailIntent(final Activity activity, final String subject,
            final String msg) {
        ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(activity);

        // assemble the intent using the provided parameters
        if (subject != null) {
            builder.setSubject(subject);
        }
        if (msg != null) {
            builder.setText(msg);
        }
        // This MIME type narrows the chooser to apps that handle email messages.
        builder.setType("message/rfc822");

        // create chooser intent and start the activity
        activity.startActivity(builder.createChooserIntent());
    }

    /**
     * Launches an intent to send a Tweet, with the necessary parameters. This opens the Twitter
     * web intent URL with a VIEW intent, instead of launching a Twitter share intent directly.
     */
    public static void launchTwitterIntent(final Activity activity, final String msg,
            final String url) {
        StringBuilder builder = new StringBuilder("https://twitter.com/intent/tweet?text=");

        try {
            // If UTF-8 encoding fails the URL may stop mid-way, but the tweet page still opens. A
            // null msg or url makes encode throw NullPointerException.
            builder.append(URLEncoder.encode(msg, "UTF-8"));
            builder.append("&url=");
            builder.append(URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.w(TAG, "Unable to encode share body text:" + e);
        }

        activity.startActivity(Intent.createChooser(
                new Intent(Intent.ACTION_VIEW, Uri.parse(builder.toString())), "Share Via Twitter"));
    }

    /**
     * Launches specifically for the GooglePlus intent, directly handling the intent and argument
     * packing.
     * 
     * @throws ActivityNotFoundException
     */
    public static void launchGooglePlusIntent(final Activity activity, final String msg)
            throws ActivityNotFoundException {

        String sharingBody;

        if (msg == null) {
            sharingBody = "";
        } else {
            sharingBody = msg;
        }

        ShareCompat.IntentBuilder builder =
                ShareCompat.IntentBuilder.from(activity).setText(sharingBody).setType("text/plain");

        Intent googlePlusIntent = builder.getIntent();

        // Restricting to one package makes the chooser empty when that app is not installed.
        googlePlusIntent.setPackage("com.google.android.apps.plus");

        activity.startActivity(Intent.createChooser(googlePlusIntent, "Share via Google Plus"));
    }
}
