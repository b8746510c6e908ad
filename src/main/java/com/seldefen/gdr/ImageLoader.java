/*
 * Decodes an image from a local path on one shared background thread and sets it through the
 * view's own post, so the view is touched only on its UI thread. The loader is a single shared
 * instance and the context is not used. A view is never cleared or given a placeholder; it changes
 * only when a decode succeeds.
 */
package com.seldefen.gdr;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Loads local image files only; other sources are ignored.
public class ImageLoader {
    /**
     * One thread, so decodes run in call order and a later load on the same view finishes, and
     * wins, after an earlier one.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static ImageLoader instance;

    public static synchronized ImageLoader get(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public static ImageLoader with(Context context) {
        return get(context);
    }

    public void load(ImageView imageView, String url) {
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        String path = toLocalPath(url);
        // The file check runs on the caller's thread; a missing path returns before any work is
        // queued.
        if (path == null || !new File(path).isFile()) {
            return;
        }
        EXECUTOR.execute(() -> {
            try {
                // decodeFile returns null for data it cannot decode, leaving the view as it was;
                // any Throwable is dropped.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    imageView.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Throwable ignored) {
            }
        });
    }

    private static String toLocalPath(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return url;
        }
        if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        return null;
    }
}
