package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import callbacks.CallbackHandler;
import com.veltelix.shiromidtsquiz.LanguageActivity;
import com.veltelix.shiromidtsquiz.LoginActivity;
import com.veltelix.shiromidtsquiz.QRLoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// mode 0 opens the language screen, mode 1 starts the credential sign-in, any other mode opens the QR login
public final class LoginOptionsListener implements View.OnClickListener {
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
                // Finishing removes login from the back stack, so back from the language screen
                // does not return here.
                activity.finish();
                return;
            }
            case 1: {
                // The request carries exactly one credential option.
                c5.a_2 credentialOption = new c5.a_2();
                ArrayList arrayList = new ArrayList();
                arrayList.add(credentialOption);
                List options;
                r0.i_2 getCredentialRequest = new r0.i_2(options = kotlin.collections.CollectionsKt.toList(arrayList));
                LoginActivity activity = this.activity_ref;
                // getMainExecutor needs API 28.
                Executor mainExecutor = activity.getMainExecutor();
                CallbackHandler handler = new CallbackHandler(9, activity);
                e3.f_2 credentialProviderSelector = new e3.f_2(activity, false);
                r0.d_2 default_provider;
                if (getCredentialRequest.equals("androidx.credentials.TYPE_CLEAR_RESTORE_CREDENTIAL")) {
                    default_provider = credentialProviderSelector.e();
                } else {
                    for (c5.a_2 option : (List<c5.a_2>) options) {}
                    Context context = credentialProviderSelector.b;
                    // TV and automotive devices never consider the platform provider.
                    if (context.getPackageManager().hasSystemFeature("android.software.leanback") || context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        default_provider = credentialProviderSelector.e();
                    } else {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // From API 34 the platform provider is used when the device reports it
                        // available; otherwise the same fallback as older releases applies.
                        if (sdkInt >= 34) {
                            // Prefer the platform provider when the device offers it
                            r0.f_2 platform_provider = new r0.f_2(context);
                            if (platform_provider.isAvailableOnDevice()) {
                                default_provider = platform_provider;
                            } else {
                                default_provider = null;
                            }
                            if (default_provider == null) {
                                default_provider = credentialProviderSelector.e();
                            }
                        } else if (sdkInt <= 33) {
                            default_provider = credentialProviderSelector.e();
                        } else {
                            default_provider = null;
                        }
                    }
                }
                // With no provider, nothing is launched and the error goes to the same handler
                // that onGetCredential would otherwise be given.
                if (default_provider == null) {
                    handler.x(new s0.d_2("getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added", 3));
                } else {
                    default_provider.onGetCredential(activity, getCredentialRequest, null, mainExecutor, handler);
                }
                return;
            }
            default: {
                LoginActivity activity = this.activity_ref;
                // Login is not finished, so back from QR login returns here.
                activity.startActivity(new Intent(activity, QRLoginActivity.class));
                return;
            }
        }
    }
}
