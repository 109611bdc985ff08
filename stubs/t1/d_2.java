// Stand-in for the androidx activity back-callback base (an AAR): told when back handling is switched on or off.
package t1;

public abstract class d_2 {

    public abstract void b(boolean enabled);
}
