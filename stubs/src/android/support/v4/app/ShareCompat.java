// Stand-in for the Android support library's android.support.v4.app.ShareCompat: IntentBuilder assembles an
// ACTION_SEND intent and its chooser with the framework's Intent.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public class ShareCompat {

    public static class IntentBuilder {
        private final Intent mIntent = new Intent(Intent.ACTION_SEND);

        /**
         * Ignores the activity, unlike the support library, which puts its calling package and
         * activity into extras.
         */
        public static IntentBuilder from(Activity launchingActivity) {
            return new IntentBuilder();
        }

        public IntentBuilder setText(CharSequence text) {
            mIntent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public IntentBuilder setType(String mimeType) {
            mIntent.setType(mimeType);
            return this;
        }

        public IntentBuilder setSubject(String subject) {
            mIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            return this;
        }

        public Intent getIntent() {
            return mIntent;
        }

        public Intent createChooserIntent() {
            return Intent.createChooser(mIntent, null);
        }
    }
}
