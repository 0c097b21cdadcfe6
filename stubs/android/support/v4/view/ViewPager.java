// Stand-in for the support library's ViewPager, which no registry reached here serves: hands on to
// the framework's own pager, whose PageTransformer and OnPageChangeListener it inherits.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Keeps only one listener, so a second replaces the first, unlike the support library,
        // which keeps them all.
        setOnPageChangeListener(listener);
    }
}
