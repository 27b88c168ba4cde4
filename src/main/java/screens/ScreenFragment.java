package screens;

import androidx.fragment.app.Fragment;

/**
 * A fragment its host activity keeps track of by screen key (ActivityDefault.onAttachFragment).
 */
public class ScreenFragment extends Fragment {

    /**
     * The key the host keeps this fragment under; one fragment per key.
     */
    public String getScreenKey() {
        return getClass().getName();
    }
}
