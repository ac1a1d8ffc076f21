/*
 * Posts one usage-statistics record to a fixed stats endpoint when run. The record reports which
 * object from which package is used inside the running app. run() builds a URL-encoded UTF-8 form
 * holding the app key, user token, host and target package names, the object name, a fixed event
 * code, the app version, channel and language. It then executes the form on the shared HttpClient.
 * Any exception, from URI parsing to the network, is caught and logged, so a failed upload never
 * escapes run().
 */
package com.melvinia.core;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.melvinia.settings.AppConfig;
import com.melvinia.settings.AppInfo;
import com.melvinia.util.HttpClientHolder;
import com.melvinia.settings.Logger2;

/**
 * 内部统计类
 */
class StatsUploader implements Runnable {
    /**
     * The renderer supplies mContext for the package name and the version and channel lookups.
     */
    final JellyFishRenderer renderer;
    
    String objectName = "";// 流行对象唯一ID.
    String packageName = "";// 流行对象所在APK包名.  如果是本地的,是本工程的包名,网络的是对应的资源包名.
    
    public StatsUploader(JellyFishRenderer renderer,String objectName, String packageName) {
        this.renderer = renderer;
        this.objectName = objectName;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        try {
            URI u = new URI("http://stats.example/open_api/trac/request.php");
            HttpPost httpPost = new HttpPost(u);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("method", "tracuseropdynamicresource"));
            params.add(new BasicNameValuePair("appkey", AppConfig.appKey));
            params.add(new BasicNameValuePair("user_token", AppConfig.userToken));
            params.add(new BasicNameValuePair("from_package", renderer.mContext.getPackageName()));//获取当前流行在哪个工程运行
            params.add(new BasicNameValuePair("op_package", packageName));//流行的被执行包名
            params.add(new BasicNameValuePair("objname", objectName));//动态资源的名称
            params.add(new BasicNameValuePair("event","650"));
            params.add(new BasicNameValuePair("version_code",AppInfo.getVersionCode(renderer.mContext)+""));
            params.add(new BasicNameValuePair("version_name",AppInfo.getVersionName(renderer.mContext)));
            params.add(new BasicNameValuePair("published_channel",AppInfo.getChannel(renderer.mContext)));
            // The language value is cast to int and sent as decimal text.
            params.add(new BasicNameValuePair("language", (int) AppInfo.getLanguage()+""));
            // The user token is masked as *** in this log line.
            Logger2.logDebug("jelly", JellyFishRenderer.TAG+"->mUserToken:***"+" || op_pacakage:"+packageName+" || getPackageName:"+renderer.mContext.getPackageName()+" || mObjectName:"+objectName);
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            // execute blocks on network I/O, so this Runnable belongs on a background thread
            // rather than the UI or GL thread.
            HttpResponse httpResponse = HttpClientHolder.getInstance().getHttpClient().execute(httpPost);
            // Only status 200 reads the body. Any other status is logged and its body discarded;
            // either way the connection goes back to the shared client's pool.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String msg = EntityUtils.toString(httpResponse.getEntity());
                Logger2.logDebug("jelly", JellyFishRenderer.TAG+"->msg:" + msg);
            } else {
                EntityUtils.consume(httpResponse.getEntity());
                Logger2.e("jelly", JellyFishRenderer.TAG+"1->统计出错了!");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e("jelly", JellyFishRenderer.TAG+"2->统计出错了!");
        }
    }

}
