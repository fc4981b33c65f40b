// Stand-in for the OkGo client's cache modes: only NO_CACHE, the mode the app sets.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
