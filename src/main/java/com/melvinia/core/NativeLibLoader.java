package com.melvinia.core;

/**
 * Loads a native library from the library path; false when it cannot be found or linked.
 */
public class NativeLibLoader {
    public static boolean load(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError e) {
            return false;
        }
    }
}
