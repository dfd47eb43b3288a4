/* Stand-in for RongCloud IM (IMKit location, io.rong.imkit.feature.location), not the real SDK: the 2D-map
 * variant of the location picker; without maps here it is the same picker. */
package io.rong.imkit.feature.location;

public class AMapLocationActivity2D extends AMapLocationActivity {
}
