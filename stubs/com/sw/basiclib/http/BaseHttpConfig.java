// Replacement for the maker's base library: server base URLs, all taken from the system property app.server.url (default http://127.0.0.1:8080/).
package com.sw.basiclib.http;

public class BaseHttpConfig {
    public static String BASE_URL = System.getProperty("app.server.url", "http://127.0.0.1:8080/");
    public static String MINI_APP_URL = BASE_URL;
    public static String HOST_PROMISUS = BASE_URL;
    public static String HOST_EMERGENT_PROMISUS = BASE_URL;
}
