// Stand-in for the osmdroid GeoPoint (an AAR): a point on the map.
package org.osmdroid.util;

public final class GeoPoint {

    public double longitude, latitude, altitude;

    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
