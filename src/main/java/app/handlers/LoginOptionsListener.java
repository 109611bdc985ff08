/*
 * Handles the login screen's buttons by a mode fixed at construction. The sign-in branch builds a
 * credential request holding one Google ID option and then picks a provider. Devices that report
 * the leanback or automotive feature, and devices on API 33 or below, go straight to
 * tryCreatePreUOemProvider. From API 34, the platform framework provider is tried first and the
 * OEM one is the fallback. When no provider results, the handler receives an error; otherwise the
 * provider reports back through that same handler on the main executor.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.credentials.CredentialProvider;
import androidx.credentials.CredentialProviderFactory;
import androidx.credentials.CredentialProviderFrameworkImpl;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.exceptions.GetCredentialException;

import callbacks.CallbackHandler;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.veltelix.shiromidtsquiz.LanguageActivity;
import com.veltelix.shiromidtsquiz.LoginActivity;
import com.veltelix.shiromidtsquiz.QRLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// mode 0 opens the language screen, mode 1 starts the credential sign-in, any other mode opens the QR login
public final class LoginOptionsListener implements View.OnClickListener {
    /**
     * The screen whose activities are started or finished here, and the one that receives the
     * sign-in result.
     */
    public final LoginActivity activity_ref;

    public final int mode;

    public LoginOptionsListener(LoginActivity activity_arg, int mode_arg) {
        this.mode = mode_arg;
        this.activity_ref = activity_arg;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                LoginActivity activity = this.activity_ref;
                activity.startActivity(new Intent(activity, LanguageActivity.class));
                // Finishing after starting the language screen takes login off the back stack, so
                // pressing back does not return here.
                activity.finish();
                return;
            }
            case 1: {
                // A single Google ID option is the only kind of credential this request asks for.
                GetGoogleIdOption credentialOption = new GetGoogleIdOption();
                ArrayList arrayList = new ArrayList();
                arrayList.add(credentialOption);
                List options;
                GetCredentialRequest getCredentialRequest = new GetCredentialRequest(options = kotlin.collections.CollectionsKt.toList(arrayList));
                LoginActivity activity = this.activity_ref;
                // The main executor delivers the provider's callback on the main thread.
                Executor mainExecutor = activity.getMainExecutor();
                // This one handler receives both the provider's result and the no-provider error
                // raised below.
                CallbackHandler handler = new CallbackHandler(9, activity);
                CredentialProviderFactory credentialProviderSelector = new CredentialProviderFactory(activity, false);
                CredentialProvider default_provider;
                if (getCredentialRequest.equals("androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL")) {
                    default_provider = credentialProviderSelector.tryCreatePreUOemProvider();
                } else {
                    for (GetGoogleIdOption option : (List<GetGoogleIdOption>) options) {}
                    Context context = credentialProviderSelector.context;
                    // TV (leanback) and automotive devices never try the platform provider.
                    if (context.getPackageManager().hasSystemFeature("android.software.leanback") || context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        default_provider = credentialProviderSelector.tryCreatePreUOemProvider();
                    } else {
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 34) {
                            // Prefer the platform provider when the device offers it
                            CredentialProviderFrameworkImpl platform_provider = new CredentialProviderFrameworkImpl(context);
                            // The framework provider is used only when isAvailableOnDevice reports
                            // true; otherwise the OEM provider is tried next.
                            if (platform_provider.isAvailableOnDevice()) {
                                default_provider = platform_provider;
                            } else {
                                default_provider = null;
                            }
                            if (default_provider == null) {
                                default_provider = credentialProviderSelector.tryCreatePreUOemProvider();
                            }
                        } else if (sdkInt <= 33) {
                            // Below API 34, the OEM provider is the only one attempted.
                            default_provider = credentialProviderSelector.tryCreatePreUOemProvider();
                        } else {
                            default_provider = null;
                        }
                    }
                }
                // With no provider, the failure reaches the handler as an error result rather than
                // as a thrown exception, so the flow ends through the same callback path.
                if (default_provider == null) {
                    handler.onError(new GetCredentialException("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added", 3));
                } else {
                    // Passing null here leaves the request without a cancellation signal.
                    default_provider.onGetCredential(activity, getCredentialRequest, null, mainExecutor, handler);
                }
                return;
            }
            default: {
                LoginActivity activity = this.activity_ref;
                // Unlike the language branch, login stays open beneath the QR screen, so pressing
                // back returns to it.
                activity.startActivity(new Intent(activity, QRLoginActivity.class));
                return;
            }
        }
    }
}
