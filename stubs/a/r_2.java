// Stand-in for the androidx activity back callback bound to a lifecycle (an AAR): switched on/off by `b`, dropped by `a`.
package a;

public interface r_2 {

    void a();

    void b(boolean enabled);
}
