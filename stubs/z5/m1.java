// Stands in for kotlinx's Runnable alias: the task a dispatcher runs when a timeout is due.
package z5;

public interface m1 extends Runnable {
}
