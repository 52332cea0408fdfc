/*
 * Shows web content in a WebView from the fragment's arguments, either a URL or an HTML string. A
 * loading view stays visible while a page is loading.
 */
package app.core;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dalreno.shouzhang.R;

public class WebPageFragment extends Fragment {

    public WebView webView;
    public View loadingView;

    /**
     * The layout ID is given to the Fragment constructor, so the default onCreateView inflates it
     * and no override is needed.
     */
    public WebPageFragment() {
        super(R.layout.activity_smartapp_webpage);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.webView = view.findViewById(R.id.web_view);
        this.loadingView = view.findViewById(R.id.loading);

        // Each page start shows the loading view and each finish hides it, so it tracks every
        // navigation, not only the first load.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WebPageFragment.this.loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WebPageFragment.this.loadingView.setVisibility(View.VISIBLE);
            }
        });
        // Enabling file access lets an extra_url that points to a file: URL load.
        this.webView.getSettings().setAllowFileAccess(true);
        Bundle args = this.getArguments();
        // A non-empty "extra_url" takes precedence over "extra_data". With neither present, or
        // with no arguments at all, the WebView stays blank.
        if (args != null) {
            String url = args.getString("extra_url");
            if (!TextUtils.isEmpty(url)) {
                this.webView.loadUrl(url);
            } else {
                String data = args.getString("extra_data");
                if (!TextUtils.isEmpty(data)) {
                    // The string is loaded as the page's HTML with no base URL, so relative links
                    // in it have nothing to resolve against.
                    this.webView.loadData(data, "text/html", "UTF-8");
                }
            }
        }
    }
}
