// Stand-in for the osmdroid configuration (an AAR): the one shared settings object.
package org.osmdroid.config;

public final class Configuration {

    private static Configuration instance;

    /** User agent sent with tile requests. */
    public String userAgentValue;

    public static Configuration getInstance() {
        if (instance == null) {
            instance = new Configuration();
        }
        return instance;
    }
}
