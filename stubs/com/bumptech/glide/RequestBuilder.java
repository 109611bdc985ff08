// Stand-in for the image library's image request: into(view) shows the placeholder, fetches and decodes the
// image off the main thread (same api.base setting as the network), scales and transforms it, and sets it, or the
// error image on failure, on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import imaging.BaseImageOptions;

import network.Http;
import network.NetworkResponse;

public class RequestBuilder extends BaseImageOptions<RequestBuilder> {
    private final String url;

    RequestBuilder(String url) {
        this.url = url;
    }

    public void into(ImageView view) {
        if (placeholder != 0) view.setImageResource(placeholder);
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // No cache, and a view's earlier request is not cancelled, so it can land last; Glide
        // clears the previous request on the view.
        Http.EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                NetworkResponse reply = Http.fetch("GET", url, null, null, 10000);
                if (reply.statusCode < 400) {
                    bitmap = BitmapFactory.decodeByteArray(reply.data, 0, reply.data.length);
                }
                if (bitmap != null && mode != null) {
                    int width = viewWidth > 0 ? viewWidth : bitmap.getWidth();
                    int height = viewHeight > 0 ? viewHeight : bitmap.getHeight();
                    bitmap = transform.apply(mode.scale(bitmap, width, height), width, height);
                }
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap image = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (image != null) {
                    view.setImageBitmap(image);
                } else if (error != 0) {
                    view.setImageResource(error);
                }
            });
        });
    }
}
