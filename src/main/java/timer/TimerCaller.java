/*
 * Callback the timer thread invokes once per interval while on.
 */
package timer;

public interface TimerCaller{
 public void tick();
}
