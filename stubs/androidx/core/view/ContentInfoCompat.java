// Stand-in for the androidx core ContentInfoCompat builders (an AAR): build the payload a view receives, on API 31+
// over the platform builder (BuilderCompat31Impl), before that from a clip in `mClip` and a source in `mSource`
// (BuilderCompatImpl).
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoCompat {

    /** The content came from an input method. */
    public static final int SOURCE_INPUT_METHOD = 2;

    public interface BuilderCompat {

        /** Sets the link the content came from. */
        void setLinkUri(Uri linkUri);

        void setExtras(Bundle extras);

        ContentInfo build();
    }

    public static final class BuilderCompatImpl implements BuilderCompat {

        public ClipData mClip;
        public int mSource;
        private Uri linkUri;
        private Bundle extras;

        @Override
        public void setLinkUri(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public ContentInfo build() {
            // Builds a platform ContentInfo, which needs API 31, even in the pre-31 builder;
            // androidx keeps mClip and mSource in a ContentInfoCompat instead.
            return new ContentInfo.Builder(mClip, mSource).setLinkUri(linkUri).setExtras(extras).build();
        }
    }

    public static final class BuilderCompat31Impl implements BuilderCompat {

        private final ContentInfo.Builder builder;

        public BuilderCompat31Impl(ClipData clip, int source) {
            this.builder = new ContentInfo.Builder(clip, source);
        }

        @Override
        public void setLinkUri(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public ContentInfo build() {
            return builder.build();
        }
    }
}
