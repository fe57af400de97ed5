// Stand-in for the support library's AsyncTaskLoader (shrunk name a_2), over the framework one.
package android.support.v4.b;

import android.content.AsyncTaskLoader;
import android.content.Context;

public abstract class a_2 extends AsyncTaskLoader<Object> {
    public a_2(Context context) {
        super(context);
    }

    /** The background load. */
    public abstract Object d();

    /** Called when loading starts. */
    protected void j() {
    }

    /** Forces a load. */
    public void l() {
        forceLoad();
    }

    @Override
    public Object loadInBackground() {
        return d();
    }

    @Override
    protected void onStartLoading() {
        j();
    }
}
