/*
 * Acts as the launch screen for a tested build: it shows a privacy notice until accepted,
 * identifies the tester from device accounts, schedules pending uploads and then hands off to the
 * app's own main activity. onResume drives the flow, and accepting or skipping the notice leads to
 * proceedWithAccountCheck. That method sends hashed account emails, sends one email with a session
 * token, shows an account picker, or goes straight to uploadPendingFiles. Network answers return
 * through the two callback objects, which call the package-private methods here to drop the
 * spinner or show a Continue or Exit dialog. launchMainActivity waits for the build answer before
 * closing this screen and starting the activity named in the manifest meta-data.
 */
package com.lanviza.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.ArrayAdapter;

import com.lanviza.ApiKeys;
import com.lanviza.AppInfo;
import com.lanviza.accounts.AccountLister;
import com.lanviza.api.ApiClient;
import com.lanviza.expiry.ExpiryNotice;
import com.lanviza.http.RequestParams;
import com.lanviza.http.ResponseCallback;
import com.lanviza.internal.Bootstrap;
import com.lanviza.upload.BackgroundUploader;
import com.lanviza.utils.DialogUtils;
import com.lanviza.util.UploadPolicy;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.List;

public class WelcomeActivity extends Activity {
	/**
	 * Body of the notice dialog; the Yes and No buttons answer its closing question.
	 */
	private static final String PRIVACY_NOTICE_MESSAGE = "This application is used for testing purposes only and its use is monitored. Please read ExampleCo's full privacy policy at http://vendor.example/tester-tos-privacy.\n\nDid you read the privacy policy and would like to participate in the testing?";
	private static final String NOTICE_TITLE = "NOTICE";

	/**
	 * Session-asset flag that, when present, makes onResume skip the privacy notice entirely.
	 */
	private static final String NO_TOS_KEY = "no-tos";
	/**
	 * Session-asset flag that lets proceedWithAccountCheck skip tester identification and go
	 * straight to uploads.
	 */
	private static final String ANONYMOUS_KEY = "anonymous";
	private static final String ANONYMOUS_BUILD_MESSAGE = "This is an anonymous build, checking accounts";

	/**
	 * Built once with this activity and reused for every hashed-email request, so its answers are
	 * handled here.
	 */
	private ResponseCallback emailCallback = new TesterInfoCallback(this);

	/**
	 * Built once with this activity and shared by both email-token senders.
	 */
	private ResponseCallback tokenCallback  = new SessionTokenCallback(this);

	/**
	 * Holds the spinner while a token request is in flight; dismissProgress resets it to null.
	 */
	ProgressDialog progressDialog = null;

	/**
	 * Accepting stores the acceptance before continuing, so later resumes skip the notice.
	 */
	private DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			saveTosAccepted();
			proceedWithAccountCheck();
		}
	};

	/**
	 * Declining closes the screen without storing anything, so the notice returns on the next
	 * launch.
	 */
	private DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			WelcomeActivity.this.finish();
		}
	};

	/**
	 * Back or an outside tap counts as declining, because the notice dialog is cancelable.
	 */
	private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
		public void onCancel(DialogInterface dialog) {
			WelcomeActivity.this.finish();
		}
	};

    /**
     * Every branch ends in launchMainActivity; uploads are only scheduled here, never waited for,
     * so a large backlog does not delay the app.
     */
    final void uploadPendingFiles() {
		// When the upload policy refuses, pending files stay queued and the app opens at once.
		if (!UploadPolicy.canUpload(this)) {
			launchMainActivity();
			return;
		}

		BackgroundUploader uploader = new BackgroundUploader(this, Bootstrap.APP_STATE_PROVIDER);
		new StringBuilder("There are ").append(uploader.getPendingCount()).append(" files waiting to be uploaded");
		// With nothing pending there is nothing to schedule, so the app opens directly.
		if (0 == uploader.getPendingCount()) {
			launchMainActivity();
			return;
		}
		uploader.scheduleUpload();
		launchMainActivity();
	}

	/**
	 * Initializes the shared Bootstrap state first, because onResume and every later step read the
	 * session asset and options from it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bootstrap.getInstance().initialize(this);
		Intent intent = null;
		// A MAIN/LAUNCHER intent arriving in a task that already has a root means the app is
		// already running; closing here leaves that task as it is instead of restarting the
		// welcome flow.
		if (!isTaskRoot()) {
			intent = this.getIntent();
			String action = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}

		// An expiry extra shows its notice here, and onResume then stops before any dialog or
		// account step.
		if (getIntent().hasExtra("expire")) {
			final ExpiryNotice expire = (ExpiryNotice) getIntent().getSerializableExtra("expire");
			expire.show(this);
		}
	}

	/**
	 * Reads the same session flag that onResume checks before showing the notice.
	 */
	private static boolean isTosDisabled() {
		return Bootstrap.getInstance().getSessionAsset().hasFlag(NO_TOS_KEY);
	}

	/**
	 * Reads the same option that proceedWithAccountCheck uses to choose the hashed-email path.
	 */
	private static boolean isAccountCheckEnabled() {
		return Bootstrap.getInstance().getOptions().shouldCheckAccounts();
	}

	/**
	 * Runs on every resume, so a notice that was never answered is offered again each time the
	 * screen returns.
	 */
	protected void onResume() {
		super.onResume();

		// if expired do not continue (do not do anything)
		if (getIntent().hasExtra("expire")) {
			return;
		}

		// skip privacy notice if disabled or already accepted
		if (Bootstrap.getInstance().getSessionAsset().hasFlag(NO_TOS_KEY) || getPreferences(Context.MODE_PRIVATE).getBoolean(ApiKeys.TOS_ACCEPTED_KEY, false)) {
			proceedWithAccountCheck();
			return;
		}

		AlertDialog.Builder builder = DialogUtils.createBuilder(this);
		builder.setIcon(loadIconDrawable());
		builder.setMessage(PRIVACY_NOTICE_MESSAGE);
		builder.setTitle(NOTICE_TITLE);
		builder.setPositiveButton("Yes", yesListener);
		builder.setNegativeButton("No", noListener);
		builder.setCancelable(true);
		builder.setOnCancelListener(cancelListener);

		AlertDialog dialog = builder.create();
		// The dialog is only shown while the activity is not closing, because a finishing activity
		// can no longer host a window.
		if (!isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * Non-cancelable so the user must press Continue, which runs the whole account check again
	 * from the start.
	 */
	private void showContinueDialog(String str) {
		AlertDialog.Builder builder = DialogUtils.createBuilder(this);
		builder.setMessage(str);
		builder.setCancelable(false);
		builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				proceedWithAccountCheck();
			}

		});

		final AlertDialog dialog = builder.create();
		// Showing is posted through runOnUiThread, so the dialog appears on the UI thread
		// whichever thread calls this.
		runOnUiThread(new Runnable() {

			public void run() {
				dialog.show();
			}

		});
	}

	/**
	 * Non-cancelable; the only way out is Exit, which closes this screen without launching the
	 * app.
	 */
	private void showExitDialog(String str) {
		AlertDialog.Builder builder = DialogUtils.createBuilder(this);
		builder.setMessage(str);
		builder.setCancelable(false);
		builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				finish();
			}

		});

		final AlertDialog dialog = builder.create();
		runOnUiThread(new Runnable() {

			public void run() {
				dialog.show();
			}

		});
	}

	/**
	 * Clearing the field lets the next token request build a fresh spinner.
	 */
	private void dismissProgress() {
		DialogUtils.dismiss(progressDialog);
		progressDialog = null;
	}

	/** The add-account row of the picker opens the system's add-account settings. */
	final void showEmailPrompt() {
		openAddAccountSettings();
	}

	/**
	 * Drops the sign-in spinner without showing anything else.
	 */
	final void cancelInvalidSessionDialog() {
		dismissProgress();
	}

	/** The sign-in answered: the spinner goes before the next screen or dialog. */
	final void dismissSignInProgress() {
		dismissProgress();
	}

	/** A failed sign-in: "Continue" tries the account check again. */
	final void showFailureMessage(String message) {
		dismissProgress();
		showContinueDialog(message);
	}

	/** The hashed-email check knows no tester: "Exit" closes. */
	final void showTesterInfoFailureMessage(String message) {
		showExitDialog(message);
	}

	/**
	 * Gathers account names, hashes them, and posts them with the build and project ids; the reply
	 * goes to emailCallback.
	 */
	private void sendHashedEmails() {
		// Accounts of type "com.lanviza.app" are preferred. Only when none exist is the lookup
		// repeated with a null type.
		List emails = AccountLister.getAccounts(this, "com.lanviza.app");
		if (emails.isEmpty()) {
			emails = AccountLister.getAccounts(this, null);
		}

		AppInfo asset = Bootstrap.getInstance().getSessionAsset();
		ApiClient client = new ApiClient(asset.getEndpoint());
		// For example, two accounts give "h1,h2", where each part is the MD5 hex of one lowercased
		// name; no accounts give an empty string.
		final String hash = hashEmailList(emails);
		final String buildId = String.valueOf(asset.getBuildId());
		final String projectId = String.valueOf(asset.getProjectId());
		final RequestParams data = new RequestParams();
		data.put("hashedEmails", hash);
		data.put("projectId", projectId);
		data.put("buildId", buildId);
		ResponseCallback callback = emailCallback;
		client.send(ApiKeys.HASHED_EMAILS_ENDPOINT, data, callback);
	}
	
	/**
	 * Sends one email together with a dash-joined token; for tester 12, project 34, build 56 and
	 * app token "tok" the token is "12-34-56-tok".
	 */
	private void sendEmailToken(String email) {
		AppInfo asset = Bootstrap.getInstance().getSessionAsset();
		ApiClient client = new ApiClient(asset.getEndpoint());
		final String token = AppInfo.getTesterId() + "-" + asset.getProjectId() + "-" + asset.getBuildId() + "-" + asset.getAppToken();
		final RequestParams data = new RequestParams();
		data.put("email", email);
		data.put("token", token);
		ResponseCallback callback = tokenCallback;
		client.send(ApiKeys.TESTER_EMAIL_ENDPOINT, data, callback);
	}

	/**
	 * Same request as sendEmailToken, but first shows a non-cancelable spinner that the token
	 * callback later removes through dismissSignInProgress or showFailureMessage.
	 */
	final void showProgressAndSendEmailToken(String email) {
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMax(0);
		progressDialog.setIcon(loadIconDrawable());
		progressDialog.setMessage("Please Wait..");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
		// The request below is sent even when the activity is finishing; only the spinner is
		// skipped.
		if (!isFinishing()) {
			progressDialog.show();
		}

		AppInfo asset = Bootstrap.getInstance().getSessionAsset();
		ApiClient client = new ApiClient(asset.getEndpoint());
		final String token = AppInfo.getTesterId() + "-" + asset.getProjectId() + "-" + asset.getBuildId() + "-" + asset.getAppToken();
		final RequestParams data = new RequestParams();
		data.put("email", email);
		data.put("token", token);
		ResponseCallback callback = tokenCallback;
		client.send(ApiKeys.TESTER_EMAIL_ENDPOINT, data, callback);
	}

	/**
	 * Names are lowercased before hashing, so accounts that differ only in letter case give the
	 * same hash, and the hashes are joined with commas and no trailing separator.
	 */
	private String hashEmailList(List emails) {
		String hashes = "";
		if (emails.size() > 0) {
			StringBuilder buffer = new StringBuilder();
			buffer.append(md5Hex(((String) emails.get(0)).toLowerCase()));
			for (int i = 1; i < emails.size(); ++i) {
				buffer.append(",");
				buffer.append(md5Hex(((String) emails.get(i)).toLowerCase()));
			}

			hashes = buffer.toString();
		}
		return hashes;
	}
	
	/**
	 * Returns the MD5 digest as lowercase hex, two characters per byte, or an empty string when
	 * hashing throws.
	 */
	private static String md5Hex(String s) {
		String str = s;
		
		try {
			MessageDigest mDigest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform's default charset, so the digest is taken over those
			// bytes.
			byte[] result = mDigest.digest(s.getBytes());
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < result.length; ++i) {
				// OR-ing 0x100 forces three hex digits and dropping the first keeps two with any
				// leading zero; byte 0x0a becomes 0x10a, "10a", then "0a".
				sb.append(Integer.toHexString((result[i] & 0xff) | 0x100).substring(1, 3));
			}
			
			str = sb.toString();
		} catch (Throwable throwable) {
			new StringBuilder("md5 Exception ").append(throwable.getMessage());
			str = "";
		}
		return str;
	}

	/**
	 * Branches are tried in order and the first that applies wins: the account-check option, a
	 * known tester id, the anonymous flag, then the number of device accounts.
	 */
	final void proceedWithAccountCheck() {
		final AppInfo asset = Bootstrap.getInstance().getSessionAsset();
		final boolean accountCheck = Bootstrap.getInstance().getOptions().shouldCheckAccounts();
		
		if (accountCheck) {
			sendHashedEmails();
			return;
		}

		// A positive tester id means the tester is already known, so no account lookup is made.
		if (AppInfo.getTesterId() > 0) {
			uploadPendingFiles();
			return;
		}

		if (asset.hasFlag(ANONYMOUS_KEY)) {
			uploadPendingFiles();
			return;
		}

		// Here accounts are listed with a null type in one pass, unlike sendHashedEmails, which
		// tries the app's own account type first.
		List accountList = AccountLister.getAccounts(this, null);
		// Exactly one account is used without asking, and its email is sent for a session token.
		if (accountList.size() == 1) {
			String message = ApiKeys.SINGLE_ACCOUNT_MESSAGE;
			String email = (String) accountList.get(0);
			showProgressAndSendEmailToken(email);
			return;
		}

		// With no accounts there is no one to identify, so the app proceeds to uploads.
		if (accountList.size() == 0) {
			uploadPendingFiles();
			return;
		}

		AlertDialog.Builder builder = DialogUtils.createBuilder(this);
		builder.setTitle(ApiKeys.SELECT_ACCOUNT_TITLE);
		builder.setCancelable(false);
		// Rows follow the order of accountList, so picker positions up to its size map onto the
		// same list passed to the click listener.
		final ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.select_dialog_item);
		for (Iterator iterator = accountList.iterator(); iterator.hasNext();) {
			adapter.add((String) iterator.next());
		}

		Intent intentAddAccount = new Intent(android.provider.Settings.ACTION_ADD_ACCOUNT);
		// The add-account row is appended only when some activity can handle the settings intent,
		// so the picker never offers a choice that cannot open.
		List resolved = Bootstrap.getInstance().resolveIntentActivities(this, intentAddAccount);
		if (resolved.size() > 0) {
			adapter.add(ApiKeys.ADD_ACCOUNT_OPTION);
		}
		builder.setAdapter(adapter, new AccountPickerClickListener(this, accountList, adapter));
		if (!isFinishing()) {
			builder.show();
		}
	}
	
	/**
	 * commit writes synchronously, so the acceptance is stored before the account check that
	 * follows.
	 */
	private void saveTosAccepted() {
		SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(ApiKeys.TOS_ACCEPTED_KEY, true);
		editor.commit();
	}
	  
	/**
	 * Starts system settings for adding an account; the account check is not rerun from here.
	 */
	private void openAddAccountSettings() {
		Intent intent = new Intent(android.provider.Settings.ACTION_ADD_ACCOUNT);
		startActivity(intent);
	}
	
	/**
	 * Picks the larger embedded icon at or above high density (240 dpi); a 320 dpi screen gets the
	 * high one and a 160 dpi screen the low one.
	 */
	private Drawable loadIconDrawable() {
		String iconString = "";
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		if (DisplayMetrics.DENSITY_HIGH <= metrics.densityDpi) {
			iconString = ICON_HIGH_DPI_PNG;
		} else {
			iconString = ICON_LOW_DPI_PNG;
		}

	    // Both constants are Base64 text, decoded here into bytes for BitmapDrawable.
	    byte[] decoded = Base64.decode(iconString, Base64.DEFAULT);
	    ByteArrayInputStream stream = new ByteArrayInputStream(decoded);
		return new BitmapDrawable(getResources(), stream);
	}

	/**
	 * Builds the same notice dialog that onResume shows, wired to the same Yes, No and cancel
	 * listeners.
	 */
	private void showPrivacyNotice() {
		AlertDialog.Builder builder = DialogUtils.createBuilder(this);
		builder.setIcon(loadIconDrawable());
		builder.setMessage(PRIVACY_NOTICE_MESSAGE);
		builder.setTitle(NOTICE_TITLE);
		builder.setPositiveButton("Yes", yesListener);
		builder.setNegativeButton("No", noListener);
		builder.setCancelable(true);
		builder.setOnCancelListener(cancelListener);

		AlertDialog dialog = builder.create();
		if (!isFinishing()) {
			dialog.show();
		}
	}

	/**
	 * A name that starts with a dot is relative to this package: ".Main" in package P becomes
	 * "P.Main". The chosen name is stored in Bootstrap before the class is looked up.
	 */
	private Class loadMainActivityClass(String activity) throws ClassNotFoundException {
		if (activity.startsWith(".")) {
			new StringBuilder("Prefixing activity name with ").append(getPackageName());
			activity = getPackageName() + activity;
		}

		Bootstrap.getInstance().setMainActivity(activity);
		try {
			return Class.forName(activity);
		} catch (ClassNotFoundException e) {
			new StringBuilder("Can't load ").append(activity).append(", trying to prefix with ").append(getPackageName());
			Bootstrap.getInstance().setMainActivity(getPackageName() + "." + activity);
			return Class.forName(getPackageName() + "." + activity);
		}
	}

	/**
	 * The app opens once the testing platform answered on this build; an expired build gets the
	 * expiry notice instead.
	 */
	private void launchMainActivity() {
		Bootstrap.APP_STATE_PROVIDER.whenBuildAnswered(new Runnable() {
			public void run() {
				startMainActivity();
			}
		});
	}

	/**
	 * Finishes this screen first, then starts the activity named by this activity's meta-data
	 * entry; a copy of the launch intent is used, so its action, data and extras reach the real
	 * main activity.
	 */
	private void startMainActivity() {
		try {
			finish();
			// A missing meta-data bundle or entry raises an exception, which falls into the catch
			// below.
			String activity = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA).metaData.getString("com.lanviza.sdk.mainActivity");
			Class clazz = loadMainActivityClass(activity);

			Intent intent = new Intent(this.getIntent());
			intent.setClass(this, clazz);
			startActivity(intent);
			// Zero animations make the switch from the welcome screen to the app show no
			// transition.
			overridePendingTransition(0,0);
		} catch (Exception e) {
			String message = ApiKeys.LAUNCH_FAILED_MESSAGE;
			System.exit(1);
		}
	}

	/**
	 * Base64 text that loadIconDrawable decodes into the dialog icon for high-density screens.
	 */
	private static final String ICON_HIGH_DPI_PNG = "iVBORw0KGgoAAAANSUhEUgAAAHgAAAB4CAIAAAC2BqGFAAAACXBIWXMAAAAAAAAAAAHqZRakAAAEJGlDQ1BJQ0MgUHJvZmlsZQAAOBGFVd9v21QUPolvUqQWPyBYR4eKxa9VU1u5GxqtxgZJk6XtShal6dgqJOQ6N4mpGwfb6baqT3uBNwb8AUDZAw9IPCENBmJ72fbAtElThyqqSUh76MQPISbtBVXhu3ZiJ1PEXPX6yznfOec7517bRD1fabWaGVWIlquunc8klZOnFpSeTYrSs9RLA9Sr6U4tkcvNEi7BFffO6+EdigjL7ZHu/k72I796i9zRiSJPwG4VHX0Z+AxRzNRrtksUvwf7+Gm3BtzzHPDTNgQCqwKXfZwSeNHHJz1OIT8JjtAq6xWtCLwGPLzYZi+3YV8DGMiT4VVuG7oiZpGzrZJhcs/hL49xtzH/Dy6bdfTsXYNY+5yluWO4D4neK/ZUvok/17X0HPBLsF+vuUlhfwX4j/rSfAJ4H1H0qZJ9dN7nR19frRTeBt4Fe9FwpwtN+2p1MXscGLHR9SXrmMgjONd1ZxKzpBeA71b4tNhj6JGoyFNp4GHgwUp9qplfmnFW5oTdy7NamcwCI49kv6fN5IAHgD+0rbyoBc3SOjczohbyS1drbq6pQdqumllRC/0ymTtej8gpbbuVwpQfyw66dqEZyxZKxtHpJn+tZnpnEdrYBbueF9qQn93S7HQGGHnYP7w6L+YGHNtd1FJitqPAR+hERCNOFi1i1alKO6RQnjKUxL1GNjwlMsiEhcPLYTEiT9ISbN15OY/jx4SMshe9LaJRpTvHr3C/ybFYP1PZAfwfYrPsMBtnE6SwN9ib7AhLwTrBDgUKcm06FSrTfSj187xPdVQWOk5Q8vxAfSiIUc7Z7xr6zY/+hpqwSyv0I0/QMTRb7RMgBxNodTfSPqdraz/sDjzKBrv4zu2+a2t0/HHzjd2Lbcc2sG7GtsL42K+xLfxtUgI7YHqKlqHK8HbCCXgjHT1cAdMlDetv4FnQ2lLasaOl6vmB0CMmwT/IPszSueHQqv6i/qluqF+oF9TfO2qEGTumJH0qfSv9KH0nfS/9TIp0Wboi/SRdlb6RLgU5u++9nyXYe69fYRPdil1o1WufNSdTTsp75BfllPy8/LI8G7AUuV8ek6fkvfDsCfbNDP0dvRh0CrNqTbV7LfEEGDQPJQadBtfGVMWEq3QWWdufk6ZSNsjG2PQjp3ZcnOWWing6noonSInvi0/Ex+IzAreevPhe+CawpgP1/pMTMDo64G0sTCXIM+KdOnFWRfQKdJvQzV1+Bt8OokmrdtY2yhVX2a+qrykJfMq4Ml3VR4cVzTQVz+UoNne4vcKLoyS+gyKO6EHe+75Fdt0Mbe5bRIf/wjvrVmhbqBN97RD1vxrahvBOfOYzoosH9bq94uejSOQGkVM6sN/7HelL4t10t9F4gPdVzydEOx83Gv+uNxo7XyL/FtFl8z9ZAHF4bBsrEwAACoNJREFUeAHtnctPG1cXwDF+gDF2MNgQXgbj8MZGBPiiiLaQZhEpVRefEinLrLLI7ltU6qJ/SXbdVkJJF22iJEDCG/IBERgwLwMxYGMGg/EbbEMPscTHB6nt8fieO6GDomjsOfeec373+M6d+xR9+PAhQ/gjTyCTvApBwykBATRSHAigBdCJCITD0f39/URSfLkv4YshbOw4OjpaXl622Ww7OzuPHz+OJQXuUqmYTTaosnwHvbe3Nzc3t7u7q1QqdTpdSUmJ3+/v6+uDL71e76NHj4CWz+ebnp4uLCysrq5GhcdGGe9ALy4ujoyMgAvAMRwOHx4eut3uQCAgk2UrlYqcnJxIJGK3b2dkHItEoqGhoY2NDYZh4P+nT5+ycRxbVkS9HR0KhdY+/12/fr2/v39lZSU1BlKp/Kef/iMSZeblqRUKeWqZkEtFGbTD4ZicnHzz5k00evLZyWNurmZKJFkdHd9UVVXp9eXwC5DJZNwyTFtqaqDh2WU2T8Nvf2VlNRoNp82hjAyxWCqRyOvqqnUVhrZWo0aTn8bMU86KDmh4oL148QIeaB6PD2rblK2Pk1AkkiiUBdWG+pq6yvbWJrmccmWCDRoQ9/b2vn8/cHgYjIMpvbdMpm/v3ftWpyvOzKT2goaqGBoMw8PDPT09mJShzCyWif7+EbudOTmJPQnSW45J5YYK2mKxjI19iEajSZmWPqFwOGg2TwyNjPv9eD+jC+bjgR4bG+vu7nY6HRcswPkYDPoWFha2HHS0g48YLywQRy9f/gENDKg6cLB+UQvj/DQ2NmXQV0gkGF5fsIF4REO/xOBg/+joKF3KMbfXrFbrmu0CApyPxEFDvQyxDG/SOP7E1wLv6lMTMz5fIL4YibtkQX/6ZHv+/DmvOjOXl+fnFxa9Xj8JmnHyJFJbRSLR9fU16EWZmJhCbsnFcTV2y+nc6n3bV6gphBf0hMJpFCAS0YGAf3BwcHh4lG+UY+DcHjf0viK3qYmAVqlUzc3NcnlOGiMijVn5vR77tgM6W9KYZ8KsiIAGrcenf+nsKkroSfICJycRxulCfj4TAe10Og8ODvDfAJNnvWm3u1x7yctzlyTyMHz27NnREXBG/W2yYrFtX11aslZWlrNKxUWYSERnZ2fv7+8iP23YUnA6d9km4SJPBHRTUxMXm3DSIjeliYA2mUw4sLhocTI7Ho+XSw6s0hIBDePWrIygIry7s475ykoENAz+U2HHVmkggNc9TQQ0zHdh6zMVeWjqo+klAhpmaqE5wE3RVw6am/NXMzWRiL6aqLh5RQQ0zEbkZtUVTE0E9O3bt4W1BBeChQhosVjMw2mGFzxH/kgENEwt1Gg0yJ6koA5ad2gtPCKgoVOprKwsBc+Rk4yOjn/doBUKhcFggAoEGRxbddvbdoeDYZsqNXkiEQ2m5ObmwoBWajahpdrb88xZUpz3ztZIUqBhRUlxcTFba5Dlj49DoYAbp9+cFGiwHscBLmUDY0B+fyASwXgRJwIaEMOaH4tlkQsFnLSBgA9WIiHoIgIaTLfb7YSm8qcRCjyu5XKlSJTGLP82KyKgIaJhbuPf6uTNDZlMUVJSnpuLMWWJCGjekExgiFKZXaEvw1lvQQS0SCTOyspK4CUPbpdXNJaXFuEYQgQ0dHR87sAjknkauahUSrSFiKRYgAO8nXt3VlQF6ryza9IXpEDD6nidrpS09RzzLy0t5JhD8slJgYaF3bBOGBaxJm8KmiSs9YSF4zfbuvR6vAEKUqCBmtFo4sny4PNFeLqiVqG92dbR9d2/MPf3IAi6okLX1tZ23kk+XAPl2vq6+/fvGAwVmPYQBA1udHbeobLWLA7BsrLyB/++p8nHewzGjCELGtp5nZ2dvBo/lMmyrl1TxikJQrfIggaju7q6Ghrq+BPXYjGd5eBEJqKfDwq1Wv3w4UPYV2ZzcxM6QILB4Orqutd7cF7mn3BNHDTsfFRUVKTVagExdDZBF/Dr169hiSet9QAnJyiddZdihzjomEbouIGBxNg1DL7AayOsgr9kDMYXaKOxF5whXkdf0Acfy8tht6Pcy99f7W8ogIYBcrVaSwWrXE5tfyUKoAFxS4uRCmipVPHgwX0qqumALihQU/EWlGo02K8qMU/pgNbr9fj9TbBHG4xI0CpgOqBhc7QffvgRutAw3YYRwrt3OzA1ntdFBzRYYDI1QY153hSE64YGarvEUgPNqw4QhDKmCBrBOx6pEEAjFYYA+qqD3tmhsOiTitJYSdKJaIvF+ttvf0SjqNPGQB0oBdVIMfz/apB6784rnZ62vHw5EAgw4TDqnmiHh57j4+jvv/dAt3hzc/15kxCusUHPL6z8+erdLrOBTDmGEpQyzPqfr6LSLGlD3Q0EvmcqUKsO2DXTsWVnGBsE15kFyBegGgwAM5C38EQFzTD7PT0jx1S3goVyBQPADDAGs4xRQYNjkUgQ/mF6eFkXFRtQQXd3v7rsNq1vkI0RP3nyhLSrsH+0y+X+9dfuzc0Nv58XW3mEw4FQ6HhhYQ1mYsJ4pkxGfI4g8cMUJidnbTb7+PhkNBoKBCi8pMQJo5wcjVicfetWK5wN1draFEeS+y1SzTuYXDAzY4EHzsjIVDC4H40G0nvYCnfPIQcoeBh/GBh4L5erHQ6nVqs2meoJHSRCBDRsO26xrI6Pj3k8+7ARKA8Rn5UT2BaNwu6egbdvnSqVGiKjvr7KYNCfCaTrIm1VB+wZHQoFp82Wyf+atxx2n4fasQUc0eSqikuLS1rbjc3G+uxsuUSSntEvrhENk49gVSEcEDRnWfK4XbOzs7TOpeDI9yw5hMiix+F2252OLVVeQWN9jUqVC6fOwZSrM5kULjhFtMu1v7hshRMKGMa5vr5J5a06BZ+TTwKDbZWVZVptkd5gqK02cBm8TxE0BLJ5bml89KPVCmcT+KEiTt76r04SFgnAok+DwXTrdouxsSa10GYN+uDAazbPz81ZFxd5t38/6SLMypLX1t5sbDQYjQ1sJ1mzqKNheqDH4+nrGx4bG/X7UTsKSBNMMn84smBmZthqnYcBhO+/74ANSZJfdZsU6NNeN8fu2trGyoplft4SDFLre0uSCFExCLKRkSG323XjRj0cT1lcrElmmn2CqgM2/t3ZYQaGpvZ2d5zMRtAfuNrVcfIlBBW3XJFTpC3P1xR+983NwkItrMONk/zLoOFU3b09t3Xt08dJ88KS+TjCi3OB4rhB91amJKuuxtjSaoSDuPLz86TSL/ScXATt84Wc0DG+vjEx8ZFhHP/Muji1YlMo1FptcVtbi66yHJY45OZmn8/nf3U09LGtrtpmZy2r64veA7/X6zovJ1wnJABBCf9cLqfymqKqsrapqb6qSne20eJpRENzwmZzwMFo7971Hni9QkWRkGlCAahMrimVd+7chVn3sSNYRT///AskW1hasG/aEqYXBNgSKCnT1dXUQSpRe3s728SCfAoEUIeyUrDvyiQRQCMVpQBaAI1EAEmNENECaCQCSGqEiBZAIxFAUiNEtAAaiQCSGiGiBdBIBJDUCBEtgEYigKRGiGgBNBIBJDVCRAugkQggqREiWgCNRABJjRDRAmgkAkhq/gLgXxpiZcAabQAAAABJRU5ErkJggg==";
            
	/**
	 * Base64 text that loadIconDrawable decodes into the dialog icon for screens below high
	 * density.
	 */
	private static final String ICON_LOW_DPI_PNG = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAEJGlDQ1BJQ0MgUHJvZmlsZQAAOBGFVd9v21QUPolvUqQWPyBYR4eKxa9VU1u5GxqtxgZJk6XtShal6dgqJOQ6N4mpGwfb6baqT3uBNwb8AUDZAw9IPCENBmJ72fbAtElThyqqSUh76MQPISbtBVXhu3ZiJ1PEXPX6yznfOec7517bRD1fabWaGVWIlquunc8klZOnFpSeTYrSs9RLA9Sr6U4tkcvNEi7BFffO6+EdigjL7ZHu/k72I796i9zRiSJPwG4VHX0Z+AxRzNRrtksUvwf7+Gm3BtzzHPDTNgQCqwKXfZwSeNHHJz1OIT8JjtAq6xWtCLwGPLzYZi+3YV8DGMiT4VVuG7oiZpGzrZJhcs/hL49xtzH/Dy6bdfTsXYNY+5yluWO4D4neK/ZUvok/17X0HPBLsF+vuUlhfwX4j/rSfAJ4H1H0qZJ9dN7nR19frRTeBt4Fe9FwpwtN+2p1MXscGLHR9SXrmMgjONd1ZxKzpBeA71b4tNhj6JGoyFNp4GHgwUp9qplfmnFW5oTdy7NamcwCI49kv6fN5IAHgD+0rbyoBc3SOjczohbyS1drbq6pQdqumllRC/0ymTtej8gpbbuVwpQfyw66dqEZyxZKxtHpJn+tZnpnEdrYBbueF9qQn93S7HQGGHnYP7w6L+YGHNtd1FJitqPAR+hERCNOFi1i1alKO6RQnjKUxL1GNjwlMsiEhcPLYTEiT9ISbN15OY/jx4SMshe9LaJRpTvHr3C/ybFYP1PZAfwfYrPsMBtnE6SwN9ib7AhLwTrBDgUKcm06FSrTfSj187xPdVQWOk5Q8vxAfSiIUc7Z7xr6zY/+hpqwSyv0I0/QMTRb7RMgBxNodTfSPqdraz/sDjzKBrv4zu2+a2t0/HHzjd2Lbcc2sG7GtsL42K+xLfxtUgI7YHqKlqHK8HbCCXgjHT1cAdMlDetv4FnQ2lLasaOl6vmB0CMmwT/IPszSueHQqv6i/qluqF+oF9TfO2qEGTumJH0qfSv9KH0nfS/9TIp0Wboi/SRdlb6RLgU5u++9nyXYe69fYRPdil1o1WufNSdTTsp75BfllPy8/LI8G7AUuV8ek6fkvfDsCfbNDP0dvRh0CrNqTbV7LfEEGDQPJQadBtfGVMWEq3QWWdufk6ZSNsjG2PQjp3ZcnOWWing6noonSInvi0/Ex+IzAreevPhe+CawpgP1/pMTMDo64G0sTCXIM+KdOnFWRfQKdJvQzV1+Bt8OokmrdtY2yhVX2a+qrykJfMq4Ml3VR4cVzTQVz+UoNne4vcKLoyS+gyKO6EHe+75Fdt0Mbe5bRIf/wjvrVmhbqBN97RD1vxrahvBOfOYzoosH9bq94uejSOQGkVM6sN/7HelL4t10t9F4gPdVzydEOx83Gv+uNxo7XyL/FtFl8z9ZAHF4bBsrEwAAAAlwSFlzAAALEwAACxMBAJqcGAAABE9JREFUWAntVltPG1cQ/tZe24CNbxDAmNCWIqS2b7kQlMpNUBVUtW+t+kJ+WYrkRBX/AEGaVFWhlRABpRIPqdJUoSSWguy1wV4uwtft+Y45VqKsd5eql5eOBGt75/KdmTnfjLa5uWnBo1iWBU3T4Pf74fP5pBW/t1otNBp18YT4XfPora2me9FmYAYMhUKo1WowTROVSkWCyefzGBkZwdjYmNSp1arCpXcQrgAYnCemrK+vY2trC7u7uzg4OJAAqtUq4vE4MplPcHV6Gu++My4zQjsvojmVgE4CgQBOTk6wuLiIlZX76OkJIRKJdEAxM41GQwLS9RDmb9/GF59/BssS9fAg7ULaKDK4rus4Pj7GwsIClpeXRZrTGBgYkL+z9qr+zBDLEI9H8M2dO3j27HcEg0G0PGShKwA65cmz2SzW1lYxPj6Oer0uT0tw6o/Y+Znv/H5dgvjuwQOcnlbhP2tUm/N1frIFQIcEkMvlRPCfMDqals3XseryodlsIhyO4NcnT2AYRZkp+nISWwA0YHqPjo5kLd2cqAAK+P5+CYVCXt4KN1tHACrlKoCXJ4E3mw0cHppe1NEVAK3Z4SQZOj2vsIRe7LoCYOB0Oo3h4WHZYF6cKZAEXi5XPIF3BBAOh5FMJmXnK+duT9a8r68XT5/+BpIUwThJ17c0JOUahiHJyK2ZXg/SbLbEdUzIm+Rm1xUAS9Df3y9pls7dTqIAUK9QKGJycrJNRpxQDmILgPUmvZL1MpkMBF1LsnHrAzZeuXyAL7/6GleuXBLc4V4Cx2HELMzOzsrgHELFojO5cBSXyyY++vADJBJxySNumbPNADOmshCNRjE/P4/r1z8W/VDoDCG7rJL0fL725CQrepGuAGhMEHTEHWBqakpMwai8WnaO27oNxGIJXLw45qlk9OMIgAp0zNGaSqUwODiEugCjaXZm7b5JJhOyd1g+L2Ln6Q07XiMGfPEiJ7cgPcC2sRsw7fHNTenly9wZcDu9N9x3zwAD8xS9vb2CDw5x9963wmlTgrG72woodahrmkfSlj7s9BWMtzKglIPBgNwB83kDS0v3UTReCYd9XXuADhVg6i4trYC23CPpi6J8yy9n/zormXrJTaYuOGDv1R4eP/4FDx/+IK7f3vnqKsioVCqJnklhbu5TXL58CanRFAJiw2JDU9hb8rmxsWH5/T5Bt0GJ8PnzHRH0e4jfxZ5XwtDQBXGC0LnmAR1znSMRFQqG4IQBzMzM4NbcLUy+PyGD1+s1ccPEpN3e3ra4Pu3s/CEYbwurqz+KZtsX6C9IJ2RElR0J+Rz/eEoCoY9i0RBXNImbN2cxPX0VExPvyQVXy2bvWmtrP+PRow2B+FQEHpRkQ6O/UwiEnEI2DQZ7cO3aDG7cyEATQ8MKiKsVjcbkwKHSXz2xG2BmhPOCzWqaFbFnNKDzxBQG5ot/UngwldlYLC5D6Qz8X4iK+xYP/Ntg/gfwJ/muJoaHg9WOAAAAAElFTkSuQmCC";
}
