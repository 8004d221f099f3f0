package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities; the activity transitions of TransitionHelper are applied to it.
 */
public class BaseActivity extends AppCompatActivity {
}
