/*
 * Runs one HTTP GET with Digest authentication on an AsyncTask worker thread and hands the
 * response text to a DigestRequestHander on the UI thread. The constructor stores the resolved
 * URL, query parameters and method name, and execute() then runs onPreExecute (show the progress
 * dialog), doInBackground (send the request) and onPostExecute (dismiss the dialog, call the
 * handler). Get picks a client by platform level. From API 23 it uses a per-call client built by
 * getApacheHttpClient, and below that it configures the httpClient field in place. doInBackground
 * yields the body, a fixed JSON error message, or Post's empty string.
 */
package com.orange.rentCar.http;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.orange.rentCar.application.OrangeApp;
import com.orange.rentCar.widget.CustomProgress;

import java.io.IOException;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.auth.AuthSchemeProvider;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.impl.auth.DigestSchemeFactory;
import org.apache.http.impl.auth.DigestSchemeFactoryHC4;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class HttpDigestClient extends AsyncTask<Void, Integer, String> {

	/**
	 * Shared legacy client, used only below API 23. Get adds credentials and the Digest scheme to
	 * it on each call, and nothing here closes it.
	 */
	private DefaultHttpClient httpClient = new DefaultHttpClient();
	
	private DigestRequestHander _handler;
	private Context _context;
	private String _url;
	private List<NameValuePair> _params;
	private String _type;
	private CustomProgress progDialog;

	/**
	 * Sets a 30-second connect timeout on the legacy client. The stored URL is whatever
	 * OrangeApp.serverUrl returns for the given path, and the params and type are kept for
	 * doInBackground.
	 */
	public HttpDigestClient(Context context, String url,
			List<NameValuePair> params, String type,
			DigestRequestHander handler) {
		httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
		_context = context;
		_url = OrangeApp.serverUrl(url);
		_handler = handler;
		_params = params;
		_type = type;
	}

	public void OnSucess(DigestRequestHander hander, String response) {
		hander.onSucess(response);
	}

	/**
	 * Builds the dialog on first use and re-shows it otherwise. Dismissal sets the field back to
	 * null, so the next show after a dismiss builds a fresh dialog.
	 */
	private void showProgressDialog() {
		if (progDialog == null) {
			progDialog = CustomProgress.show(_context, "", false, null);			
		} else
			progDialog.show();
	}

	private void dissmissProgressDialog() {
		if (progDialog != null) {
			progDialog.dismiss();
		}
		progDialog = null;
	}

	@Override
	protected void onPreExecute() {
		this.showProgressDialog();
	}

	@Override
	protected void onProgressUpdate(Integer... progresses) {

	}

	@Override
	protected void onPostExecute(String result) {
		// The handler is called even when Get fell back to the error JSON, so it has to inspect
		// the text to tell success from failure.
		dissmissProgressDialog();
		OnSucess(_handler, result);
	}

	@Override
	protected void onCancelled() {
		// On cancellation only the dialog is closed, and the handler is not called.
		this.dissmissProgressDialog();
	}

	@Override
	protected String doInBackground(Void... params) {
		// The choice ignores case: "GET" or "get" runs Get, "Post" runs Post, and any other value
		// also runs Get. A null type throws here.
		return _type.toLowerCase().equals("get") ? Get()
				: _type.toLowerCase().equals("post") ? Post() : Get();
	}

	/********** Get请求 **********/
	public String Get() {
		String result = "{\"Msg\":\"系统错误\"}";
		HttpGet getReq = null;
		CloseableHttpClient client = null;		
		try {
			// The parameters are form-encoded and appended after '?'. For example, [id=5, name=a
			// b] gives url?id=5&name=a+b, and an empty list leaves a bare '?' at the end.
			URI serverURI = new URI(_url + "?"+ URLEncodedUtils.format(_params, "UTF-8"));
			getReq = new HttpGet(serverURI);			
			HttpResponse httpResponse = null;  
			
			if(Build.VERSION.SDK_INT >= 23){
				client = this.getApacheHttpClient();
				httpResponse = client.execute(getReq); 
			} else {
				Credentials creds = new UsernamePasswordCredentials(
						"DIGEST_USER", "DIGEST_PASSWORD");
				// The scope is host plus port. A URL without an explicit port makes getPort()
				// return -1, which AuthScope treats as any port.
				httpClient.getCredentialsProvider().setCredentials(
						new AuthScope(serverURI.getHost(), serverURI.getPort()),
						creds);
				httpClient.getParams().setParameter("Digest",
						Collections.singleton("Digest"));
				httpClient.getAuthSchemes().register("Digest", new DigestSchemeFactory());
				httpResponse = httpClient.execute(getReq);
			}			
			final HttpEntity entity = httpResponse.getEntity();
			result = EntityUtils.toString(entity);
			entity.consumeContent();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Aborting the request after the body was read releases its connection. The per-call
			// client is closed here, but the shared field is not.
			if (getReq != null) {
				getReq.abort();
			}
			if (client != null) {
				try {
					client.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/********** Post请求 **********/
	public String Post() {
		String result = "";
		return result;
	}
	
	protected CloseableHttpClient getApacheHttpClient() {		
		CloseableHttpClient client = null;    
        try {
        	URI serverURI = new URI(_url + "?"+ URLEncodedUtils.format(_params, "UTF-8"));
        	CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
            // These credentials match only this host, port, the fixed realm and the Digest scheme,
            // and the registry offers only Digest, so any other challenge goes unanswered.
            credentialsProvider.setCredentials(
                new AuthScope(serverURI.getHost(), serverURI.getPort(),"digest.example", "Digest"),
                new UsernamePasswordCredentials("DIGEST_USER", "DIGEST_PASSWORD")
            );
            Registry<AuthSchemeProvider> authSchemeRegistry = RegistryBuilder.<AuthSchemeProvider>create()
                    .register("Digest", new DigestSchemeFactoryHC4())
                    .build();
            HttpClientBuilder builder = HttpClients.custom().useSystemProperties();
            client = builder.setDefaultCredentialsProvider(credentialsProvider).setDefaultAuthSchemeRegistry(authSchemeRegistry).build();
        } catch (Exception e) {
        }
        // Any exception leaves client null. Get then fails on execute and returns its error JSON.
        return client;
	}
}
