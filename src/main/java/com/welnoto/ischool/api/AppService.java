/*
 * Sends each call as an HTTP POST to DeployHelper's API address plus a path, on a shared thread
 * pool, and parses the JSON answer with Gson into the type the caller named. Plain calls send
 * their parameters as a URL-encoded form body. Uploads send the file's raw bytes as the body and
 * move the parameters into the query string. The outcome is posted to the main thread, where
 * onError receives any exception and onComplete the parsed result. Login stores the signed-in
 * user, whose uid later calls send, or 0 when there is none.
 */
package com.welnoto.ischool.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnoto.ischool.common.Environment;
import com.welnoto.ischool.common.IAsyncCallback;
import com.welnoto.ischool.common.IAsyncResult;
import com.welnoto.ischool.model.ChildInfoDetailModel;
import com.welnoto.ischool.model.Group;
import com.welnoto.ischool.model.HomeBanner;
import com.welnoto.ischool.model.HomeMessage;
import com.welnoto.ischool.model.LoginUser;
import com.welnoto.ischool.model.Question;
import com.welnoto.ischool.model.User;
import com.welnoto.ischool.util.DeployHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls of the school server. Each runs on a worker thread and answers on the main thread, unless
 * it was cancelled before.
 */
public class AppService {
    /**
     * A cached pool gives each concurrent call its own thread and reuses threads once they are
     * idle.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Created on first use. resetInstance drops it, and the next instance starts with no logged-in
     * user.
     */
    private static AppService instance;
    /**
     * Bound to the main looper, so callbacks can touch views directly.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    /**
     * Set only by a successful login; uid() reads it for later calls.
     */
    private LoginUser mCurrentUser;

    public static AppService getInstance() {
        if (instance == null) {
            instance = new AppService();
        }
        return instance;
    }

    public static void resetInstance() {
        instance = null;
    }

    public LoginUser getCurrentUser() {
        return mCurrentUser;
    }

    public IAsyncResult loginAsync(String mobile, String password, String deviceId,
                                   final IAsyncCallback<ApiDataResult<LoginUser>> callback) {
        return post("/user/login", new TypeToken<ApiDataResult<LoginUser>>() {}.getType(),
                new IAsyncCallback<ApiDataResult<LoginUser>>() {
                    @Override
                    public void onComplete(ApiDataResult<LoginUser> result) {
                        // Only a resultCode of 0 replaces the stored user, so a failed login keeps
                        // any earlier one. This wrapper is itself the callback that cancellation
                        // suppresses, so a cancelled login stores nothing.
                        if (result != null && result.resultCode == 0) {
                            mCurrentUser = result.data;
                        }
                        callback.onComplete(result);
                    }

                    @Override
                    public void onError(ErrorInfo info) {
                        callback.onError(info);
                    }
                }, "mobile", mobile, "password", password, "deviceId", deviceId,
                "versionCode", Environment.getPackageVersionCode());
    }

    public IAsyncResult logoutAsync(IAsyncCallback<ApiResult> callback) {
        // uid() is read when the call is made, not when the request is sent.
        return post("/user/logout", ApiResult.class, callback, "uid", uid());
    }

    public IAsyncResult resetPasswordAsync(String mobile, String password, IAsyncCallback<ApiResult> callback) {
        return post("/user/resetPassword", ApiResult.class, callback, "mobile", mobile, "password", password);
    }

    public IAsyncResult getUserInfoAsync(long uid, IAsyncCallback<ApiDataResult<User>> callback) {
        return post("/user/info", new TypeToken<ApiDataResult<User>>() {}.getType(), callback, "uid", uid);
    }

    public IAsyncResult getGroupListAsync(IAsyncCallback<ApiDataResult<List<Group>>> callback) {
        return post("/group/list", new TypeToken<ApiDataResult<List<Group>>>() {}.getType(), callback, "uid", uid());
    }

    public IAsyncResult checkActivatedNoticeAsync(String codes, IAsyncCallback<ApiDataResult<Boolean>> callback) {
        return post("/notice/activated", new TypeToken<ApiDataResult<Boolean>>() {}.getType(), callback,
                "uid", uid(), "codes", codes);
    }

    public IAsyncResult checkUpdateAsync(IAsyncCallback<ApiDataResult<LoginUser.Update>> callback) {
        return post("/app/update", new TypeToken<ApiDataResult<LoginUser.Update>>() {}.getType(), callback,
                "versionCode", Environment.getPackageVersionCode());
    }

    public IAsyncResult getHomeBannerAsync(IAsyncCallback<ApiDataResult<List<HomeBanner>>> callback) {
        return post("/home/banner", new TypeToken<ApiDataResult<List<HomeBanner>>>() {}.getType(), callback, "uid", uid());
    }

    public IAsyncResult getHomeMessageAsync(IAsyncCallback<ApiDataResult<List<HomeMessage>>> callback) {
        return post("/home/messages", new TypeToken<ApiDataResult<List<HomeMessage>>>() {}.getType(), callback, "uid", uid());
    }

    public IAsyncResult getQuestionListAsync(int type, int hot, int time, IAsyncCallback<ApiDataResult<List<Question>>> callback) {
        return post("/question/list", new TypeToken<ApiDataResult<List<Question>>>() {}.getType(), callback,
                "type", type, "hot", hot, "time", time);
    }

    public IAsyncResult getChildInfoDetail(long childId, IAsyncCallback<ApiDataResult<ChildInfoDetailModel>> callback) {
        return post("/child/detail", new TypeToken<ApiDataResult<ChildInfoDetailModel>>() {}.getType(), callback,
                "childId", childId);
    }

    /** With a file the child's picture is uploaded, else the name is changed. */
    public IAsyncResult setChildInfoAsync(long childId, String realName, File file, IAsyncCallback<ApiResult> callback) {
        // A non-null file alone selects the avatar upload, and realName is then not sent.
        if (file != null) {
            return upload("/child/avatar", file, callback, "childId", childId);
        }
        return post("/child/modify", ApiResult.class, callback, "childId", childId, "realName", realName);
    }

    public IAsyncResult exitClassAsync(long classId, long childId, IAsyncCallback<ApiResult> callback) {
        return post("/child/exitClass", ApiResult.class, callback, "classId", classId, "childId", childId);
    }

    public IAsyncResult uploadCardPhotoAsync(String uid, int angle, File file, IAsyncCallback<ApiResult> callback) {
        return upload("/card/upload", file, callback, "uid", uid, "angle", angle);
    }

    /**
     * 0 stands for no logged-in user.
     */
    private long uid() {
        return mCurrentUser == null ? 0 : mCurrentUser.uid;
    }

    private <T> IAsyncResult post(String path, Type type, IAsyncCallback<T> callback, Object... params) {
        // An empty query keeps the parameters in the form body.
        return request(path, "", null, type, callback, params);
    }

    private IAsyncResult upload(String path, File file, IAsyncCallback<ApiResult> callback, Object... params) {
        // The parameters go into the query string because the body holds the file. The answer is
        // always parsed as a plain ApiResult.
        return request(path, "?" + form(params), file, ApiResult.class, callback);
    }

    /**
     * Takes alternating names and values, so the array must hold an even count. Only the values
     * are URL-encoded; names are appended as given. For example, ("uid", 5, "angle", 90) gives
     * uid=5&angle=90.
     */
    private static String form(Object... params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (int i = 0; i < params.length; i += 2) {
                sb.append(i == 0 ? "" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this only turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private <T> IAsyncResult request(final String path, final String query, final File file, final Type type,
                                     final IAsyncCallback<T> callback, final Object... params) {
        // A one-element array lets both anonymous classes share a flag they can change. Only the
        // main-thread delivery reads it, so the network work still runs after cancel.
        final boolean[] cancelled = {false};
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception error = null;
                try {
                    // The address is the API base, then the path, then the query, which is empty
                    // for plain calls.
                    HttpURLConnection conn = (HttpURLConnection) new URL(DeployHelper.getAPI() + path + query).openConnection();
                    // Enabling output makes HttpURLConnection send a POST.
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", file == null
                            ? "application/x-www-form-urlencoded; charset=UTF-8" : "application/octet-stream");
                    OutputStream os = conn.getOutputStream();
                    // Uploads reach here with no params, so only plain calls write a form body.
                    os.write(file == null ? form(params).getBytes("UTF-8") : readFile(file));
                    os.close();
                    // Reading the response sends the request. A status of 400 or more makes
                    // getInputStream throw, and that exception reaches the caller through onError.
                    Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
                    // Gson returns null for an empty body, so onComplete can receive null.
                    result = mGson.fromJson(reader, type);
                    reader.close();
                } catch (Exception e) {
                    error = e;
                }
                // The values are copied to final locals so the main-thread Runnable can capture
                // them.
                final T data = result;
                final Exception failure = error;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check runs on the main thread at delivery, so a cancel at any
                        // earlier moment drops the outcome. A null callback means the outcome is
                        // simply discarded.
                        if (cancelled[0] || callback == null) {
                            return;
                        }
                        if (failure != null) {
                            callback.onError(new IAsyncCallback.ErrorInfo(failure));
                        } else {
                            callback.onComplete(data);
                        }
                    }
                });
            }
        });
        // The handle only sets the flag; it never closes the connection.
        return new IAsyncResult() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
    }

    private static byte[] readFile(File file) throws java.io.IOException {
        InputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // The whole file is read into memory before any of it is sent.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
