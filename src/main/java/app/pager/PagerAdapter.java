/*
 * Base adapter for a pager. Subclasses supply the page count, item positions and view matching,
 * and may override the update and state hooks, which do nothing by default. A data change goes
 * first to the single pager observer and then to each observer registered on the observable.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public abstract int getCount();

    public abstract void destroyItem(ViewGroup viewGroup, int i, Object obj);

    public abstract boolean isViewFromObject(View view, Object obj);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void setViewPagerObserver(DataSetObserver observer) {
        // This write and the read in notifyDataSetChanged both lock the adapter, so they cannot
        // interleave.
        synchronized (this) {
            this.observer = observer;
        }
    }

    public float getPageWidth(int position) {
        return 1.0f;
    }

    public abstract int getItemPosition(Object object);

    public void notifyDataSetChanged() {
        synchronized (this) {
            if (this.observer != null) {
                this.observer.onChanged();
            }
        }
        // Runs outside the lock, so observers registered on the observable are called without
        // holding the adapter's monitor.
        this.observable.notifyChanged();
    }
}
