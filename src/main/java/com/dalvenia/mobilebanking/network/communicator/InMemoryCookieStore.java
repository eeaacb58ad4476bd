package com.dalvenia.mobilebanking.network.communicator;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A cookie store kept in memory only (the session cookie lives as long as the process, never on disk).
 * Cookies are kept per host; an expired cookie is dropped when read.
 */
public class InMemoryCookieStore implements CookieStore {
    private final Map<String, List<HttpCookie>> byHost = new HashMap<String, List<HttpCookie>>();

    private static String host(URI uri) {
        return uri == null || uri.getHost() == null ? "" : uri.getHost().toLowerCase();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        String key = cookie.getDomain() != null ? cookie.getDomain().toLowerCase().replaceFirst("^\\.", "") : host(uri);
        List<HttpCookie> list = byHost.get(key);
        if (list == null) {
            list = new ArrayList<HttpCookie>();
            byHost.put(key, list);
        }
        list.remove(cookie);
        if (cookie.getMaxAge() != 0) {
            list.add(cookie);
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> out = new ArrayList<HttpCookie>();
        String h = host(uri);
        for (Map.Entry<String, List<HttpCookie>> e : byHost.entrySet()) {
            if (h.equals(e.getKey()) || HttpCookie.domainMatches(e.getKey(), h)) {
                for (Iterator<HttpCookie> it = e.getValue().iterator(); it.hasNext(); ) {
                    HttpCookie c = it.next();
                    if (c.hasExpired()) {
                        it.remove();
                    } else {
                        out.add(c);
                    }
                }
            }
        }
        return out;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> out = new ArrayList<HttpCookie>();
        for (List<HttpCookie> list : byHost.values()) {
            for (HttpCookie c : list) {
                if (!c.hasExpired()) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> out = new ArrayList<URI>();
        for (String h : byHost.keySet()) {
            out.add(URI.create("http://" + h));
        }
        return out;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        List<HttpCookie> list = byHost.get(host(uri));
        return list != null && list.remove(cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        boolean had = !byHost.isEmpty();
        byHost.clear();
        return had;
    }
}
