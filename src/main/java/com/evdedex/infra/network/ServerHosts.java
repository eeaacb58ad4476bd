package com.evdedex.infra.network;

import java.net.URI;

/**
 * Points the messaging service's hosts at the stand-in server when the system property bank.server
 * is set (as MainApplication's bankServerUrl does for the bank's hosts): a host named in the code,
 * https://NAME.example.net/p, becomes <bank.server>/NAME/p; a host that the server itself handed out
 * (the same host as bank.server, e.g. 127.0.0.1:PORT from the domain lookup) keeps host and port and
 * only drops TLS (https to http, wss to ws). Unset, every URL stays as given.
 */
public final class ServerHosts {
    private ServerHosts() {
    }

    public static String url(String url) {
        String server = System.getProperty("bank.server");
        if (server == null || url == null) {
            return url;
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        try {
            URI uri = URI.create(url);
            URI base = URI.create(server);
            String scheme = uri.getScheme();
            String plain = "wss".equals(scheme) ? "ws" : "https".equals(scheme) ? "http" : scheme;
            String rest = (uri.getRawPath() == null ? "" : uri.getRawPath())
                    + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())
                    + (uri.getRawFragment() == null ? "" : "#" + uri.getRawFragment());
            if (uri.getHost() != null && uri.getHost().equals(base.getHost())) {
                return plain + "://" + uri.getRawAuthority() + rest;
            }
            String name = uri.getHost() == null ? "" : uri.getHost().split("\\.")[0];
            String target = "ws".equals(plain) ? server.replaceFirst("^http", "ws") : server;
            return target + "/" + name + rest;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }
}
