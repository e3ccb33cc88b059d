/*
 * WebView callbacks for the privacy policy screen. When a page finishes loading, the activity's
 * progressDialog is dismissed. A load error is shown as a short toast with the error description
 * on the host activity.
 */
package star.pregnancy.pregnancytracker;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    final PrivacyPolicyActivity activity;
    private final Activity context;

    PrivacyWebViewClient(PrivacyPolicyActivity privacyPolicyActivity, Activity hostActivity) {
        activity = privacyPolicyActivity;
        context = hostActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(context, description, Toast.LENGTH_SHORT).show();
    }
}
