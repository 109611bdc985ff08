// Stand-in for the androidx AppCompat/Component activity (an AAR): base of every screen, a LifecycleOwner
// whose lifecycle `lifecycleRegistry` follows the activity callbacks, and the home of its result launchers.
package base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;

import contract.ResultContract;
import result.ResultCallback;
import result.ResultLauncher;

public class ActivityTarget extends Activity implements LifecycleOwner {

    /** The lifecycle registry. */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /** Launchers in order of registration; the index is the request code. */
    private final ArrayList<ResultLauncher> launchers = new ArrayList<>();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public final ResultLauncher registerLauncher(ResultCallback callback, ResultContract contract) {
        // No lifecycle check and the list index is the request code; androidx throws
        // IllegalStateException when registering at STARTED or later.
        ResultLauncher launcher = new ResultLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent inside super.onCreate, so before the rest of a subclass's onCreate; androidx sends
        // ON_CREATE after onCreate returns.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            ResultLauncher launcher = launchers.get(requestCode);
            launcher.callback.onResult(launcher.contract.parseResult(resultCode, data));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            launchers.get(requestCode).callback.onResult(granted);
        }
    }
}
