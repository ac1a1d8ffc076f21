package com.melvinia.core;

/**
 * Whatever runs a renderer's GL thread: work queued here runs on that thread.
 */
public interface GLSurfaceHost {
    void queueEvent(Runnable event);
}
