// Stand-in for the YouTube player listener (an AAR): told when the player is ready.
package i7;

public abstract class a_2 {

    /** The player is ready. */
    public abstract void c(h7.e_2 player);
}
