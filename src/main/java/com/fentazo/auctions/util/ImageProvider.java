/*
 * Lets a screen get an image file from a gallery pick or a camera capture through one chooser
 * intent. createImageIntentRequest builds the chooser. When a camera app resolves, it also creates
 * a temp file under the app's external pictures directory and records its path in
 * mPendingImageFilePath. The caller launches the intent and passes the result to
 * handleImageIntentResult on the same instance. That method turns a returned data URI into a file,
 * or falls back to the pending capture file when no data came back. It then hands the file to the
 * listener and deletes the pending file after a gallery pick or a cancel.
 */
package com.fentazo.auctions.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.fentazo.auctions.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageProvider {
  public interface ImageProviderListener {
    void onImageFileProvided(File file);
  }

  private final Context mContext;
  /**
   * Must be set before the result arrives: with no listener, even RESULT_OK is handled like a
   * cancel and the pending file is deleted.
   */
  private ImageProviderListener mImageProviderListener;
  /**
   * Absolute path of the temp capture target. Each createPendingImageFile call overwrites it, and
   * deletePendingImageFile clears it only after a successful delete.
   */
  private String mPendingImageFilePath;
  /**
   * URIs starting with this prefix are decoded and copied into MediaStore instead of being queried
   * for a DATA path.
   */
  protected static final String CONTENT_PHOTOS_URI_PREFIX = "content://com.google.android.apps.photos.contentprovider";

  public ImageProvider(Context context) {
    mContext = context;
  }

  public void setImageProviderListener(ImageProviderListener listener) {
    mImageProviderListener = listener;
  }

  /**
   * The pick intent is the chooser's main target, and the capture intent is added as an extra
   * initial choice only when one could be built. Each call creates a new pending file as a side
   * effect.
   */
  public Intent createImageIntentRequest() {
    Intent selectImageIntent = new Intent().setType("image/*").setAction(Intent.ACTION_PICK);
    Intent chooserIntent = Intent.createChooser(selectImageIntent, mContext.getString(R.string.pick_image));

    Intent captureImageIntent = createCaptureImageIntent();
    if (captureImageIntent != null) {
      chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { captureImageIntent });
    }

    return chooserIntent;
  }

  /**
   * A data URI wins over the pending capture path: a camera app that wrote to EXTRA_OUTPUT usually
   * returns no data. The pending path stays recorded after it is reported.
   */
  public void handleImageIntentResult(int resultCode, Intent targetIntent) {
    File pickedImageFile = null;
    if (resultCode == Activity.RESULT_OK && mImageProviderListener != null) {
      if (targetIntent != null && targetIntent.getData() != null) {
        pickedImageFile = getGalleryImageFile(targetIntent.getData());
        deletePendingImageFile();
      } else if (mPendingImageFilePath != null) {
        pickedImageFile = new File(mPendingImageFilePath);
      }
      // Gallery resolution can return null, in which case the listener is not called at all.
      if (pickedImageFile != null)
        mImageProviderListener.onImageFileProvided(pickedImageFile);
    } else {
      deletePendingImageFile();
    }
  }

  /**
   * Returns null when no camera activity resolves or the temp file can't be created. The
   * FileProvider URI is granted read and write access through the intent flags and also directly
   * to the resolved camera package.
   */
  private Intent createCaptureImageIntent() {
    Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    ComponentName componentName = captureImageIntent.resolveActivity(mContext.getPackageManager());
    if (componentName != null) {
      try {
        File imageFile = createPendingImageFile();
        Uri photoUri = FileProvider.getUriForFile(mContext, "com.fentazo.auctions.charlestonestateauctions.provider", imageFile);
        captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        captureImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        mContext.grantUriPermission(componentName.getPackageName(), photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        return captureImageIntent;
      } catch (IOException e) {
        return null;
      }
    }

    return null;
  }

  /**
   * For prefixed URIs, the stream is decoded into a Bitmap and inserted into MediaStore, and the
   * returned content URI string becomes the File path. A missing file yields null, and a null
   * stream falls through to the DATA query below.
   */
  private File getGalleryImageFile(final Uri pickedImageUri) {

      if (pickedImageUri.toString().startsWith(CONTENT_PHOTOS_URI_PREFIX)) {
          InputStream input = null;
          try {
              input = mContext.getContentResolver().openInputStream(pickedImageUri);
              if (input != null) {
                  final Bitmap bitmap = BitmapFactory.decodeStream(input);
                  String path = getImageUri(mContext, bitmap).toString();
                  return new File(path);
              }
          } catch (FileNotFoundException e) {
              return null;
          } finally {
              // Closed in finally so the stream is released on both the return and the exception
              // paths; a failed close is only printed.
              if (input != null) {
                  try {
                      input.close();
                  } catch (IOException e) {
                      e.printStackTrace();
                  }
              }
          }
      }

    // Other Uris are resolved through the MediaStore DATA column; null is returned when the query
    // or path is null, or the cursor has no row or no DATA column.
    String[] projection = new String[] { MediaStore.Images.Media.DATA };
    Cursor cursor = mContext.getContentResolver().query(pickedImageUri, projection, null, null, null);
    if (cursor == null)
        return null;
    int column = cursor.getColumnIndex(projection[0]);
    String imageFilePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
    cursor.close();

    if (imageFilePath == null)
      return null;

    return new File(imageFilePath);
  }

  /**
   * Compresses the bitmap as JPEG at quality 100 into memory, then inserts it into MediaStore
   * under the title "img" and parses the string URI that the insert returns.
   */
  private Uri getImageUri(Context inContext, Bitmap inImage) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
      String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "img", null);
      return Uri.parse(path);
  }
  /**
   * createTempFile adds a unique part between the timestamp prefix and ".jpg", so two captures in
   * the same second get different names. The path is recorded before returning.
   */
  private File createPendingImageFile() throws IOException {
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String imageFileName = "JPEG_" + timeStamp + "_";
    File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    File imageFile = File.createTempFile(imageFileName /* prefix */, ".jpg" /* suffix */, storageDir /* directory */);
    mPendingImageFilePath = imageFile.getAbsolutePath();
    return imageFile;
  }

  /**
   * A failed delete keeps the path, so a later call tries again.
   */
  private void deletePendingImageFile() {
    if (mPendingImageFilePath == null)
      return;
    File pickedImageFile = new File(mPendingImageFilePath);
    if (pickedImageFile.delete()) {
      mPendingImageFilePath = null;
    }
  }

  /**
   * Compresses the bitmap at quality 100 into a file named by fileName, resolved relative to the
   * process working directory; returns null on IOException.
   */
  private File saveBitmapToFile(Bitmap bitmap){
    String fileName = "temp.jpg";
    try {
      //create a file to write bitmap data
      File f = new File(fileName);
      FileOutputStream fos = new FileOutputStream(f);
      //write the compressed bitmap into the file
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      fos.close();
      return f;

    } catch (IOException e) {
      e.printStackTrace();
    }

    return null;
  }
}
