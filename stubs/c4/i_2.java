// Stand-in for the androidx core input-content-info compat (an AAR): its implementation (an o0.g) in `c`.
package c4;

public final class i_2 {

    public Object c;
}
