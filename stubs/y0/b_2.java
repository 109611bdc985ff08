// Stand-in for the Play Services sign-in controller: keeps the executor and callback a
// get-credential call answers through.
package y0;

import java.util.concurrent.Executor;

public final class b_2 {

    private final Executor executor;
    public final r0.CredentialCallback callback;

    public b_2(Executor executor, r0.CredentialCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public Executor d() {
        return executor;
    }
}
