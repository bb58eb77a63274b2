/*
 * Gives OkHttp the cookies to send and keeps the ones it receives in an in-memory map, keyed like
 * the persistor's entries and filled from the persistor at construction. Responses add to the map
 * and write their persistent cookies through to the persistor. Each request sweeps expired cookies
 * out of both the map and the persistor, then returns the ones matching the URL. Both methods are
 * synchronized over the shared map.
 */
package app.cookie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.cookiestore.SharedPrefsCookiePersistor;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies of the session in memory; those with an expiry also in the persistor, so they outlive a
 * restart.
 */
public class PersistentCookieJar implements CookieJar {

    private final Map<String, Cookie> cache = new LinkedHashMap<>();
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SharedPrefsCookiePersistor persistor) {
        this.persistor = persistor;
        for (Cookie cookie : persistor.loadAll()) {
            cache.put(SharedPrefsCookiePersistor.createCookieKey(cookie), cookie);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            // A cookie with the same scheme flag, domain, path and name replaces the earlier one.
            cache.put(SharedPrefsCookiePersistor.createCookieKey(cookie), cookie);
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        for (Iterator<Cookie> it = cache.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expired cookies are dropped whether or not they match this URL.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return valid;
    }
}
