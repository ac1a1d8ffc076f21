package com.bririlor.stubs;

import com.bririlor.client.thrift.AddUserOperationInfoRequest;
import com.bririlor.client.thrift.PromotionServiceProcessor;
import com.xw.util.AppConstants;

import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store server: the app's own PromotionServiceProcessor, answering through
 * StoreHandler from the catalog stubs/catalog.json, on this machine at AppConstants.SERVER_PORT
 * (stubs/hosts points AppConstants.SITE_DOMAIN here). It keeps the stats reports and logo taps
 * it receives. start() and stop() are what the tests and the start command call.
 */
public class StoreServer {
    private static TServer server;
    private static StoreHandler handler;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        handler = new StoreHandler(new File(System.getProperty("basedir", "."), "stubs/catalog.json"));
        TServerSocket socket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), AppConstants.SERVER_PORT));
        final TServer started = new TThreadPoolServer(new TThreadPoolServer.Args(socket).processor(new PromotionServiceProcessor(handler)));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                started.serve();
            }
        }, "store-server");
        thread.setDaemon(true);
        thread.start();
        server = started;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** The stats reports received so far, oldest first. */
    public static synchronized List<AddUserOperationInfoRequest> stats() {
        return handler == null ? new ArrayList<AddUserOperationInfoRequest>() : handler.stats();
    }

    /** How many floating-logo taps were recorded. */
    public static synchronized int logoClicks() {
        return handler == null ? 0 : handler.logoClicks();
    }
}
