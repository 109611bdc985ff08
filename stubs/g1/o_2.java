// Stand-in for the androidx emoji2 deferred font load (an AAR): there is no emoji font here, so running it loads nothing.
package g1;

public final class o_2 implements Runnable {

    @Override
    public void run() {
    }
}
