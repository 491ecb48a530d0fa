/*
 * Builds and launches a mail intent to one address. sendEmail passes an empty tag to
 * sendEmailWithFooter. That method appends either the footer set on HelpCenter or a separator plus
 * device details from getDeviceInfo, then the tag, and hands the text to sendEmailIntent.
 * sendEmailIntent fills an ACTION_SENDTO intent and, only if some activity can handle it, shows a
 * chooser of the apps that answer mailto links. Failures are printed and swallowed, so callers get
 * no signal when no mail app opens.
 */
package com.bririlin.meta.helpcenter.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bririlin.meta.helpcenter.HelpCenter;

import java.util.List;
import java.util.Stack;

public class EmailUtils {

	public static Intent createEmailChooser(Context mContext, Intent emailIntent, String toMail, String chooserTitle) {
		// The Stack is used as a list here; remove(0) takes the first entry added, not the top.
		final Stack<Intent> intents = new Stack<Intent>();
		final Intent stub = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + toMail));
		final List<ResolveInfo> activities = mContext.getPackageManager().queryIntentActivities(stub, 0);
		for (ResolveInfo currentInfo : activities) {
			// Each copy keeps the original extras and is pinned to one mail app's package.
			final Intent targeted = new Intent(emailIntent);

			targeted.setPackage(currentInfo.activityInfo.packageName);
			intents.add(targeted);
		}

		if (!intents.isEmpty()) {
			// The first targeted intent becomes the chooser's main intent and the rest go in as
			// extra initial intents, so each mail app appears once; for example, three matching
			// apps give one main intent plus two in EXTRA_INITIAL_INTENTS.
			final Intent result = Intent.createChooser(intents.remove(0), chooserTitle);

			result.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[] {}));
			return result;
		} else {
			// When no app answers mailto, falls back to a chooser over the untargeted intent.
			return Intent.createChooser(emailIntent, chooserTitle);
		}
	}


	/**
	 * Produces "Label: value" lines separated by newlines; a null version name prints as empty,
	 * and any exception yields an empty string rather than partial text.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			String appName = PackageInfoUtils.getAppName(context);
			String versionName = PackageInfoUtils.getVersionName(context);
			if (versionName == null) {
				versionName = "";
			}
			String userId = UserIdUtils.getUserId(context);
			String metaUserId = UserIdUtils.getMetaUserId(context);

			StringBuilder sBuilder = new StringBuilder();
			sBuilder.append("AppName: ").append(appName).append("\n")
					.append("Version Name: ").append(versionName).append("\n")
					.append("Version Code: ").append(PackageInfoUtils.getVersionCode(context)).append("\n")
					.append("Device Model: ").append(Build.MODEL).append("\n")
					.append("Device Make: ").append(Build.MANUFACTURER).append("\n")
					.append("Android OS Version: ").append(Build.VERSION.RELEASE).append("\n")
					.append("Android Id: ").append(UserIdUtils.getAndroidId(context)).append("\n")
					.append("RichOX  UserId: ").append(userId).append("\n")
					.append("AppMeta UserId: ").append(metaUserId);
			return sBuilder.toString();
		} catch (Exception | Error e) {
			e.printStackTrace();
		}

		return "";
	}

	public static void sendEmail(Context context, String emailId, String subject,
								 String content) {
		EmailUtils.sendEmailWithFooter(context, emailId, subject, content, "");
	}

	public static void sendEmailWithFooter(Context context, String emailId,
											String subject, String content, String tagString) {
		try {
			String footer = HelpCenter.getInstance().getMailFooter();
			if (TextUtils.isEmpty(footer)) {
				// The separator plus device info is the footer only when HelpCenter has none
				// configured.
				footer = "\n\n\n\n===================\n" + getDeviceInfo(context);
			}
			content += footer;
			if (!TextUtils.isEmpty(tagString)) {
				content += ("\n" + tagString);
			}
			EmailUtils.sendEmailIntent(context, emailId, subject, content);
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}

	public static void sendEmailIntent(Context context, String emailId, String subject, String content) {
		try {
			Intent intent = new Intent(Intent.ACTION_SENDTO);
			// The bare mailto: data keeps the match to mail apps, while the recipient travels in
			// EXTRA_EMAIL.
			intent.setData(Uri.parse("mailto:"));
			String[] to = {emailId};
			intent.putExtra(Intent.EXTRA_EMAIL, to);
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, content);
			// Nothing is started when resolveActivity finds no app that can handle the intent.
			if (intent.resolveActivity(context.getPackageManager()) != null) {
				final Intent emailIntent = createEmailChooser(context, intent, emailId,
						"Send email...");
				context.startActivity(emailIntent);
			}
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}
}
