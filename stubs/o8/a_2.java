// Stand-in for the osmdroid configuration (an AAR): the one shared settings object.
package o8;

public final class a_2 {

    private static a_2 instance;

    /** User agent sent with tile requests. */
    public String a;

    public static a_2 k() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }
}
