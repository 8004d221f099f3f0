/*
 * onCreate inflates the settings layout and wraps its four views in a FragmentBinding kept in a
 * public field. It then makes the toolbar the action bar, with an up arrow.
 */
package unnamed;

import android.os.Bundle;

import com.best.deskclock.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Base of the settings activities: a collapsing toolbar above the container of the settings
 * screens (PreferenceFragmentBase), which borrow its binding.
 */
public class ActivityHost extends BaseActivity {

    public FragmentBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        // Must follow setContentView; before it, findViewById would find none of these views.
        binding = new FragmentBinding(findViewById(R.id.coordinator_layout), findViewById(R.id.app_bar),
                findViewById(R.id.collapsing_toolbar), findViewById(R.id.toolbar));
        setSupportActionBar((MaterialToolbar) binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
