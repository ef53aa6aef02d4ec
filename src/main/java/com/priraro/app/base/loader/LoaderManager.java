package com.priraro.app.base.loader;

/**
 * Hands out the app's single ILoader, a GlideLoader created on first use.
 */
public class LoaderManager {

    private static class LoaderHolder {
        public static final ILoader LOADER = new GlideLoader();
    }

    public static ILoader getLoader() {
        return LoaderHolder.LOADER;
    }
}
