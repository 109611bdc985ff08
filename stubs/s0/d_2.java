// Stand-in for the credential manager's failure of a get-credential call, with its type code.
package s0;

public final class d_2 extends Exception {

    public final int type;

    public d_2(String message, int type) {
        super(message);
        this.type = type;
    }
}
