/*
 * Runs a Timer whose caller prints its name on each tick, then hands the running timer to a second
 * caller and stops it.
 */
import timer.Timer;
import timer.TimerCaller;

public class TimerExample implements TimerCaller{
String name;

TimerExample(String name){
this.name=name;
}

public void tick(){
System.out.println(name+" tick");
}

public static void main(String[] args) throws InterruptedException{
Timer timer=new Timer(new TimerExample("first"),100);
timer.turn_on();
Thread.sleep(350);
timer.turn_on(new TimerExample("second"));
Thread.sleep(350);
timer.turn_off();
}
}
