/*
 * Inflates the pause screen that matches the difficulty currently stored in Settings, using one
 * layout per level.
 */
package org.calbetec.dots;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class FragmentPause extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        final Settings settings = Settings.getInstance(getActivity());

        switch (settings.getDifficulty()) {
            case EASY:
                view = inflater.inflate(R.layout.fragment_pause_easy, container, false);
                break;
            case NORMAL:
                view = inflater.inflate(R.layout.fragment_pause_normal, container, false);
                break;
            case HARD:
                view = inflater.inflate(R.layout.fragment_pause_hard, container, false);
                break;
            // This fallback keeps the returned view from being null for any value not matched
            // above.
            default:
                view = inflater.inflate(R.layout.fragment_pause_easy, container, false);
        }
        return view;
    }
}
