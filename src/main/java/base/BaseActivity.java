package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the newer screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
