// Stands in for the cancellation marker that a WorkManager future holds once cancelled.
package c2;

public final class a_2 {
}
