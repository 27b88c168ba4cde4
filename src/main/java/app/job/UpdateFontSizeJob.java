package app.job;

import androidx.annotation.Nullable;

import app.constants.Limits;
import app.status2.RequestResult;
import g.i_2;
import g.o_2;
import g.q_2;
import app.handler.BaseStatusHandler;
import interactor.Interactor;

/**
 * Thin wrapper that runs UpdateFontSizeJob2 and forwards cancellation to it.
 */
public class UpdateFontSizeJob extends i_2 {

    private final Interactor<Void> task;

    public UpdateFontSizeJob(BaseStatusHandler<RequestResult<Void>> statusHandler,
                             int fontSize) {
        super(new o_2(Limits.maxItems).g("general").j("JobUpdateFontSize"));
        this.task = new UpdateFontSizeJob2(statusHandler, fontSize);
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
