// Stand-in for the image library's request manager: load(url) starts an image request.
package com.bumptech.glide;

public final class RequestManager {
    RequestManager() {
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(url);
    }
}
