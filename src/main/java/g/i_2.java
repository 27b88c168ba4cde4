package g;

import android.content.Context;

import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.RetryConstraint;

/**
 * The library's Job under the short names some jobs use: n on add, p runs, o on cancel,
 * u decides a retry, h is the retry limit, b the application context.
 */
public abstract class i_2 extends Job {

    protected i_2(o_2 params) {
        super(params);
    }

    public abstract void n();

    public abstract void p() throws Throwable;

    protected abstract void o(int cancelReason, @Nullable Throwable throwable);

    protected abstract q_2 u(Throwable throwable, int runCount, int maxRunCount);

    protected int h() {
        return super.getRetryLimit();
    }

    public Context b() {
        return getApplicationContext();
    }

    @Override
    public final void onAdded() {
        n();
    }

    @Override
    public final void onRun() throws Throwable {
        p();
    }

    @Override
    protected final void onCancel(int cancelReason, @Nullable Throwable throwable) {
        o(cancelReason, throwable);
    }

    @Override
    protected final RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return u(throwable, runCount, maxRunCount).getConstraint();
    }

    @Override
    protected final int getRetryLimit() {
        return h();
    }
}
