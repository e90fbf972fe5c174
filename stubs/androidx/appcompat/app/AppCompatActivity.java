// Stand-in for androidx.appcompat, which is not served as a jar: a plain android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity
{
}
