/*
 * Runnable that calls retry on a CreativeWebView with stored dimensions.
 */
package app.ads.internal;

/** Retry task. */
public final class RetryTask implements Runnable {
  public final CreativeWebView creativeWebView;
  public final int width;
  public final int height;

  public RetryTask(CreativeWebView creativeWebView, int width, int height) {
    this.creativeWebView = creativeWebView;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run() {
    // The width is passed as one less than the stored value, so a task built with 300 by 250 calls
    // retry(299, 250).
    creativeWebView.retry(width - 1, height);
  }
}
