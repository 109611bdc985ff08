// Stand-in for the androidx core content-info builder for older releases (an AAR): clip in `c`, source in `d`.
package m0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public final class d_2 implements c_2 {

    public ClipData c;
    public int d;
    private Uri linkUri;
    private Bundle extras;

    @Override
    public void q(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfo build() {
        return new ContentInfo.Builder(c, d).setLinkUri(linkUri).setExtras(extras).build();
    }
}
