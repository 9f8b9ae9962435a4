/*
 * A hybrid ad built through AbstractAD. The constructor hands setting and listener to initAD, and
 * the createAD hook asks the POFactory for the HADI delegate. A one-shot latch is released on load
 * success or failure. loadUrl either calls the ready delegate directly or starts a thread that
 * waits up to 30 seconds on the latch, then loads or reports error 2001.
 */
package com.qq.e.ads.hybrid;

import android.content.Context;

import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.pi.HADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdErrorConvertor;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HybridAD extends AbstractAD implements HADI {

  private static short[] encodedChars = {4565, 4564, 4548, 4555, 4564, 4552, 4548, 4562, 4575, -29468, -29465, -29463, -29460,
      -29475, -29446, -29468};

  private static String decodeString(int x, int n, int k) {
    char p[] = new char[n - x];
    for (int i = 0; i < n - x; i++) {
      p[i] = (char) (encodedChars[x + i] ^ k);
    }
    return new String(p);
  }

  /**
   * Counted down once by markReady or onAdFailed. Threads waiting in loadUrl wake on either, so
   * they recheck isAdReady.
   */
  private CountDownLatch readyLatch = new CountDownLatch(1);
  private HybridADListener listener;
  private HybridADSetting setting;

  public HybridAD(Context context, HybridADSetting hybridADSetting, HybridADListener hybridADListener) {
    setting = hybridADSetting;
    listener = hybridADListener;
    initAD(context, decodeString(0, 9, 0x119b));
  }

  protected HADI createHybridAD(final POFactory poFactory) {
    return poFactory.getHybridAD(setting, listener);
  }

  /**
   * 初始化广告对象
   */
  @Override
  protected Object createAD(Context context, POFactory poFactory, String appId, String adName, String extra) {
    return createHybridAD(poFactory);
  }

  /**
   * 广告对象加载成功后的回调
   * 
   * @param hadi
   */
  @Override
  protected void onAdLoaded(Object hadi) {
    markReady();
  }

  /**
   * 广告对象加载出错后的回调
   * 
   * @param errorCode 出错代码
   */
  @Override
  protected void onAdFailed(int errorCode) {
    if (listener != null) {
      listener.onError(AdErrorConvertor.formatErrorCode(errorCode));
    }
    // Releasing the latch on failure too lets waiting loadUrl threads stop early and report the
    // error instead of waiting the full 30 seconds.
    readyLatch.countDown();
  }

  /**
   * 标记广告对象已经加载完毕
   */
  protected void markReady() {
    readyLatch.countDown();
  }

  /**
   * 加载URL，广告对象未就绪时在后台线程中等待
   */
  @Override
  public void loadUrl(final String url) {
    if (!isAvailable()) {
      return;
    }
    if (isAdReady()) {
      if (adDelegate != null) {// 广告对象已经实例化后可直接调用
        ((HADI) adDelegate).loadUrl(url);
      } else {
        logError(decodeString(9, 16, -29560));
      }
    } else {
      // Waiting happens off the calling thread so loadUrl returns at once. Each such call starts
      // its own thread.
      new Thread(new Runnable() {// 使用线程等待广告对象实例化完毕
        private final short[] encodedChars = {-3557, -1587, -3312, 13599, 11241, 24348, -391, -2996, -1128, -4211, -14548,
            10413, -3557, -1587, -3312};

        private String decodeString(int x, int n, int k) {
          char p[] = new char[n - x];
          for (int i = 0; i < n - x; i++) {
            p[i] = (char) (encodedChars[x + i] ^ k);
          }
          return new String(p);
        }

        @Override
        public void run() {
          String mess = decodeString(0, 15, -24570);
          try {
            // A timeout and a release both fall through to the same check, so a timeout or a
            // failed load ends in notifyError(2001).
            readyLatch.await(30L, TimeUnit.SECONDS);
            if (isAdReady() && adDelegate != null) {
              ((HADI) adDelegate).loadUrl(url);
            } else {
              GDTLogger.e(mess);
              notifyError(2001);
            }
          } catch (InterruptedException e) {
            GDTLogger.e(mess);
            notifyError(2001);
          }
        }
      }).start();
    }
  }
}
