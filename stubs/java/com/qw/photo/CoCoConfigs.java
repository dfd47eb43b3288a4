/* Stand-in for CoCo (com.qw.photo), not the real library: where crop results are written
 * (when not set, to a new file in the app's cache dir). */
package com.qw.photo;

public class CoCoConfigs {

    private static String cropsResultFile;

    public static void configCropsResultFile(String path) {
        cropsResultFile = path;
    }

    /** Read by FunctionManager when a crop finishes. */
    public static String getCropsResultFile() {
        return cropsResultFile;
    }
}
