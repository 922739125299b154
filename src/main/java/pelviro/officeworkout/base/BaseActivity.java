package pelviro.officeworkout.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Parent of every screen but settings; each sets a Toolbar as its action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * A hook that a screen may override; the base does nothing in it.
     */
    protected void I() {
    }
}
