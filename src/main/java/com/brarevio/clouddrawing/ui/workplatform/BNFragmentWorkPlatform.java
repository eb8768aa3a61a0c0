/*
 * Inflates the fragment_come_soon layout. It also obtains BNViewModelWorkPlatform scoped to this
 * fragment, but discards the model and never reads its text.
 */
package com.brarevio.clouddrawing.ui.workplatform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.clouddrawing.R;

public class BNFragmentWorkPlatform extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        new ViewModelProvider(this).get(BNViewModelWorkPlatform.class);

        return inflater.inflate(R.layout.fragment_come_soon, container, false);
    }
}
