/* Stand-in for RongCloud IM (IMKit location, io.rong.imkit.feature.location), not the real SDK: live location
 * sharing (2D map). */
package io.rong.imkit.feature.location;

public class LocationDelegate2D {
    private static final LocationDelegate2D instance = new LocationDelegate2D();

    public static LocationDelegate2D getInstance() {
        return instance;
    }

    /** 0 joined, 1 network error, 2 too many sharing. Sharing runs through the IM server, absent here: 1. */
    public int joinLocationSharing() {
        return 1;
    }
}
