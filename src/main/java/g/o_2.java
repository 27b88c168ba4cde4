package g;

import com.birbit.android.jobqueue.Params;

/**
 * Job queue parameters (the library's Params) under the short names some jobs use:
 * g groups the job, j names its single queued instance.
 */
public class o_2 extends Params {

    public o_2(int priority) {
        super(priority);
    }

    public o_2 g(String groupId) {
        groupBy(groupId);
        return this;
    }

    public o_2 j(String instanceId) {
        singleInstanceBy(instanceId);
        return this;
    }
}
