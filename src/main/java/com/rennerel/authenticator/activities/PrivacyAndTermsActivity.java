/*
 * Picks a title and an address resource from the intent's "type" extra, then shows that page in a
 * WebView or, when no internet-capable network is active, a network panel with a retry control.
 * onCreate must run findView before anything touches the views. It resolves url once, and loadPage
 * switches between the WebView and the panel on every call, including each retry. The window is
 * marked secure, so its content is kept out of screenshots and non-secure displays.
 */
package com.rennerel.authenticator.activities;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.Utils;

/**
 * Shows the privacy policy (extra "type" 1) or the terms of use (2) in a WebView. The addresses
 * are the string resources privacy_policy_url and terms_url (values/urls.xml, not in R.java).
 */
public class PrivacyAndTermsActivity extends AppCompatActivity {
    private WebView webView;
    private View constraint_network;
    private TextView text_title, retry;
    private CardView card_back;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.convertLanguage(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_privacy_and_terms);
        findView();

        String urlName;
        // Any value other than 2 shows the privacy policy, including a missing extra, which
        // defaults to 1.
        if (getIntent().getIntExtra("type", 1) == 2) {
            text_title.setText(R.string.terms_of_use);
            urlName = "terms_url";
        } else {
            text_title.setText(R.string.privacy_policy);
            urlName = "privacy_policy_url";
        }
        // The resource is looked up by name at run time, so both names must exist as string
        // resources in this package; getIdentifier returns 0 for an unknown name and getString
        // then throws.
        url = getString(getResources().getIdentifier(urlName, "string", getPackageName()));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        loadPage();

        retry.setOnClickListener(view -> loadPage());
        card_back.setOnClickListener(view -> finish());
    }

    private void loadPage() {
        // Connectivity is checked again on every call, so a retry loads the page only once a
        // network is back; otherwise the panel stays visible.
        if (isConnected()) {
            constraint_network.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.loadUrl(url);
        } else {
            webView.setVisibility(View.GONE);
            constraint_network.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when an active network exists and reports the internet capability; a
     * server that can't be reached still counts as connected.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = getSystemService(ConnectivityManager.class);
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    private void findView() {
        Utils.theme(this);
        webView = findViewById(R.id.webView);
        constraint_network = findViewById(R.id.constraint_network);
        text_title = findViewById(R.id.text_title);
        retry = findViewById(R.id.retry);
        card_back = findViewById(R.id.card_back);
    }
}
