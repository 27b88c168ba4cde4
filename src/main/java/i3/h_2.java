package i3;

import com.google.android.gms.tasks.Task;

/**
 * A completed Play services Task under a short name: o tells whether it succeeded.
 */
public final class h_2<T> {

    private final Task<T> task;

    h_2(Task<T> task) {
        this.task = task;
    }

    public boolean o() {
        return task.isSuccessful();
    }
}
