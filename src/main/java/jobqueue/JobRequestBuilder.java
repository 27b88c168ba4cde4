package jobqueue;

import com.birbit.android.jobqueue.Params;

/**
 * The queue parameters of a job: its priority, the group it runs in one at a time, and the name
 * under which only one instance waits in the queue.
 */
public class JobRequestBuilder extends Params {

    public JobRequestBuilder(int priority) {
        super(priority);
    }

    public JobRequestBuilder group(String groupId) {
        groupBy(groupId);
        return this;
    }

    public JobRequestBuilder name(String instanceId) {
        singleInstanceBy(instanceId);
        return this;
    }
}
