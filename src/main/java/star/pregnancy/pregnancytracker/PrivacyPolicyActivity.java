/*
 * Full-screen page that shows the privacy policy in a WebView with JavaScript on. It loads the
 * hosted page when ConnectivityChecker reports a network; otherwise it loads the bundled asset
 * copy and shows a toast asking the user to connect.
 */
package star.pregnancy.pregnancytracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class PrivacyPolicyActivity extends Activity {

	WebView webView;
	ProgressDialog progressDialog;
	ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//set full screen

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window flags and the no-title request come before setContentView, because requesting
		// a window feature after content is added throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_privacy_policy);
		progressDialog = new ProgressDialog(this,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		progressDialog.setMessage("Please wait...");
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		webView = (WebView) findViewById(R.id.webView1);
		backButton = (ImageView) findViewById(R.id.fback);
		backButton.setOnClickListener(new BackClickListener(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PrivacyWebViewClient(this, this));

		if (ConnectivityChecker.getInstance(this.getApplicationContext()).isNetworkAvailable(
				this.getApplicationContext())) {

			// The dialog is shown before loading and is dismissed here only if loadUrl throws;
			// since it is cancelable, a tap outside also closes it.
			progressDialog.show();
			try {
				webView.loadUrl("http://policy.app.example/Privacy_Policy.html");

			} catch (Exception e) {
				progressDialog.dismiss();
			}
		} else {
			progressDialog.show();
			try {
				webView.loadUrl("file:///android_asset/Privacypolicy.html");

			} catch (Exception e) {
				progressDialog.dismiss();
			}
			Toast.makeText(this.getApplicationContext(),
					"Please connect to internet! "
					, Toast.LENGTH_LONG).show();
		}
	}
}
