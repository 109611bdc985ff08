// Stand-in for the network library's queue factory as the app calls it: s(context) hands out the app's one queue.
package com.bumptech.glide;

import android.content.Context;

import network.RequestQueue;

public class c_2 {
    private static final RequestQueue QUEUE = new RequestQueue();

    public static RequestQueue s(Context context) {
        return QUEUE;
    }
}
