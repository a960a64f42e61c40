/*
 * Builds and posts status-bar notifications for chat messages, service messages and pushed links,
 * all on one high-importance channel. Each notify variant reads the sound and vibrate settings
 * from AppConfig and builds a NotificationCompat notification whose tap intent comes from its own
 * get*Intent helper. It then posts the notification through the lazily created
 * NotificationManager, which also registers the channel on Android O and later. A shared canAlert
 * flag lets sound and vibration go out at most once per 1.5 seconds across all variants;
 * notifications posted inside that window arrive silently. Posting again with the same id replaces
 * the notification already shown.
 */
package com.welnoto.ischool.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.welnoto.ischool.App;
import com.welnoto.ischool.R;
import com.welnoto.ischool.activity.RecentMessageActivity;
import com.welnoto.ischool.activity.WebViewActivity;
import com.welnoto.ischool.config.AppConfig;
import com.welnoto.ischool.model.ServiceChatMessage;
import com.welnoto.ischool.model.User;
import com.welnoto.ischool.mvp.module.home.HomeActivity;
import com.welnoto.ischool.scheme.ISchoolActioin;
import com.welnoto.ischool.scheme.ISchoolPage;
import com.welnoto.ischool.scheme.ISchoolParser;
import com.welnoto.ischool.scheme.ISchoolUtil;

import java.io.File;

/**
 * 通知的帮助类
 */
public class NotificationUtil {

	//服务通知
	public static final int NOTIFICATION_SX_SCHEME_TAG = 20;

	/**
	 * Created on the first getNotificationManager call and reused; the channel is registered only
	 * at that point, so always get the manager through that method.
	 */
	private static NotificationManager notificationManager;

	/**
	 * Built once and registered under the same channel ID that every builder in this class uses.
	 */
	private static NotificationChannel notificationChannel;

	/**
	 * Value put into each RecentMessageActivity intent under the EXTRA_CLASS_NAME key.
	 */
	public final static int NOTIFICATION_TAG = 10;
	/**
	 * Notification IDs; posting with an ID that is already shown replaces that notification rather
	 * than adding a new one.
	 */
	public final static int NOTIFY_ID_NEW_MESSAGE = 1;

	public final static int NOTIFY_ID_NEW_COMMENT = 2;

	public final static int NOTIFY_ID_NEW_ZAN = 3;

	public final static int NOTIFY_ID_NEW_RECOMMEND = 4;

	public final static int NOTIFY_ID_NEW_TCREATE = 5;
	public final static int NOTIFY_ID_NEW_SHOUXINER_MESSAGE = 6;

	/**
	 * Used only as an intent extra key.
	 */
	public final static String EXTRA_CLASS_NAME = "com.welnoto.ischool.util.NotificationUtil";
	public final static String EXTRA_NOTIFY_TICKER_TEXT = "extra_ticker_text";
	public final static String EXTRA_NOTIFY_BODY_TEXT = "extra_body_text";
	public final static String EXTRA_NOTIFY_MSG_COUNT = "extra_messsage_count";
	public final static String EXTRA_SCHEME_URI = "extra_scheme_uri";

	private static Uri soundUri;
	/**
	 * Shared by all notify variants. While it is false, new notifications are built without sound
	 * or vibration, and a Handler sets it back to true 1500 ms after each alerting post.
	 */
	private static boolean canAlert = true;

	/**
	 * @param id
	 * @param ticker
	 * @param text
	 */
	public static void notify(int id, String ticker, String text) {
		Context context = App.getAppContext();

		// Only the sound flag goes into the defaults; vibration and lights are set on the builder
		// explicitly.
		int defaults = AppConfig.getInstance().getAlerting() ? Notification.DEFAULT_SOUND : 0;
		boolean isVibrate = AppConfig.getInstance().getVibrate();
		String title = ResourceHelper.getString(R.string.view_title, false);
		// A null ticker falls back to the body text, but an empty ticker is kept as it is.
		String tickerText = ticker == null ? text : ticker;
		long when = System.currentTimeMillis();
		PendingIntent contentIntent = getIntent(context, "", "", "");//合并消息的通知，参数为空，直接跳转”最近消息“

		// The channel ID must match the one in getNotificationChannel. On Android O and later, a
		// notification posted to a channel that isn't registered is not shown.
		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context, "com.welnoto.yxtschoolteacher");
		mBuilder.setContentTitle(title)
				.setContentText(text)
				.setTicker(tickerText)
				.setSmallIcon(ResourceHelper.getMipmapId(R.mipmap.ic_notifi, false))
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
						ResourceHelper.getMipmapId(R.mipmap.ic_launcher)))
				.setWhen(when)
				.setAutoCancel(true)
				.setLights(Color.GREEN,2000,500)
				.setContentIntent(contentIntent)
				.setNumber(1)
				.setColor(ResourceHelper.getColor(R.color.main_color, false));

		if(canAlert)
		{
			// Clearing the flag first keeps the notifications of a burst silent; for example,
			// posts at 0 ms and 1000 ms give one alert, and a third post at 1600 ms alerts again.
			canAlert = false;
			// new Handler() binds to the calling thread's Looper, so the notify methods must be
			// called on a thread that has one, such as the main thread, or the constructor throws.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					canAlert = true;
				}
			},1500);

			// Set only inside this block, so a notification posted while canAlert is false gets no
			// default sound.
			mBuilder.setDefaults(defaults);
			if (isVibrate) {
				mBuilder.setVibrate(new long[]{0, 500});
			}
		}

		Notification notification = mBuilder.build();

		//通过NotificationManager调用通知
		NotificationManager manager = getNotificationManager();
		// The manager is fetched through getNotificationManager, so the channel is registered
		// before the first post.
		manager.notify(id, notification);
	}

	/**
	 * @param id
	 * @param ticker 滚动通知栏上显示的字符串
	 * @param text 通知栏中显示的字符串
	 * @param chat_id  传给RecentMessageActivity的参数，用来跳到特定对话
	 * @param title    传给RecentMessageActivity的参数
	 * @param chat_type 传给RecentMessageActivity的参数
	 */
	public static void notify(int id, String ticker, String text, String chat_id, String title, String chat_type) {

		Context context = App.getAppContext();

		Boolean isAlert = AppConfig.getInstance().getAlerting();
		Boolean isVibrate = AppConfig.getInstance().getVibrate();

		String notifyTitle = ResourceHelper.getString(R.string.view_title, false);
		String tickerText = ticker == null ? text : ticker;
		long when = System.currentTimeMillis();
		// The chat arguments go into the tap intent, so RecentMessageActivity receives the
		// conversation to open.
		PendingIntent contentIntent = getIntent(context, chat_id, title, chat_type);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context, "com.welnoto.yxtschoolteacher");
		mBuilder.setContentTitle(notifyTitle)
				.setContentText(text)
				.setTicker(tickerText)
				.setSmallIcon(ResourceHelper.getMipmapId(R.mipmap.ic_notifi, false))
				.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
						ResourceHelper.getMipmapId(R.mipmap.ic_launcher)))
				.setWhen(when)
				.setAutoCancel(true)
				.setLights(Color.GREEN,2000,500)
				.setContentIntent(contentIntent)
				.setNumber(1)
				.setColor(ResourceHelper.getColor(R.color.main_color, false));

		if(canAlert)
		{
			canAlert = false;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					canAlert = true;
				}
			},1500);

			mBuilder.setDefaults(isAlert ? Notification.DEFAULT_SOUND : 0);
			if (isVibrate) {
				mBuilder.setVibrate(new long[]{0, 500});
			}
		}

		Notification notification = mBuilder.build();

		NotificationManager manager = getNotificationManager();
		manager.notify(id, notification);
	}

	/**
	 * 服务消息通知栏显示
	 * @param id
	 * @param ticker
	 * @param text
	 * @param uid
	 * @param userName
	 * @param icon
	 */
	public static void notify(int id, String ticker, String text, long uid, String userName, String icon, ServiceChatMessage.Message message) {

		Context context = App.getAppContext();

		Boolean isAlert = AppConfig.getInstance().getAlerting();
		Boolean isVibrate = AppConfig.getInstance().getVibrate();

		String notifyTitle = ResourceHelper.getString(R.string.view_title, false);
		String tickerText = ticker == null ? text : ticker;
		long when = System.currentTimeMillis();
		// The service variant sets no large icon, unlike the two chat variants above.
		PendingIntent contentIntent = getServiceIntent(context, uid, userName, icon, message);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context, "com.welnoto.yxtschoolteacher");
		mBuilder.setContentTitle(notifyTitle)
				.setContentText(text)
				.setTicker(tickerText)
				.setSmallIcon(ResourceHelper.getMipmapId(R.mipmap.ic_notifi, false))
				.setWhen(when)
				.setAutoCancel(true)
				.setLights(Color.GREEN,2000,500)
				.setContentIntent(contentIntent)
				.setNumber(1)
				.setColor(ResourceHelper.getColor(R.color.main_color, false));

		if(canAlert)
		{
			canAlert = false;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					canAlert = true;
				}
			},1500);

			mBuilder.setDefaults(isAlert ? Notification.DEFAULT_SOUND : 0);
			if (isVibrate) {
				mBuilder.setVibrate(new long[]{0, 500});
			}
		}

		Notification notification = mBuilder.build();

		NotificationManager manager = getNotificationManager();
		manager.notify(id, notification);
	}

	/**
	 * 首信儿通知栏显示
	 * @param id
	 * @param ticker
	 * @param title
	 * @param text
	 * @param url
	 */
	public static void notifyShouxiner(int id, String ticker, String title, String text, String url) {
		Context context = App.getAppContext();

		Boolean isAlert = AppConfig.getInstance().getAlerting();
		Boolean isVibrate = AppConfig.getInstance().getVibrate();

		// A null or empty title falls back to the app's view_title string.
		String notifyTitle = TextUtils.isEmpty(title) ? ResourceHelper.getString(R.string.view_title, false) : title;
		String tickerText = ticker == null ? text : ticker;
		long when = System.currentTimeMillis();
		// The tap target depends on the link's form; see getSXIntent.
		PendingIntent contentIntent = getSXIntent(context, url);

		NotificationCompat.Builder mBuilder =
				new NotificationCompat.Builder(context, "com.welnoto.yxtschoolteacher");
		mBuilder.setContentTitle(notifyTitle)
				.setContentText(text)
				.setTicker(tickerText)
				.setSmallIcon(ResourceHelper.getMipmapId(R.mipmap.ic_notifi, false))
				.setWhen(when)
				.setAutoCancel(true)
				.setLights(Color.GREEN,2000,500)
				.setContentIntent(contentIntent)
				.setNumber(1)
				.setColor(ResourceHelper.getColor(R.color.main_color, false));

		if(canAlert)
		{
			canAlert = false;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					canAlert = true;
				}
			},1500);

			mBuilder.setDefaults(isAlert ? Notification.DEFAULT_SOUND : 0);
			if (isVibrate) {
				mBuilder.setVibrate(new long[]{0, 500});
			}
		}

		Notification notification = mBuilder.build();

		NotificationManager manager = getNotificationManager();
		manager.notify(id, notification);
	}

	private static Uri getSound() {
		if (soundUri == null) {
			File file = App.getAppContext().getFileStreamPath("notification.mp3");
			if (file == null) {
				return null;
			}
			soundUri = Uri.parse(file.getAbsolutePath());
		}
		return soundUri;
	}

	public static NotificationManager getNotificationManager() {
		// Registering the channel again on Android O and later happens only when the manager is
		// first created; cancel calls go through here as well, so they also make sure it exists.
		if (null == notificationManager) {
			notificationManager = (NotificationManager) App.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
				notificationManager.createNotificationChannel(getNotificationChannel());
			}
		}
		return notificationManager;
	}

	@TargetApi(Build.VERSION_CODES.O)
	public static NotificationChannel getNotificationChannel() {
		if (null == notificationChannel){
			// Once the system has created a channel, it keeps the user-visible settings such as
			// importance, lights and vibration, and changes here don't reach it until the channel
			// is deleted. On O and later these channel settings apply in place of the builder's
			// green light and vibration pattern.
			notificationChannel = new NotificationChannel("com.welnoto.yxtschoolteacher","聊天",NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.enableLights(true);//开启通知指示灯
			notificationChannel.setLightColor(Color.RED); //指示灯颜色
			notificationChannel.setShowBadge(true); //在桌面图标上显示角标
			notificationChannel.enableVibration(true);
		}
		return notificationChannel;
	}

	public static void cancelNotification(int id) {
		NotificationManager manager = getNotificationManager();
		// Removes only the notification posted under this ID; other IDs stay.
		manager.cancel(id);
	}

	public static void cancelAllNotification() {
		NotificationManager manager = getNotificationManager();
		manager.cancelAll();
	}

	private static PendingIntent getIntent(Context context, String chat_id, String title, String chat_type) {
		//进入”最近消息“界面
		Intent intent = new Intent(context, RecentMessageActivity.class);
		intent.putExtra(EXTRA_CLASS_NAME, NOTIFICATION_TAG);//“10”
		intent.putExtra("chatid", chat_id);
		intent.putExtra("chat_title", title);
		intent.putExtra("chat_type", chat_type);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every intent here for the same activity
		// share one PendingIntent, since extras are not compared. A newer notification's extras
		// therefore replace those of older ones still shown, and tapping an older one opens with
		// the latest data.
		return PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 服务消息跳转到聊天界面
	 * @return
	 */
	private static PendingIntent getServiceIntent(Context context, long uid, String userName, String icon, ServiceChatMessage.Message message) {

		// Carries the other party of the service chat. Passing it and the message to putExtra
		// requires both types to be Parcelable or Serializable.
		User client = new User();
		client.uid = uid;
		client.userName = userName;
		client.icon = icon;

		Intent intent = new Intent(context, RecentMessageActivity.class);
		intent.putExtra(EXTRA_CLASS_NAME, NOTIFICATION_TAG);//“10”
		intent.putExtra("data",client);
		intent.putExtra("message",message);
		// A fixed chat type of "1" is used here, while getIntent passes on the caller's value.
		intent.putExtra("chat_type", "1");
		return PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	/**
	 * 首信儿跳转
	 * @return
	 */
	private static PendingIntent getSXIntent(Context context, String url) {
		// Stays on HomeActivity when the URL is null, empty or unrecognised, or is a school page
		// with no registered class.
		Intent intent = new Intent(context, HomeActivity.class);
		String tempURI;
		// Lowercased only for the scheme check; the original url is passed on, so the case of its
		// path and query is kept.
		String lowerUrl = (url != null ? url.toLowerCase() : "");
		if(lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
			intent.setClass(context, WebViewActivity.class);
			tempURI = (isDomainUrl(url) ? url : DeployHelper.getAPI()+"/webview/outsite?url="+Uri.encode(url));
			intent.putExtra("url", tempURI);
		} else if(ISchoolUtil.isSchoolPage(url)) {
			ISchoolActioin page = ISchoolParser.Factory.newInstance().parse(url);
			// Maps the command name to an activity class; when none is found, the intent keeps
			// HomeActivity and gets no command extras.
			Class<?> clz = ISchoolPage.Factory.getInstance().getPage(page.commandName);
			if (clz != null) {
				intent.setClass(context, clz);
				intent.putExtra("command_name", page.commandName);
				intent.putExtra("command_argument", page.commandArgs);
			}
		}
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private static boolean isDomainUrl(String url) {
		// A relative or hostless URL gives no host and is rejected below.
		String host = Uri.parse(url).getHost();
		String domain = DeployHelper.getDomain();
		if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) {
			return false;
		}
		host = host.toLowerCase();
		domain = domain.toLowerCase();
		// Compared without regard to case, and the leading dot is required, so a.schoolhub.example
		// matches while badschoolhub.example does not.
		return host.equals(domain) || host.endsWith("." + domain);
	}
}
