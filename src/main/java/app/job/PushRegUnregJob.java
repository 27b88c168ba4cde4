package app.job;

import androidx.annotation.Nullable;

import app.constants.Limits;
import app.data.RefreshResult;
import app.status2.RequestResult;
import g.i_2;
import g.o_2;
import g.q_2;
import app.handler.BaseStatusHandler;
import interactor.Interactor;

/**
 * Thin wrapper that runs a PushRegistrationJob and forwards cancellation to it.
 */
public class PushRegUnregJob extends i_2 {

    private final Interactor<RefreshResult> task;

    public PushRegUnregJob(BaseStatusHandler<RequestResult<RefreshResult>> statusHandler,
                           boolean registeredPreviously) {
        super(new o_2(Limits.maxItems).g("general").j("JobPushRegUnreg"));
        // registeredPreviously true gives action 1 with forced registration. False gives action -1
        // without forcing.
        final int action = registeredPreviously ? 1 : -1;
        final boolean forceRegistration = registeredPreviously;
        final boolean wasOutOfLimits = false;
        this.task = new PushRegistrationJob(statusHandler,
                forceRegistration, wasOutOfLimits, action);
    }

    @Override
    protected q_2 u(Throwable throwable,
                                                     int runCount, int maxRunCount) {
        // Returns the same value whatever the throwable or run counts.
        return q_2.f;
    }

    @Override
	public void n() {
	}

    @Override
    protected void o(int errorRunCount, @Nullable Throwable throwable) {
        // Cancellation is forwarded to the wrapped task.
        task.cancel();
    }

    @Override
	public void p() throws Throwable {
        task.execute(b(), h());
	}
}
