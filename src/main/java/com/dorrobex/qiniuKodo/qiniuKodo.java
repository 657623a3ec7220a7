/*
 * Uploads a file to Qiniu Kodo storage for a script-facing module method, sending progress,
 * completion and error back through the caller's module context as JSON events tagged by
 * eventType. The constructor builds one UploadManager with automatic zone selection, and each
 * putObject call reuses it. putObject resolves the path, copies asset files into a temporary cache
 * file, then uses the caller's token or signs one from configured credentials with the HMAC-SHA1
 * helper, and only then starts the upload. Each upload's cancellation signal reads one volatile
 * flag shared by all uploads from this instance.
 */
package com.dorrobex.qiniuKodo;

import com.dorrobex.lib.Util;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.UrlSafeBase64;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.File;
import java.io.InputStream;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class qiniuKodo extends UZModule {

    static String TAG = "qiniuKodo";
    protected UploadManager uploadManager = null;
    /**
     * Shared by every upload this module starts, since each cancellation signal returns it;
     * volatile so a write from one thread is seen by the uploader's reads on another.
     */
    private volatile boolean isCancelled = false;

    public qiniuKodo(UZWebView webView) {
        super(webView);
        // AutoZone lets the SDK work out the upload region instead of the code fixing one zone.
        Configuration config = new Configuration.Builder()
                .zone(AutoZone.autoZone)
                .build();
        uploadManager = new UploadManager(config);
    }

    
    /**
     * {"objectKey":"test1","filePath":"widget://image/react.png","token":"123"}
     * @param moduleContext
     */
    public void jsmethod_putObject(UZModuleContext moduleContext) {
        String objectKey = moduleContext.optString("objectKey");
        String filePath = UZUtility.makeRealPath(moduleContext.optString("filePath"), getWidgetInfo());
        // Files under the asset path have no path on disk the uploader can read, so they are first
        // copied into a uniquely named cache file, deleted when the upload completes. If that copy
        // fails, the original asset path is kept.
        String cacheFile = null;
        if (filePath.startsWith("file:///android_asset/")) {
            try {
                InputStream is = UZUtility.guessInputStream(filePath);
                String path = UZUtility.getExternalCacheDir() + UUID.randomUUID().toString() + ".cache";
                Util.WriteFileByInputStream(path, is);
                filePath = path;
                cacheFile = path;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String token;
        // A supplied token is used as is; a token is built locally only when "token" is missing or
        // null, from the ak, sk and bucket feature values.
        if (!moduleContext.isNull("token")) {
            token = moduleContext.optString("token");
        } else {
            String ak = getFeatureValue("qiniuKodo", "ak");
            String sk = getFeatureValue("qiniuKodo", "sk");
            String bucket = getFeatureValue("qiniuKodo", "bucket");
            try {
                JSONObject policyObject = new JSONObject();
                // The deadline is in Unix seconds, one hour ahead: at 1,700,000,000 now it becomes
                // 1,700,003,600.
                long dateline = System.currentTimeMillis() / 1000 + 60 * 60;
                policyObject.put("deadline", dateline);
                policyObject.put("scope", bucket);
                String policy = UrlSafeBase64.encodeToString(policyObject.toString().getBytes());
                // The signature is over the Base64-encoded policy string, not the raw JSON, and
                // the token is joined as access key, signature and policy with colons between
                // them.
                String sign = UrlSafeBase64.encodeToString(HamcSHA1Encrypt(policy, sk));
                token = ak + ":" + sign + ":"+policy;
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while building the policy or signature leaves an empty token, and
                // the upload below still starts with it.
                token = "";
            }


        }


        // The anonymous handler can only capture an effectively final local; the value stays null
        // when no cache copy was made.
        final String uploadedCache = cacheFile;
        uploadManager.put(filePath, objectKey, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The cache copy is removed before any result is sent, on success and on
                        // error alike.
                        if (uploadedCache != null) {
                            new File(uploadedCache).delete();
                        }
                        //response包含hash、key等信息，具体字段取决于上传策略的设置
                        if(info.isOK()){
                            JSONObject data = new JSONObject();
                            try {
                                data.put("eventType","onComplete");
                                data.put("key",key);
                                data.put("status",info.statusCode);
                                data.put("requestID",info.reqId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Completion and error both go out through success and differ only by
                            // eventType; they pass true as the second argument, while progress
                            // events pass false.
                            moduleContext.success(data,true);
                        } else {
                            JSONObject data = new JSONObject();
                            try {
                                data.put("eventType","onError");
                                data.put("msg",info.error);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            moduleContext.success(data,true);
                        }
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler(){
                            public void progress(String key, double percent){
                                JSONObject data = new JSONObject();
                                try {
                                    data.put("eventType","onProgress");
                                    // The SDK's 0 to 1 fraction is scaled and rounded to a whole
                                    // percent, so 0.456 gives 45.6 and then 46.
                                    data.put("percent",Math.round(percent * 100.0));
                                    
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                moduleContext.success(data,false);
                            }
                        }, new UpCancellationSignal(){
                    // Polled by the uploader while the transfer runs; once the shared flag is
                    // true, this and every other upload from this module report cancelled.
                    public boolean isCancelled(){
                        return isCancelled;
                    }
                }
                ));
    }
    /**
     * 使用 HMAC-SHA1 签名方法对对encryptText进行签名
     *
     * @param encryptText 被签名的字符串
     * @param encryptKey  密钥
     * @return
     * @throws Exception
     */
    public static byte[] HamcSHA1Encrypt(String encryptText, String encryptKey)
            throws Exception {
        // Both key and text use getBytes() with the platform default charset, so non-ASCII input
        // signs differently if that charset changes.
        byte[] data = encryptKey.getBytes();
        // 根据给定的字节数组构造一个密钥,第二参数指定一个密钥算法的名称
        SecretKeySpec secretKey = new SecretKeySpec(data, "HmacSHA1");
        // 生成一个指定 Mac 算法 的 Mac 对象
        Mac mac = Mac.getInstance("HmacSHA1");
        // 用给定密钥初始化 Mac 对象
        mac.init(secretKey);

        byte[] text = encryptText.getBytes();
        // 完成 Mac 操作
        return mac.doFinal(text);
    }

}
