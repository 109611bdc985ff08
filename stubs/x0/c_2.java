// Stand-in for the Play Services status codes of a call cut short (interrupted, timed out).
package x0;

import java.util.Set;

public final class c_2 {

    public static final Set<Integer> a = Set.of(14, 15);
}
