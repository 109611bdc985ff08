// Stand-in for the androidx core content-info builder (an AAR): builds the payload a view receives.
package m0;

import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public interface c_2 {

    /** Sets the link the content came from. */
    void q(Uri linkUri);

    void setExtras(Bundle extras);

    ContentInfo build();
}
