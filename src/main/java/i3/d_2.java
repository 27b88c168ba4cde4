package i3;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * The Play services OnCompleteListener under a short name: a is called when the task completes.
 */
public abstract class d_2<T> implements OnCompleteListener<T> {

    public abstract void a(@NonNull h_2<T> task);

    @Override
    public final void onComplete(@NonNull Task<T> task) {
        a(new h_2<>(task));
    }
}
