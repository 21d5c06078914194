/*
 * Extends WebViewClient with no overrides, so all callbacks keep the framework's default behavior.
 */
package player.browser;

import android.webkit.WebViewClient;

public final class AppWebViewClient extends WebViewClient {
}
