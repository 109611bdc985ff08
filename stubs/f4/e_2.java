// Stand-in for the Play Services API failure: an exception carrying a status whose code is b.b.
package f4;

public final class e_2 extends Exception {

    public Status b;

    public static final class Status {

        public int b;
    }
}
