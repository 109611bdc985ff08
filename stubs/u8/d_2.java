// Stand-in for the osmdroid GeoPoint (an AAR): a point on the map.
package u8;

public final class d_2 {

    /** Longitude, latitude and altitude. */
    public double b, c, d;

    public d_2() {
    }

    public d_2(double latitude, double longitude) {
        this.c = latitude;
        this.b = longitude;
    }
}
