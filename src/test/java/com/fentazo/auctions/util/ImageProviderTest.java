/*
 * Checks, under Robolectric, how ImageProvider builds its image request and handles the result.
 * The request is a chooser around a gallery pick, and a camera capture is added when the package
 * manager resolves one. The capture writes to a pending file exposed through a content URI. On
 * success the result handler gives a file to the listener, on cancel it deletes the pending file,
 * and for a gallery pick it reads the path from the data column of the returned cursor. A last
 * test checks that ImageLoaderWrapper's loader fits a file to its view.
 */
package com.fentazo.auctions.util;

import static com.fentazo.auctions.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own provider and its own
     * pending-file state.
     */
    private final ImageProvider provider = new ImageProvider(context);
    /**
     * Set only by the listener registered in requestWithCamera, and stays null until the provider
     * reports a file.
     */
    private File provided;

    private Intent requestWithCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // A resolvable ACTION_IMAGE_CAPTURE activity is what makes createImageIntentRequest add
        // the capture intent as an initial intent; compare withoutACameraOnlyThePickIsOffered.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        provider.setImageProviderListener(file -> provided = file);
        return provider.createImageIntentRequest();
    }

    @Test
    public void cameraCaptureWritesThePendingFileThatTheListenerGets() throws Exception {
        Intent chooser = requestWithCamera();

        // EXTRA_INTENT holds the chooser's main intent, a gallery ACTION_PICK, while the camera
        // capture is the first of the initial intents.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Intent capture = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A content URI under the app's provider authority, yet its path equals the pending file's
        // absolute path, as the asserts at the end and the File built in the cancel test rely on.
        assertEquals("content", output.getScheme());
        assertEquals("com.fentazo.auctions.charlestonestateauctions.provider", output.getAuthority());
        // Writes as a camera app would; three bytes through the content resolver must land in the
        // pending file, so a length of 3 afterwards shows it is the same file.
        try (OutputStream camera = context.getContentResolver().openOutputStream(output)) {
            camera.write(new byte[]{1, 2, 3});
        }

        // RESULT_OK with null data is taken as a camera capture, so the provider reports its
        // pending file instead of reading intent data.
        provider.handleImageIntentResult(Activity.RESULT_OK, null);

        assertEquals(output.getPath(), provided.getAbsolutePath());
        assertEquals(3, provided.length());
    }

    @Test
    public void withoutACameraOnlyThePickIsOffered() {
        // With nothing resolving ACTION_IMAGE_CAPTURE, the chooser has no initial-intents extra at
        // all, not an empty array.
        assertNull(provider.createImageIntentRequest().getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));
    }

    @Test
    public void cancelDeletesThePendingFileAndAGalleryPickIsReadFromItsDataColumn() {
        Intent capture = (Intent) requestWithCamera().getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        File pending = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(pending.exists());
        // Cancelling removes the pending capture file and never calls the listener.
        provider.handleImageIntentResult(Activity.RESULT_CANCELED, null);
        assertFalse(pending.exists());
        assertNull(provided);

        Uri picked = Uri.parse("content://com.example.gallery/images/5");
        // ShadowContentResolver answers a query for exactly this URI with this cursor, and the
        // provider takes the path from the DATA column of its first row.
        shadowOf(context.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String columnName) {
                // Only DATA maps to a column; any other name gives -1, the Cursor convention for a
                // missing column.
                return MediaStore.Images.Media.DATA.equals(columnName) ? 0 : -1;
            }

            @Override
            public String getString(int columnIndex) {
                return "/sdcard/DCIM/photo.jpg";
            }

            @Override
            public void close() {
            }
        });
        provider.handleImageIntentResult(Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("/sdcard/DCIM/photo.jpg", provided.getPath());

        provided = null;
        // Two answers that yield no path: a cursor with the DATA column but no row, and one with a
        // row but no DATA column.
        MatrixCursor noRow = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
        MatrixCursor noDataColumn = new MatrixCursor(new String[] {MediaStore.Images.Media._ID});
        noDataColumn.addRow(new Object[] {5});
        // A one-element array, so the anonymous provider's query returns whichever cursor the loop
        // sets for each pass.
        MatrixCursor[] answer = new MatrixCursor[1];
        // Registers a content provider for the com.example.files authority, so queries on the URIs
        // below reach the query override.
        ShadowContentResolver.registerProviderInternal("com.example.files", new FileProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                return answer[0];
            }
        });
        for (MatrixCursor cursor : new MatrixCursor[] {noRow, noDataColumn}) {
            answer[0] = cursor;
            provider.handleImageIntentResult(Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://com.example.files/images/6")));
            // Even when no path can be read, the provider has to close the cursor it got.
            assertTrue(cursor.isClosed());
        }
        assertNull(provided);
    }

    @Test
    public void imageLoaderDisplaysAFileFittedToTheView() throws Exception {
        // An 80x60 PNG, larger than the 40x40 view it is shown in.
        File file = new File(context.getCacheDir(), "lot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Lays the view out at 40x40 so it has a real size when the image is displayed.
        view.layout(0, 0, 40, 40);

        ImageLoaderWrapper.getImageLoader().displayImage(file, view);

        // Polled through waitFor rather than read once, because the drawable may be set later;
        // null means no bitmap is shown yet.
        Bitmap shown = waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null);
        // CENTER_CROP scales 80x60 by 40/60 to about 53x40 and then crops it, so 40x40 shows the
        // bitmap was both scaled and cropped.
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }
}
