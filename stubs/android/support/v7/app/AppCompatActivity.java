// Stand-in for the support library's AppCompatActivity, which no registry reached here serves:
// the plain framework Activity.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
