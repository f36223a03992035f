package animatable;

/**
 * Something animated that can be started, stopped and asked whether it runs.
 */
public interface AnimatorHandle {
    void start();

    void stop();

    boolean isRunning();
}
