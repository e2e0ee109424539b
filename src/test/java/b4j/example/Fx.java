/*
 * Gives tests a way to run code on the JavaFX application thread and wait for its result. call is
 * the single path to that thread: run, waitFor and log all go through it. Any failure inside the
 * code, assertion errors included, therefore resurfaces in the calling test thread. start must
 * come first, since Platform.runLater throws IllegalStateException until the toolkit is up.
 */
package b4j.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import javafx.application.Platform;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

/** Starts StickLit once, through main.main as a user does, and works with it on its JavaFX thread. */
final class Fx {
    interface Action {
        void run() throws Exception;
    }

    /**
     * Set before the launch thread starts, and only inside the synchronized start. Later calls
     * skip the launch even if the first call is still waiting or has timed out.
     */
    private static boolean started;

    static synchronized void start() throws Exception {
        if (!started) {
            started = true;
            // A daemon thread, so the running application does not keep the JVM alive once the
            // tests end.
            Thread app = new Thread(() -> main.main(new String[0]));
            app.setDaemon(true);
            app.start();
            // The help pane's node existing is taken as the sign that the window has been built;
            // this waits up to 30 s.
            waitFor(() -> main._helppane != null && main._helppane.getObject() != null, 30000);
        }
    }

    static <T> T call(Callable<T> code) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(code.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(20, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // Rethrows the code's own exception. An AssertionError is not an Exception, so it
            // comes back wrapped in a new Exception. A timeout surfaces as the TimeoutException
            // from get.
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new Exception(e.getCause());
        }
    }

    static void run(Action code) throws Exception {
        call(() -> {
            code.run();
            return null;
        });
    }

    /** Waits until the condition, checked on the JavaFX thread, holds. */
    static void waitFor(Callable<Boolean> condition, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            try {
                if (call(condition)) {
                    return;
                }
            } catch (IllegalStateException toolkitNotStartedYet) {
                // the launch is still under way
            }
            // The deadline is checked only after a failed check, so a condition that becomes true
            // on the last poll still passes. Polls are about 50 ms apart.
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(50);
        }
    }

    /** Delivers a primary-button mouse event at the node's (x, y), as JavaFX does for a real one. */
    static void mouse(Node node, EventType<MouseEvent> type, double x, double y) {
        // MouseEvent takes scene coordinates, so the node-local point is converted first. Screen
        // coordinates stay 0, the click count is always 1, and the primary button is reported down
        // even on release.
        Point2D p = node.localToScene(x, y);
        Event.fireEvent(node, new MouseEvent(type, p.getX(), p.getY(), 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null));
    }

    static void click(Node node, double x, double y) {
        mouse(node, MouseEvent.MOUSE_PRESSED, x, y);
        mouse(node, MouseEvent.MOUSE_RELEASED, x, y);
        mouse(node, MouseEvent.MOUSE_CLICKED, x, y);
    }

    /** What the code logs, run on the JavaFX thread. */
    static String log(Action code) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // System.out is global, so anything the code prints on the JavaFX thread lands here. The
        // stream autoflushes, and the original is restored in finally even when the code fails.
        System.setOut(new PrintStream(logged, true));
        try {
            run(code);
        } finally {
            System.setOut(out);
        }
        return logged.toString();
    }
}
