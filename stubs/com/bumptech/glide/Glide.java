// Stand-in for the image library's entry point: with(ctx) gives the loader, whose load(url) starts an image
// request.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private static final RequestManager LOADER = new RequestManager();

    public static RequestManager with(Context context) {
        // Context ignored; Glide ties loads to its lifecycle.
        return LOADER;
    }
}
