package base;

import androidx.fragment.app.FragmentManager;

/**
 * The view side of every screen. ActionObserver reports each job's state through it.
 */
public interface BaseView {

    /**
     * Called with busy true while the job with this id is preparing or running, and with false
     * once it has finished or failed.
     */
    void setActionState(int id, FragmentManager fragmentManager, boolean busy, String message);
}
