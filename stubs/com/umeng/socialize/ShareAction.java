// Stand-in for the Umeng share SDK (not available here): shares nowhere, only tells the listener the outcome.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

	private static volatile UMWeb lastSharedMedia;
	private static volatile SHARE_MEDIA lastSharedPlatform;

	private SHARE_MEDIA platform;
	private UMWeb media;
	private UMShareListener listener;

	public ShareAction(Activity activity) {
	}

	public ShareAction setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
		return this;
	}

	public ShareAction withMedia(UMWeb media) {
		this.media = media;
		return this;
	}

	public ShareAction setCallback(UMShareListener listener) {
		this.listener = listener;
		return this;
	}

	/** Calls onStart, then onResult if there is a web page with a url to share, else onError. */
	public void share() {
		if (listener != null) {
			listener.onStart(platform);
		}
		String problem = null;
		if (platform == null) {
			problem = "No platform was chosen to share to";
		} else if (media == null || media.getUrl() == null || media.getUrl().length() == 0) {
			problem = "Nothing to share: no web page was given";
		}
		if (problem != null) {
			if (listener != null) {
				listener.onError(platform, new IllegalStateException(problem));
			}
			return;
		}
		lastSharedMedia = media;
		lastSharedPlatform = platform;
		if (listener != null) {
			listener.onResult(platform);
		}
	}

	/** For tests: the web page of the last successful share, or null. */
	public static UMWeb getLastSharedMedia() {
		return lastSharedMedia;
	}

	/** For tests: the platform of the last successful share, or null. */
	public static SHARE_MEDIA getLastSharedPlatform() {
		return lastSharedPlatform;
	}
}
