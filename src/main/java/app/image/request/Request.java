/*
 * Lifecycle of one load request: begin, pause, clear, plus state queries.
 */
package app.image.request;

public interface Request {
    void begin();

    void clear();

    boolean isCancelled();

    boolean isComplete();

    boolean isEquivalentTo(Request request);

    boolean isResourceSet();

    boolean isRunning();

    void pause();
}
