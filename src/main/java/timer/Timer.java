/*
 * Runs a caller's tick on a background thread every interval milliseconds. Each turn_on marks any
 * earlier thread killed and starts a new one. turn_off clears on, then waits while a tick holds
 * locked.
 */
package timer;

public class Timer {
public volatile boolean on=false;
public int interval=100;
public volatile boolean locked=false;
TimerThread thread;

public TimerCaller caller;

public Timer(TimerCaller caller,int interval){
this.caller=caller;
this.interval=interval;
}

public void turn_on(TimerCaller caller){
// The old thread exits at its next check instead of ticking alongside the new one.
if(thread!=null)thread.killed=true;
this.caller=caller;
on=true;
thread=new TimerThread();
thread.start();
}

public void turn_on(){
if(thread!=null)thread.killed=true;
on=true;
thread=new TimerThread();
thread.start();
}

public void turn_off(){
on=false;
if(thread!=null)thread.killed=true;
wait_until_unlocked();
}

public void wait_until_unlocked(){
// Polls once per interval, so turn_off returns within about five intervals even if a tick hangs.
int count=0;
while(locked){
                        System.out.println("locked (Timer)");
                        count++;
                        // force the lock open after five waits
                        if(count==5)locked=false;
                        try{Thread.sleep(interval);}catch(InterruptedException e){}
}
}

class TimerThread extends Thread{
public volatile boolean killed;

public TimerThread(){
}

public void run(){
while(true){
                try{Thread.sleep(interval);}catch(InterruptedException e){}
                if(killed){
                                // After a restart, locked is left to the new thread.
                                if(!on)locked=false;
                                return;
                }
                 if(on&&caller!=null){
                    // Marks a tick in progress for wait_until_unlocked.
                    locked=true;
                    caller.tick();
                    locked=false;
         }
     }
}

}

}
