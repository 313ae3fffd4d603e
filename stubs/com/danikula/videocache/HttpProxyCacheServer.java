// Stand-in for the AndroidVideoCache library (com.danikula.videocache). No local caching proxy runs
// here: getProxyUrl hands back the URL itself, so the player streams it directly, and the registered
// cache listeners are only kept (nothing is cached, so none is told of cached data).
package com.danikula.videocache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class HttpProxyCacheServer {
    private final List<CacheListener> mListeners = new ArrayList<>();

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public synchronized void registerCacheListener(CacheListener cacheListener, String url) {
        mListeners.add(cacheListener);
    }
}
