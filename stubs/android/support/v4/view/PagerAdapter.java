// Stand-in for the support library's PagerAdapter, which no registry reached here serves: hands on
// to the framework's own pager adapter.
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
