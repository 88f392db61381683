// Stands in for WorkManager's Operation: the state an operation starts in.
package operation;

import com.bumptech.glide.c_2;

public interface Operation {
    c_2 IN_PROGRESS = new c_2() {
        @Override
        public String toString() {
            return "IN_PROGRESS";
        }
    };
}
