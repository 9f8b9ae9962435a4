/*
 * A View that, once built for a clock id, loads that alarm's ClockBean and starts ringing and
 * vibrating at once, unless a phone call is in progress, and then lets subclasses snooze or
 * dismiss the alarm. mStateWarning records whether the alarm is idle, sounding, paused or stopped.
 * The PhoneWorker callback pauses the sound when a call rings and starts or resumes it when the
 * call ends. remindLater and closeAlarm both silence the alarm first, then reschedule through
 * AlarmRingMgr and update the notification. Two further methods post analytics counts of open and
 * overdue alarms.
 */
package com.zenvivel.dtclock.alarm_dialog;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.zenvivel.dtclock.bean.ClockBean;
import com.zenvivel.dtclock.service.ClockService;
import com.zenvivel.dtclock.utils.AudioControl;
import com.zenvivel.dtclock.utils.FileUtil;
import com.zenvivel.dtclock.utils.SharePreMgr;
import com.zenvivel.dtclock.utils.filelog.LogUtil;
import com.zenvivel.dtclock.worker.PhoneWorker;
import com.zenvivel.dtclock.worker.RingPlayer;
import com.zenvivel.dtcommon.utils.TimeUtils;
import com.zenvivel.umlibrary.UMPostUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseThemFloatView extends View {
	/**
	 * Character data read only through decodeString, which XORs a slice of it with a key chosen
	 * per call.
	 */
	private static short[] encodedChars = new short[] {8072, 8092, 8077, 8064, 8070, 31846, 22984, 16634, 18025, 29039, 21979, 9087, 9020,
			9011, 9008, 9020, 9012, 8982, 9019, 9061, 7285, 7288, 8734, 8705, 8714, 8730, 8713, 8732, 8711, 8730, 10875,
			10868, 10878, 10856, 10869, 10867, 10878, 10804, 10856, 10879, 10857, 10869, 10863, 10856, 10873, 10879,
			10784, 10805, 10805, 11464, 11477, 11478, 11476, 11478, 11473, 11487, 11486, 11475, 11472, 11475, -19949,
			-19932, -19924, -19928, -19921, -19931, -19938, -19966, -19923, -19922, -19918, -19932, -19938, -19936,
			-19923, -19936, -19917, -19924, 22964, -31869, -17507, -30341, -25000, -19721, -25006, -17549, -31847,
			-22899, -24871, -24924, -4243, -4241, -4232, -4251, -4230, -4243, -4232, -4247, -1611, -1608, -1611, -1626,
			-1607, -1653, -1611, -1609, -1632, -1603, -1630, -1611, -1632, -1615, -1616, -11044, -11029, -11037, -11033,
			-11040, -11030, -11055, -11038, -11025, -11014, -11029, -11012, -16891, 30876, -18419, -17010, -18226,
			-21655, -21656, -21672, -21643, -21650, -21655, -21664, -19980, -29130, -29129, -29148, -29125, -29135,
			-29129, -29171, -29148, -29129, -29152, -29151, -29125, -29123, -29124};
	private Context mContext;
	private AudioManager audioManager;
	protected ClockBean mBean;
	private RingPlayer mPlayer;
	/**
	 * Only the phone callback reads this field, and STATE_STOP matches none of its branches, so a
	 * call that ends after the alarm is silenced never starts the sound again.
	 */
	private int mStateWarning = STATE_INIT;
	private Vibrator mVibrator;
	private AudioControl audioControl;
	private AlarmRingMgr mAlarmRingMgr;
	private AlarmNotificationMgr mNotificationMgr;
	private PhoneWorker mPhoneWorker;
	private int mClockId;
	private static final int STATE_INIT = 0;
	private static final int STATE_WARNING = 1;
	private static final int STATE_PAUSE = 2;
	private static final int STATE_STOP = 3;

	public BaseThemFloatView(Context context, int clockId) {
		super(context);
		mContext = context;
		mClockId = clockId;
		mAlarmRingMgr = new AlarmRingMgr(mContext);
		// The audio objects are set up before initVoice runs, because initVoice uses audioControl.
		audioManager = (AudioManager) mContext.getSystemService(decodeString(0, 5, 8169));
		audioManager.setMicrophoneMute(false);
		audioManager.setSpeakerphoneOn(true);
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioControl = new AudioControl(audioManager);
		mNotificationMgr = new AlarmNotificationMgr(mContext);
		mPhoneWorker = new PhoneWorker(mPhoneCallback, context);
		LogUtil.saveLog(decodeString(5, 20, 9055) + mClockId);
		// The order matters: initData fills mBean, and initVoice returns at once when mBean is
		// null, which leaves the view in STATE_INIT.
		initData();
		initVoice();
		initView();

	}

	private void initView() {

	}

	private void initData() {
		mBean = mAlarmRingMgr.getShowBean(mClockId);
	}

	private void initVoice() {
		if (mBean == null) {
			return;
		}
		// If a call is active, ringing is put off and the state stays STATE_INIT, so onCallOver
		// starts it later; the volume below is set in either case.
		if (mPhoneWorker.getCurrentCallState() == TelephonyManager.CALL_STATE_IDLE) {
			startWarning();
		}
		// Both branches take the bean's voice level, and relaseVoice later undoes the change with
		// resetVoice.
		if (mBean.isEnhance) {
			audioControl.enhanceVoice(1, mBean.voice, 1000);
		} else {
			audioControl.setVoice(mBean.voice);
		}
	}

	/**
	 * Snooze. The interval comes from the argument while the fields written are on mBean. With an
	 * interval of zero, only the event is posted and the sound stopped, and nothing is
	 * rescheduled.
	 */
	protected void remindLater(ClockBean bean) {
		if (bean != null) {
			UMPostUtils.INSTANCE.onEvent(mContext, decodeString(113, 125, -11122));
			relaseVoice();
			int interval = bean.interval;
			if (interval != 0) {
				// For example, an interval of 5 gives now + 5 * 60 * 1000 = now + 300000 ms.
				mBean.mLaterRingTime = System.currentTimeMillis() + bean.interval * 60 * 1000;
				mBean.curWarmCount = mBean.curWarmCount + 1;
				// This runs after mLaterRingTime and curWarmCount are updated, so the bean passed
				// in already carries both new values.
				mBean.mNextRingTime = AlarmRingMgr.getNextRingTime(mBean, true);
				mBean.setTime = System.currentTimeMillis() + bean.interval * 60 * 1000;
				// registerAlarm reads the clock again and computes the same sum, so its trigger
				// time can differ from setTime by a few milliseconds.
				registerAlarm(bean);
				LogUtil.saveLog(bean.interval + decodeString(125, 130, -5117));
				mAlarmRingMgr.remindLatter();
				mNotificationMgr.showAlarmNotification(bean);
			}
		}
	}

	/**
	 * Dismiss. This needs a non-null mBean. A repeating alarm has its next occurrence registered
	 * and mNextRingTime recomputed, and snooze state is cleared whether the alarm repeats or not.
	 */
	protected void closeAlarm() {
		UMPostUtils.INSTANCE.onEvent(mContext, decodeString(60, 78, -19903));
		relaseVoice();
		if (!mAlarmRingMgr.isSingelTime(mBean)) {
			mAlarmRingMgr.regiestRepectClock(mBean, mContext);
			mBean.mNextRingTime = AlarmRingMgr.getNextRingTime(mBean, false);
		}
		mBean.resetRemindLatter();
		mAlarmRingMgr.closeAlarmRing(mClockId);
		mNotificationMgr.dismissAlarmNotification(mBean);
	}

	/**
	 * The clock id is the PendingIntent request code, so each clock has its own pending service
	 * intent, and registering the same clock again matches the earlier one.
	 */
	private void registerAlarm(ClockBean bean) {
		if (bean != null) {
			Intent intent = new Intent(mContext, ClockService.class);
			intent.putExtra(decodeString(20, 22, 7196), bean.clockId);
			intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			PendingIntent pendingIntent = PendingIntent.getService(mContext.getApplicationContext(), bean.clockId, intent, PendingIntent.FLAG_IMMUTABLE);
			long mAlarmtime = System.currentTimeMillis() + bean.interval * 60 * 1000;
			mAlarmRingMgr.setAlarmTime(mContext, mAlarmtime, pendingIntent);
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(mAlarmtime);
		}
	}

	/**
	 * A ring pauses only a sounding alarm. When a call ends, an alarm that was put off in
	 * initVoice is started, and a paused one is resumed.
	 */
	private PhoneWorker.PhoneCallback mPhoneCallback = new PhoneWorker.PhoneCallback() {
		@Override
		public void onCallRing() {
			if (mStateWarning == STATE_WARNING) {
				pauseWarning();
			}
		}

		@Override
		public void onCallOver() {
			if (mStateWarning == STATE_INIT) {
				startWarning();
			} else if (mStateWarning == STATE_PAUSE) {
				restartWarning();
			}
		}

		@Override
		public void onCallHoldOn() {

		}
	};

	/**
	 * The state is set to STOP before anything else so that later call events are ignored. The
	 * player is stopped only when a bean is also present.
	 */
	public void relaseVoice() {
		mStateWarning = STATE_STOP;
		if (mPlayer != null && mBean != null) {
			mPlayer.stopPlayer();
		}
		if (mVibrator != null) {
			mVibrator.cancel();
		}
		if (audioControl != null) {
			audioControl.resetVoice();
		}

	}

	/**
	 * mPlayer is kept rather than released, so restartWarning can resume it; it is paused only if
	 * it is actually playing.
	 */
	private void pauseWarning() {
		mStateWarning = STATE_PAUSE;
		if (mVibrator != null) {
			mVibrator.cancel();
		}
		if (mPlayer != null && mPlayer.isPlaying()) {
			mPlayer.pausePlayer();
		}
	}

	private void restartWarning() {
		mStateWarning = STATE_WARNING;
		if (mVibrator != null) {
			// Android reads this as 1000 ms off, 500 on, 1000 off, 500 on, then repeats from index
			// 1: 500 on, 1000 off, 500 on, and so on, until cancel is called.
			long[] pattern = {1000, 500, 1000, 500};
			mVibrator.vibrate(pattern, 1);
		}
		if (mPlayer != null) {
			mPlayer.reStartPlayer();
		}
	}

	/**
	 * The state becomes WARNING even when mBean is null. mVibrator and mPlayer are created only
	 * for vibrating alarms or a voice level above zero, which is why the other methods null-check
	 * them.
	 */
	private void startWarning() {
		mStateWarning = STATE_WARNING;
		if (mBean == null) {
			return;
		}
		if (mBean.isVibrate) {
			mVibrator = (Vibrator) mContext.getSystemService(decodeString(22, 30, 8808));
			long[] pattern = {1000, 500, 1000, 500};
			mVibrator.vibrate(pattern, 1);
		}

		if (mBean.voice > 0) {
			mPlayer = new RingPlayer(mContext);
			// If the chosen ring file does not exist, a URI built around the package name is
			// played instead.
			if (FileUtil.checkFileIsExist(mContext, Uri.parse(mBean.ringUri))) {
				startRingPlay(Uri.parse(mBean.ringUri));
			} else {
				startRingPlay(Uri.parse(new StringBuilder().append(decodeString(30, 49, 10778)).append(mContext.getPackageName()).append(decodeString(49, 60, 11495)).toString()));
			}
		}

	}

	public void startRingPlay(Uri ring) {
		if (mPlayer != null) {
			// The voice level is scaled by a tenth, so level 7 plays at 0.7f and level 10 at 1.0f.
			float vol = mBean.voice * 0.1f;
			mPlayer.setVolume(vol);
			mPlayer.startPaly(ring);
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}
	
	public void everyDayReportActivated() {
		// action闹钟activate数量，每天上报1次
		long lastReportTime = SharePreMgr.getEveryDayReportUmeng_alarm_activated(mContext);
		// The stored time and the current time are both in seconds. The new time is saved before
		// counting, so the report is posted at most once per day even if the count is zero.
		if (!TimeUtils.checkSameDay(System.currentTimeMillis() / 1000, lastReportTime)) {
			LogUtil.saveLog(decodeString(78, 90, -12206));
			SharePreMgr.setEveryDayReportUmeng_alarm_activated(mContext, System.currentTimeMillis() / 1000);
			List<ClockBean> clockBeans = mAlarmRingMgr.getAlarmList(mContext);
			int size = 0;
			if (clockBeans != null) {
				for (ClockBean bean : clockBeans) {
					// Only alarms that are not closed are counted; a null list counts as zero.
					if (!bean.isClose) {
						size++;
					}
				}
			}
			Map<String, String> map = new HashMap<>();
			map.put(decodeString(90, 98, -4340), "" + size);
			UMPostUtils.INSTANCE.onEventMap(mContext, decodeString(98, 113, -1580), map);
		}
	}


	public void reportNoRing() {
		// action没响应闹钟的数量
		List<ClockBean> clockBeans = mAlarmRingMgr.getAlarmList(mContext);
		int size = 0;
		if (clockBeans != null) {
			for (ClockBean bean : clockBeans) {
				// An open alarm whose next ring time is already in the past counts as not having
				// rung.
				if (!bean.isClose && bean.mNextRingTime < System.currentTimeMillis()) {
					size++;
				}
			}
		}
		Map<String, String> map = new HashMap<>();
		map.put(decodeString(130, 137, -21753), "" + size);
		// The same decoded text serves as both the count's map key and the event name.
		map.put(decodeString(138, 152, -29102), Build.MANUFACTURER + decodeString(137, 138, -20053) + Build.VERSION.SDK_INT);
		UMPostUtils.INSTANCE.onEventMap(mContext, decodeString(130, 137, -21753), map);
	}
  /**
   * Returns end minus start chars, each made by XORing the short at that offset with the key and
   * keeping the low 16 bits. Equal bounds give an empty string, and a range past the array throws.
   */
  private static String decodeString(int start, int end, int key) {
    char c[] = new char[end-start];
    for (int i=0; i<end-start; i++) {
      c[i]= (char) (encodedChars[start+i] ^ key);
    }
    return new String(c);
  }
}
