package dispatch;

import android.os.Handler;
import android.os.Looper;

import b0.d_2;

import c0.i_2;

import x.b_2;

public final class CallbackDispatcher {
    /**
     * The handler is bound to the main looper, so posted work runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final i_2 store;
    private final d_2 scheduler;
    private final b_2 callback;

    public CallbackDispatcher(i_2 store, d_2 scheduler, b_2 callback) {
        this.store = store;
        this.scheduler = scheduler;
        this.callback = callback;
    }
}
