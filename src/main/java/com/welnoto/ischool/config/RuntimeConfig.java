/*
 * Holds per-process flags in a lazily created shared instance. resetInstance drops that instance,
 * so the next getInstance starts fresh with beforeLoginInited false.
 */
package com.welnoto.ischool.config;

/**
 * State of the running process, dropped when the user signs out.
 */
public class RuntimeConfig {
    private static RuntimeConfig instance;
    private boolean beforeLoginInited;

    public static RuntimeConfig getInstance() {
        if (instance == null) {
            instance = new RuntimeConfig();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    public boolean getBeforeLoginInited() {
        return beforeLoginInited;
    }

    public void setBeforeLoginInited(boolean inited) {
        beforeLoginInited = inited;
    }
}
