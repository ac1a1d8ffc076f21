package com.foxykeep.datadroid.service;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Stand-in for DataDroid's RequestService.Operation: runs one request on the worker thread and
 * gives the bundle handed to the listener.
 */
public interface d {
    Bundle a(Context context, Request request);
}
