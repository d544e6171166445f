package jsbridge.webview;

import com.api.sdk.sdk.sdk.api.JsMessage;
import com.api.sdk.sdk.sdk.api.JsCallback;
import com.api.sdk.sdk.sdk.api.ScriptSource;
import com.api.sdk.sdk.sdk.runtime.ContextHolder;
import com.api.sdk.sdk.sdk.runtime.JsInjector;
import com.api.sdk.sdk.sdk.util.ClockUtils;
import com.api.sdk.sdk.sdk.util.JsonUtils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Handler that creates a {@link WebView}, loads a host script into it and injects handler scripts.
 */
public class JsBridgeWebView extends JsHandlerBase {
    private final String url;
    private Map<String, ScriptSource> handlers;
    private WebView webView;
    private Long startedAt = null;

    /**
     * Creates WebView
     *
     * @param handlers    handlers that should be injected into created WebView
     * @param url         url of host script that web view will be loaded with
     */
    public JsBridgeWebView(Map<String, ScriptSource> handlers, String url) {
        this.handlers = handlers;
        this.url = url;
    }

    /**
     * Initialize webview with host script and injects handler scripts
     */
    @Override
    public void onInit() {
        super.onInit();
        setupWebView();
    }

    /**
     * Collects the message's scripts as headers and passes them on to the three-argument handle method.
     *
     * @param callback Callback for reporting script execution result
     * @param message  Message object containing code or script to execute.
     */
    @Override
    public void handle(JsCallback callback, JsMessage message) {
        final JSONObject headers = new JSONObject();
        Map<String, ScriptSource> mapHeaders = message.getData();
        for (String name : mapHeaders.keySet())
            JsonUtils.put(headers, name, mapHeaders.get(name));

        handle(callback, message, headers);
    }

    /**
     * Creates webview, configures it, injects necessary scripts and registers injected handlers
     */
    @SuppressLint("SetJavaScriptEnabled")
    void setupWebView() {
        webView = new WebView(ContextHolder.getInstance().getContext());
        webView.getSettings().setJavaScriptEnabled(true);

        // Runs before the host script is loaded.
        configure(webView);
        JsInjector.getInstance().load(webView, url);

        for (String key : handlers.keySet()) {
            // Every handler entry must have a non-null script source; its key becomes the handler
            // name.
            String scriptUrl = handlers.get(key).getUrl().toExternalForm();
            JsInjector.getInstance().addHandler(webView, scriptUrl, key);
        }

        // Uptime is measured from the end of setup, after the load and all handlers have been
        // added.
        startedAt = ClockUtils.nanoTime();
    }

    /**
     * Releases the WebView and destroys it after a delay
     */
    @Override
    public void onRelease() {
        super.onRelease();
        long millis = 4 * 1000; // minimum uptime of web view in millis
        // Delay is max(4000 - uptime, 2000) ms: after 1 s of uptime the destroy waits 3000 ms,
        // after 10 s it waits 2000 ms, and with startedAt still null it waits 2000 ms.
        long delay = Math.max(millis - (startedAt == null ?
                        millis :
                        TimeUnit.MILLISECONDS.convert(ClockUtils.nanoTime() - startedAt, TimeUnit.NANOSECONDS)
                ),
                2000L); // delay is at least 2 seconds

        // The no-argument Handler posts to the calling thread's Looper, so onRelease must run on a
        // thread that has one.
        new Handler().postDelayed(new Runnable() {
            // Captures the current instance before the field is nulled below, so the delayed task
            // destroys the WebView that was live at release time.
            private WebView webViewRef = webView;

            @Override
            public void run() {
                webViewRef.destroy();
            }
        }, delay);
        webView = null;
    }
}
