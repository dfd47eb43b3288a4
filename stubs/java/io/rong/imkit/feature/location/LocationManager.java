/* Stand-in for RongCloud IM (IMKit location, io.rong.imkit.feature.location), not the real SDK: which map the
 * location screens use; the 3D one (AMapLocationActivity). */
package io.rong.imkit.feature.location;

public class LocationManager {
    private static final LocationManager instance = new LocationManager();

    public enum MapMode {
        Map_2D,
        Map_3D
    }

    public static LocationManager getInstance() {
        return instance;
    }

    public MapMode getMapMode() {
        return MapMode.Map_3D;
    }
}
