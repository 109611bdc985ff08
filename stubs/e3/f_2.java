// Stand-in for the credential manager's provider lookup: the provider it finds is the Play Services
// stand-in.
package e3;

import android.content.Context;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

public final class f_2 {

    public final Context b;

    public f_2(Context context, boolean flag) {
        this.b = context;
    }

    public r0.d_2 e() {
        return new CredentialProviderPlayServicesImpl();
    }
}
