/* Stand-in for RongCloud IM (IMKit location, io.rong.imkit.feature.location), not the real SDK: 2D variant of the
 * live location sharing screen (see AMapRealTimeActivity). */
package io.rong.imkit.feature.location;

public class AMapRealTimeActivity2D extends AMapRealTimeActivity {
}
