// Stand-in for the image library's entry point: b(ctx).c(ctx) and d(ctx) give a loader, whose m(url) starts an
// image request.
package com.bumptech.glide;

import android.content.Context;

public class b_2 {
    private static final b_2 LOADER = new b_2();

    public static b_2 b(Context context) {
        return LOADER;
    }

    public static b_2 d(Context context) {
        return LOADER;
    }

    public b_2 c(Context context) {
        return this;
    }

    public j_2 m(String url) {
        return new j_2(url);
    }
}
