/*
 * Keeps one shared Picasso instance and hands out load requests for URLs and files. init must run
 * before getImageLoader, which returns null until then. Each init builds a new Picasso and also
 * installs it as Picasso's global singleton, and Picasso throws if that singleton already exists.
 * displayImage adds fit and crop options to a file request, based on the target ImageView's layout
 * params and scale type, then loads the file into the view.
 */
package com.fentazo.auctions.util;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

/**
 * Wrapper of the image loader library - Picasso.
 */
public class ImageLoaderWrapper {

  public static final String TAG = ImageLoaderWrapper.class.getSimpleName();

  private Picasso mPicassoInstance;

  /**
   * Set only by init; every caller of getImageLoader shares this one instance.
   */
  private static ImageLoaderWrapper sInstance;

  public static ImageLoaderWrapper getImageLoader() {
    return sInstance;
  }

  public static void init(final Context context) {
    sInstance = new ImageLoaderWrapper(context);
  }

  private ImageLoaderWrapper(final Context context) {
    mPicassoInstance = new Picasso.Builder(context)
            .build();
    mPicassoInstance.setDebugging(false);
    Picasso.setSingletonInstance(mPicassoInstance);
  }

  public RequestCreator load(final String url) {
    return mPicassoInstance.load(url);
  }

  public RequestCreator load(final File file) {
    return mPicassoInstance.load(file);
  }

  public void cancelRequest(final ImageView imageView) {
    mPicassoInstance.cancelRequest(imageView);
  }

  public void displayImage(File file, ImageView imageView) {
    displayImage(file, imageView, true);
  }

  /**
   * fit() needs the view to have a known size, so it is applied only when neither dimension is
   * WRAP_CONTENT. MATCH_PARENT and fixed sizes pass the check, while a WRAP_CONTENT height logs a
   * warning and loads the full image.
   */
  public void displayImage(File file, ImageView imageView, boolean fitToView) {
    RequestCreator creator = load(file);
    if(fitToView) {
      ViewGroup.LayoutParams params = imageView.getLayoutParams();
      if(params != null && params.width != ViewGroup.LayoutParams.WRAP_CONTENT && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
        creator.fit();
      } else {
        Log.w(TAG, "Unable to fit image. Full image will be loaded!");
      }
    }

    // Copies the view's CENTER_CROP or CENTER_INSIDE scale type onto the request; any other scale
    // type adds no crop option.
    if(fitToView){
      ImageView.ScaleType scaleType = imageView.getScaleType();
      if(ImageView.ScaleType.CENTER_CROP.equals(scaleType)){
        creator.centerCrop();
      }else if(ImageView.ScaleType.CENTER_INSIDE.equals(scaleType)){
        creator.centerInside();
      }
    }

    creator.into(imageView);
  }


  public Picasso getPicassoInstance() {
    return mPicassoInstance;
  }
}
