package com.bririlor.client.thrift;

/**
 * Arguments of a PromotionService call that takes appkey, packageName, languageId and
 * publishedChannel as separate fields.
 */
public abstract class AppArgs extends ThriftStruct {
	public String appkey;
	public String packageName;
	public short languageId;
	public String publishedChannel;

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setLanguageId(short languageId) {
		this.languageId = languageId;
	}

	public void setPublishedChannel(String publishedChannel) {
		this.publishedChannel = publishedChannel;
	}
}
