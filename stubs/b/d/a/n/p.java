// Stand-in for com.bumptech.glide.manager.RequestManagerRetriever under its shrunk name, for RemoteItem's walk to
// the fragment that hosts a view (g, h = view-to-fragment maps; a = findActivity; b, c = fill the maps; e, g = get
// for an activity; f = for a context; d, k = for a fragment); the managers come from Glide's retriever. Kept because
// RemoteItem walks the retriever's private maps and methods, which have no public names.
package b.d.a.n;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collection;
import java.util.Map;

public class p {
    final RequestManagerRetriever retriever;
    public final Map<View, Fragment> g = new ArrayMap<>();
    public final Map<View, android.app.Fragment> h = new ArrayMap<>();
    /**
     * Glide's retriever waits for the activity's first frame itself when it hands out a manager.
     */
    public final FrameWaiter j_2 = new FrameWaiter();

    public p(RequestManagerRetriever retriever) {
        this.retriever = retriever;
    }

    public static Activity a(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return context instanceof ContextWrapper ? a(((ContextWrapper) context).getBaseContext()) : null;
    }

    public static void c(Collection<Fragment> fragments, Map<View, Fragment> result) {
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.getView() != null) {
                result.put(fragment.getView(), fragment);
                c(fragment.getChildFragmentManager().getFragments(), result);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void b(android.app.FragmentManager manager, Map<View, android.app.Fragment> result) {
        for (android.app.Fragment fragment : manager.getFragments()) {
            if (fragment.getView() != null) {
                result.put(fragment.getView(), fragment);
                b(fragment.getChildFragmentManager(), result);
            }
        }
    }

    public RequestManager f(Context context) {
        return retriever.get(context);
    }

    public RequestManager g(FragmentActivity activity) {
        return retriever.get(activity);
    }

    public RequestManager e(Activity activity) {
        return retriever.get(activity);
    }

    /**
     * The context, manager and visibility arguments are ignored here, and the manager comes from
     * Glide's retriever for the fragment alone. Glide's own lookup for a fragment uses such
     * arguments to find or add its request-manager fragment in the given manager.
     */
    public RequestManager k(Context context, FragmentManager manager, Fragment fragment, boolean visible) {
        return retriever.get(fragment);
    }

    @SuppressWarnings("deprecation")
    public RequestManager d(Activity activity, android.app.FragmentManager manager, android.app.Fragment fragment, boolean visible) {
        return retriever.get(fragment);
    }

    public static class FrameWaiter {
        public void a(Activity activity) {
        }
    }
}
