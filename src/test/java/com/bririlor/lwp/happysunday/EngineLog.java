package com.bririlor.lwp.happysunday;

import com.melvinia.core.GLSurfaceHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the native engine stand-in received: the lines it appends to MELVINIA_STUB_LOG. */
public final class EngineLog {

    public static List<String> since(int mark) throws Exception {
        Path path = Paths.get(System.getenv("MELVINIA_STUB_LOG"));
        List<String> lines = Files.exists(path) ? Files.readAllLines(path) : new ArrayList<String>();
        return new ArrayList<String>(lines.subList(Math.min(mark, lines.size()), lines.size()));
    }

    public static int mark() throws Exception {
        return since(0).size();
    }

    /** Waits up to five seconds for a line holding the fragment; returns all lines since the mark. */
    public static List<String> await(int mark, String fragment) throws Exception {
        for (int i = 0; i < 100; i++) {
            List<String> lines = since(mark);
            for (String line : lines) {
                if (line.contains(fragment)) {
                    return lines;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("engine never received '" + fragment + "': " + since(mark));
    }

    /** Runs the work on the host's GL thread and waits for it. */
    public static void onGlThread(GLSurfaceHost host, final Runnable work) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        host.queueEvent(new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                } finally {
                    done.countDown();
                }
            }
        });
        if (!done.await(5, TimeUnit.SECONDS)) {
            throw new AssertionError("GL thread did not run the work");
        }
    }
}
