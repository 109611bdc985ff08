// Stand-in for the androidx saved-state owner (an AAR): `e()` gives its registry.
package x1;

public interface d_2 {

    c_2 e();
}
