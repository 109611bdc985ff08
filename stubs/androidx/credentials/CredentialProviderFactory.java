// Stand-in for the credential manager's provider lookup: the provider it finds is the Play Services
// stand-in.
package androidx.credentials;

import android.content.Context;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

public final class CredentialProviderFactory {

    public final Context context;

    public CredentialProviderFactory(Context context, boolean flag) {
        this.context = context;
    }

    public CredentialProvider tryCreatePreUOemProvider() {
        // Fixed; androidx picks from manifest metadata or gives null.
        return new CredentialProviderPlayServicesImpl();
    }
}
