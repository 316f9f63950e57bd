package com.lanviza.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.lanviza.ApiKeys;
import com.lanviza.Event;
import com.lanviza.utils.BitmapCompressor;
import com.lanviza.utils.BitmapSignature;
import com.lanviza.utils.ContextHolder;
import com.lanviza.utils.ViewNode;
import com.lanviza.views.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the manager's pending bitmap into a JPEG upload. Nothing is sent when no bitmap is
 * pending, when the frame matches the previous signature, when the frame is blank, or when there
 * is no current activity.
 */
final class ScreenshotTask implements Runnable {

	private ScreenshotManager manager;
	private ByteArrayOutputStream buffer;

	/**
	 * Weak keys let a WebView be collected once nothing else holds it; its recorded URL then drops
	 * out.
	 */
	private final WeakHashMap webUrls;

	ScreenshotTask(ScreenshotManager manager) {
		this.manager = manager;
		// A single buffer is reused by every run and is reset before each compression.
		buffer = new ByteArrayOutputStream();
		webUrls = new WeakHashMap(2);
	}

	public final void run() {
		if(manager.pendingBitmap == null) {
			manager.captureFinished(false);
			return;
		}

		// An unchanged frame is dropped like a blank one, but the capture time is still updated.
		if(manager.lastSignature != null && !manager.lastSignature.differsFrom(manager.pendingBitmap)) {
			manager.pendingBitmap = null;
			manager.pendingViewNode = null;
			manager.captureFinished(false);
			manager.lastCaptureTime = System.currentTimeMillis();
			return;
		}

		// The signature is replaced before the activity check, so a frame captured with no
		// activity still becomes the basis for the next comparison.
		manager.lastSignature = new BitmapSignature(manager.pendingBitmap);

		final Activity activity = ViewUtils.getActivity(ContextHolder.getContext());
		// With no activity, the pending bitmap and node are left in place.
		if(activity != null) {
			final String activityName = activity.getClass().getName();
			Bitmap bitmap = manager.pendingBitmap;
			ViewNode viewNode = manager.pendingViewNode;
			capture(activityName, bitmap, viewNode);
		}
	}

	private void capture(String activityName, Bitmap bitmap, final ViewNode viewNode) {

		if(BitmapCompressor.isBlank(bitmap)) {
			final String logMessage = ApiKeys.REJECTED_SCREENSHOT_MESSAGE;
			manager.pendingBitmap = null;
			manager.pendingViewNode = null;
			manager.captureFinished(false);
			manager.lastCaptureTime = System.currentTimeMillis();
			return;
		}

		try {
			final long timestamp = System.currentTimeMillis();
			long start = System.currentTimeMillis();
			buffer.reset();
			final int quality = manager.options.getVideoQuality();

			float scale = manager.options.getVideoScale();

			// The cast truncates. For example, 1081x1921 at scale 0.5 gives 540x960.
			Bitmap resized = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), true);
			resized.compress(Bitmap.CompressFormat.JPEG, quality, buffer);

			// The number is incremented before the view event and the params are built, so both
			// carry the same seq.
			manager.screenshotSeq++;
			// The view-tree event is queued only when a node exists, but the seq number is used
			// either way.
			if(viewNode != null) {
				Map<String, Object> map = new HashMap<String, Object>(2);
				map.put("seq", manager.screenshotSeq);
				map.put("viewNode", viewNode);
				Event event = new Event(23, map);
				manager.eventQueue.enqueue(event);
			}

			Map<String, String> params = new HashMap<String, String>(8);
			params.put("sessionToken", manager.sessionManager.getUploadConfig().getSessionToken());
			params.put("seq", String.valueOf(manager.screenshotSeq));
			params.put("timestamp", String.valueOf(timestamp));

			params.put(ApiKeys.ACTIVITY_PARAM, activityName);
			params.put("type", "0");

			// Only the first visible ad is reported. Its destination URL is added only if one was
			// recorded for its first WebView.
			if(manager.visibleAds != null && manager.visibleAds.size() > 0) {

				List webViews = null;
				String url = null;
				org.json.JSONArray ads = null;
				org.json.JSONObject extra = null;
				JSONObject ad = null;
				JSONArray rect = null;

				// URL last recorded for the ad's WebView, if any
				url = null;
				webViews = ViewUtils.findViewsOfType(manager.visibleAds.get(0).getView(), WebView.class);
				if(webViews != null && webViews.size() > 0) {
					WebView mWebView = ((WebView) webViews.get(0));
					if(webUrls.containsKey(mWebView)) {
						url = (String) webUrls.get(mWebView);
					}
				}
				extra = new org.json.JSONObject();
				ads = new org.json.JSONArray();
				ad = new org.json.JSONObject();
				ad.put("network", manager.visibleAds.get(0).getNetwork());
				rect = new org.json.JSONArray();
				rect.put(manager.visibleAds.get(0).getRect().left);
				rect.put(manager.visibleAds.get(0).getRect().top);
				rect.put(manager.visibleAds.get(0).getRect().right);
				rect.put(manager.visibleAds.get(0).getRect().bottom);
				ad.put("rect", rect);
				if(url != null) {
					ad.put("destinationUrl", url);
				}
				ads.put(ad);
				extra.put("ads", ads);

				// The JSON is URI-encoded so it can travel as a single parameter value.
				params.put("extra",Uri.encode(extra.toString()));
			}

			// The callback gets the compressed byte count, which it passes to the upload stats on
			// success.
			ScreenshotCallback callback = new ScreenshotCallback(manager, buffer.size());
			final byte[] data = buffer.toByteArray();
			manager.pendingUpload = new PendingUpload(params, data, callback);
			manager.uploader.upload(params, data, callback);

			String logMessage = ApiKeys.SENT_SCREENSHOT_MESSAGE + activityName;

		} catch(Throwable t) {
			// Catches both Exception as VM Error.
			String logMessage = ApiKeys.SCREENSHOT_ERROR_MESSAGE;
			// A failure before the upload call skips the callback, so the next capture is
			// scheduled here instead.
			manager.scheduleNextScreenshot();
		}
	}

	private void addAdInfo(List advertisements, Map<String, String> parametersMap) throws JSONException {
		List webViews;
		String url = null;
		JSONArray ads;
		JSONObject extra;
		JSONObject ad;
		JSONArray rect;
		url = null;
		webViews = ViewUtils.findViewsOfType(((AdInfo) advertisements.get(0)).getView(), WebView.class);
		if(webViews != null && webViews.size() > 0) {
			WebView mWebView = ((WebView) webViews.get(0));
			if(webUrls.containsKey(mWebView))
				url = (String) webUrls.get(mWebView);
		}
		extra = new JSONObject();
		ads = new JSONArray();
		ad = new JSONObject();
		ad.put("network", ((AdInfo) advertisements.get(0)).getNetwork());
		rect = new JSONArray();
		rect.put(((AdInfo) advertisements.get(0)).getRect().left);
		rect.put(((AdInfo) advertisements.get(0)).getRect().top);
		rect.put(((AdInfo) advertisements.get(0)).getRect().right);
		rect.put(((AdInfo) advertisements.get(0)).getRect().bottom);
		ad.put("rect", rect);
		if(url != null)
			ad.put("destinationUrl", url);
		ads.put(ad);
		extra.put("ads", ads);
		parametersMap.put("extra", Uri.encode(extra.toString()));
	}
}
