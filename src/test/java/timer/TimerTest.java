/*
 * Checks Timer through a recording caller whose ticks log their thread and may sleep; the tests
 * cover first-tick delay, ticks off the test thread, handing over callers, turn_off waiting for a
 * running tick, forced unlocking and a null caller.
 */
package timer;

import static org.junit.Assert.*;
import java.util.*;
import org.junit.Test;

public class TimerTest{
static class Caller implements TimerCaller{
List<Thread> threads=Collections.synchronizedList(new ArrayList<Thread>());
/**
 * Counts finished ticks, so comparing it with the size of threads shows whether a tick was still
 * running.
 */
volatile int ended;
long sleep;

public void tick(){
threads.add(Thread.currentThread());
pause(sleep);
ended++;
}

void await(int n){
long end=System.currentTimeMillis()+5000;
while(threads.size()<n&&System.currentTimeMillis()<end)pause(5);
assertTrue(threads.size()>=n);
}
}

static void pause(long ms){
try{Thread.sleep(ms);}catch(InterruptedException e){}
}

@Test(timeout=10000)
public void tick(){
Caller a=new Caller();
Timer t=new Timer(a,50);
long start=System.nanoTime();
t.turn_on();
a.await(1);
// The first tick must wait at least 40 ms of the 50 interval.
assertTrue(System.nanoTime()-start>=40000000L);
a.await(3);
t.turn_off();
assertNotSame(Thread.currentThread(),a.threads.get(0));
}

@Test(timeout=10000)
public void handOver(){
Caller a=new Caller(),b=new Caller();
Timer t=new Timer(a,20);
t.turn_on();
a.await(1);
t.turn_on(b);
pause(40);
int first=a.threads.size();
b.await(3);
t.turn_off();
// No tick reached a after the 40 ms pause that followed the handover.
assertEquals(first,a.threads.size());
}

@Test(timeout=10000)
public void stop(){
Caller a=new Caller();
a.sleep=100;
Timer t=new Timer(a,50);
t.turn_on();
a.await(1);
t.turn_off();
int ticks=a.threads.size();
// Equal counts mean turn_off returned only after the sleeping tick had finished.
assertEquals(ticks,a.ended);
pause(200);
assertEquals(ticks,a.threads.size());
}

@Test(timeout=10000)
public void forcesLockOpenAfterFiveWaits(){
Timer t=new Timer(null,20);
t.locked=true;
long start=System.nanoTime();
t.wait_until_unlocked();
assertFalse(t.locked);
assertTrue(System.nanoTime()-start>=80000000L);
}

@Test(timeout=10000)
public void noCallerAndNeverOn(){
Timer t=new Timer(null,20);
t.turn_on();
pause(100);
assertTrue(t.thread.isAlive());
t.turn_off();
new Timer(new Caller(),20).turn_off();
}
}
