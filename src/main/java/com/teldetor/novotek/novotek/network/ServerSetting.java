package com.teldetor.novotek.novotek.network;

/**
 * The one setting for the server addresses: the system property "novatek.server" (for example
 * "http://127.0.0.1:8080"). When it is set, it replaces the scheme, host and port of each address
 * written in NetworkRepository; unset, the written addresses stay as they are.
 */
public final class ServerSetting {
    public static final String PROPERTY = "novatek.server";

    private ServerSetting() {
    }

    /**
     * "https://mobile.provider.example:443/api/" gives "http://127.0.0.1:8080/api/" when the
     * setting is "http://127.0.0.1:8080".
     */
    public static String url(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
