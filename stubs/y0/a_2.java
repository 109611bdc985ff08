// Stand-in for the sign-in controller's answer: run on the executor, it hands the callback the
// failure (kind 0) or the credential (kind 1).
package y0;

public final class a_2 implements Runnable {

    private final b_2 controller;
    private final Object answer;
    private final int kind;

    public a_2(b_2 controller, Object answer, int kind) {
        this.controller = controller;
        this.answer = answer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            controller.callback.x((s0.d_2) answer);
        } else {
            controller.callback.onResult((c5.GoogleIdTokenCredential) answer);
        }
    }
}
