package com.orange.rentCar.application;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

/**
 * The application: image loader, network state, the one prompt dialog and the logged-in user.
 */
public class OrangeApp extends Application {

	/** Java system property naming the host that every request goes to instead of the one in its URL. */
	public static final String SERVER_PROPERTY = "orange.server";

	private static OrangeApp instance;

	private AlertDialog alertDialog;

	private String userId;

	private String token;

	private String cityName;

	private boolean first;

	public static OrangeApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initImageLoader(this);
	}

	private void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.imageDownloader(new BaseImageDownloader(context) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						return super.getStreamFromNetwork(serverUrl(imageUri), extra);
					}
				}).build();
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		ImageLoader.getInstance().init(config);
	}

	/**
	 * The URL with its host replaced by the one that the system property orange.server names; the
	 * URL as written when the property is not set.
	 */
	public static String serverUrl(String url) {
		String host = System.getProperty(SERVER_PROPERTY);
		if (host == null || host.length() == 0 || url == null) {
			return url;
		}
		Uri uri = Uri.parse(url);
		if (uri.getHost() == null) {
			return url;
		}
		String authority = uri.getPort() == -1 ? host : host + ":" + uri.getPort();
		return uri.buildUpon().encodedAuthority(authority).build().toString();
	}

	public boolean isConnect() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public AlertDialog getAlertDialog() {
		return alertDialog;
	}

	public void setAlertDialog(AlertDialog alertDialog) {
		this.alertDialog = alertDialog;
	}

	/** The logged-in user's id; null before a login succeeded. */
	public String getLoginUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isLogin() {
		return userId != null;
	}

	public String getCityName() {
		return cityName;
	}

	public void setFirst(boolean first) {
		this.first = first;
	}
}
