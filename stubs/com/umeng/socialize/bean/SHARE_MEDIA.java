// Stand-in for the Umeng share SDK (not available here): the places a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN,
	WEIXIN_CIRCLE,
	QQ,
	SINA
}
