/*
 * Shows a web page in a WebView with a banner ad loaded into a container from the layout. onCreate
 * picks the start URL from the "base" intent extra when it has an http or https scheme, and
 * otherwise uses baseUrl. WebViewClient callbacks switch the screen between the loading view, the
 * content view and a full-screen error dialog. That dialog's Reload button restarts the activity
 * with baseUrl as the extra. The back key steps through WebView history before it closes the
 * activity.
 */
package com.talletec.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class MainActivity extends AppCompatActivity {
    /**
     * Shared by the error dialog and the About dialog, so the reference holds whichever was
     * created last.
     */
    public AlertDialog alertDialog;
    public RelativeLayout contentLayout;
    public WebView webView;
    public AdView adView;
    /**
     * Reassigned to the err and then the lod view inside the show methods, so after each call it
     * holds the lod view.
     */
    public View loadingLayout;
    public String firstUrl;
    public String baseUrl = "http:///join-shortest.com/ref/YOUR_REF_ID";

    /**
     * Called from onPageFinished, so it undoes both showLoading and the hiding done by
     * errorDialog.
     */
    public void showContent() {
        loadingLayout = findViewById(R.id.err);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout = findViewById(R.id.lod);
        loadingLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        contentLayout = findViewById(R.id.rel);
        contentLayout.setVisibility(View.VISIBLE);
    }


    public void errorDialog() {
        // The dialog is full screen and cannot be cancelled, so Reload is the only way out of the
        // error state.
        // A dialog already shown is dismissed first, so only one stays open.
        if (alertDialog != null) alertDialog.dismiss();
        alertDialog = new AlertDialog.Builder(MainActivity.this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).create();
        alertDialog.setTitle("Oops...");
        alertDialog.setCancelable(false);
        alertDialog.setMessage("Either Connection time out or connection error.Please check your internet connection.\nPress \"Reload\" to continue.");
        // The new instance reads baseUrl from the "base" extra, so it starts at baseUrl rather
        // than the page that failed.
        alertDialog.setButton("Reload",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        intent.putExtra("base", baseUrl);
                        startActivity(intent);
                        webView.loadUrl("about:blank");
                        webView.loadUrl("about:blank");
                        webView.loadUrl("about:blank");
                        webView.loadUrl("about:blank");
                        webView.loadUrl("about:blank");
                    }
                });

        alertDialog.show();
        // These stay hidden until a later page finishes and showContent makes them visible again.
        webView.setVisibility(View.GONE);
        contentLayout = findViewById(R.id.rel);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
		// The ads SDK is initialized before the AdView is created and asked to load.
		AudienceNetworkAds.initialize(this);
		adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = findViewById(R.id.banner_container);
		adContainer.addView(adView);
		adView.loadAd();
        webView = findViewById(R.id.wv);
        loadingLayout = findViewById(R.id.lod);
        // The extra is null on a normal launch and set when the activity is relaunched from
        // Reload.
        firstUrl = getIntent().getStringExtra("base");
        webView.getSettings().setJavaScriptEnabled(true);
        if (firstUrl == null) {
            webView.loadUrl(baseUrl);
        } else {
            firstUrl = firstUrl.trim();
            if (!isWebUrl(firstUrl)) {
                firstUrl = baseUrl;
            }
            webView.loadUrl(firstUrl);
        }

        // Progress updates are received but ignored.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });

        webView.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every page start, including reloads and back navigation.
                showLoading();
            }
        
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Replaces the "Loading..." title that showLoading set.
            setTitle(view.getTitle());
            showContent();
        }
        
        @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any error reported here replaces the page with the error dialog.
                errorDialog();
            }
        });
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu m) {
        getMenuInflater().inflate(R.menu.men, m);
        return true;
    }
	
	@Override
	public void onDestroy() {
		// Null-checked in case onCreate stopped before the AdView was assigned.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here either way. Returning true keeps the default handler from also
        // closing the activity.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        // Both cases break to the super call, whose value is returned.
        switch (mi.getItemId()) {
            case R.id.ref:
                webView.reload();
                break;
            case R.id.abt:
                // Overwrites the shared reference, so a later errorDialog dismisses this About
                // dialog if it is still open.
                alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle("About");
                alertDialog.setMessage("Version : 1.5 \nSupports Android :  ICS (4.0+) - Q (10 Beta) \nDeveloper : sampledev \nBuild : 10 Oct 19 \nRelease : Worldwide  ");
                alertDialog.show();
                break;

        }
        return super.onOptionsItemSelected(mi);
    }
	
	private static boolean isWebUrl(String url) {
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
	
	/**
	 * Leaves the WebView's own visibility unchanged and only hides its rel container.
	 */
	public void showLoading() {
		setTitle("Loading...");
        loadingLayout = findViewById(R.id.err);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout = findViewById(R.id.lod);
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout = findViewById(R.id.rel);
        contentLayout.setVisibility(View.GONE);
	}
	
}
