/*
 * Presents an issue's activity feed, held in native code, through IBNComIssueActivity. As in the
 * sibling components, the constructor gets a native handle from the app, and most calls forward to
 * private natives by entry index. getActivity re-posts its asynchronous result to the UI thread
 * through mApp. The main Java-side work is getContentValues. It reads an entry's action and object
 * type and builds a styled SpannableStringBuilder for replies, attachment additions, attachment
 * deletions and field updates, using color, strikethrough and size spans.
 */
package com.brarevio.clouddrawing.components;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComIssueActivity;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.clouddrawing.IBNActivityAction;
import com.brarevio.clouddrawing.IBNActivityType;
import com.brarevio.nativeinterface.BNNativeHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BNComIssueActivityImpl extends BNNativeHolder implements
		IBNComIssueActivity {

	/**
	 * Used in this class only by getActivity, to post the result onto the UI thread.
	 */
	private BNNativeApp mApp;

	public BNComIssueActivityImpl(BNNativeApp nativeApp) {
		super(nativeGetComponent(nativeApp));
		mApp = nativeApp;
	}

	@Override
	public int getCount() {
		return nativeGetCount();
	}

	@Override
	public void getActivity(final IBNDataRefreshListener listener) {
		// Native calls this wrapper when loading finishes, and the wrapper forwards success to the
		// caller on the UI thread.
		nativeGetActivity(new IBNDataRefreshListener() {

			@Override
			public void onRefreshed(final boolean success) {
				mApp.runOnUIThread(new Runnable() {
					
					@Override
					public void run() {
						listener.onRefreshed(success);						
					}
				});
			}
		});
	}

	@Override
	public String getAvatar(int index) {
		return nativeGetAvatar(index);
	}

	@Override
	public String getName(int index) {
		return nativeGetName(index);
	}

	@Override
	public String getTime(int index) {
		return nativeGetTime(index);
	}

	@Override
	public SpannableString getContent(int index) {
		String strContent = nativeGetContent(index);
		// The content is wrapped without any spans; styling comes only from getContentValues.
		SpannableString spannableString = new SpannableString(strContent);
		return spannableString;
	}

	@Override
	public SpannableStringBuilder getContentValues(int index) {
		// Stays null when no branch below matches. For example, an entry with an empty replied id
		// that is an AA_ADD image attachment returns null.
		SpannableStringBuilder builder = null;
		int action = nativeGetAction(index);// 评论表变化类型 0:评论 1：添加 2: 修改 3:删除
		int objectType = nativeGetType(index);// 0:表示评论 1、属性评论 2、状态评论 3、附件评论

		// Span objects are created on every call. The blue span uses the fixed color parsed from
		// the hex string.
		ForegroundColorSpan green = new ForegroundColorSpan(Color.GREEN);
		ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
		ForegroundColorSpan blue = new ForegroundColorSpan(Color.parseColor("#00A0E8"));
		ForegroundColorSpan grey = new ForegroundColorSpan(Color.GRAY);
		
		String strRepliedCommentId = nativeGetRepliedCommentId(index);
		// The replied id is compared with equals on the native result, so native must return a
		// non-null string here.
		if(!strRepliedCommentId.equals("")){//评论表中若repliedCommentId字段有值说明有回复
			String creatorName = nativeGetRepliedCommentCreatorName(index);
			String strRepliedContext = nativeGetRepliedCommentText(index);
			// For example, creator "abc" and reply "ok" give "abc:ok", with grey over 0..3
			// covering only the name.
			String str = creatorName + ":" + strRepliedContext;
			builder = new SpannableStringBuilder(str);
			builder.setSpan(grey, 0, creatorName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			AbsoluteSizeSpan absss = new AbsoluteSizeSpan(12, true); 
			// The text always contains at least the colon, so the 12dip size span on range 0..1 is
			// always in bounds.
			builder.setSpan(absss, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		// Each later branch assigns a new builder. When a reply and one of the cases below both
		// apply, the later result replaces the reply text.
		if (action == IBNActivityAction.AA_ADD && objectType == IBNActivityType.AT_ATTACHMENT && (!nativeIsImageContent(index))) {
			final String strName = nativeGetResourceName(index);
			String strSize = nativeGetResourceSize(index);
			// For example, name "a.pdf" and size "2KB" give "a.pdf 2KB". Blue covers 0..5 and grey
			// covers 5..9, and the +1 in that range accounts for the space.
			String str = strName + " " + strSize;
			builder = new SpannableStringBuilder(str);
			builder.setSpan(blue, 0, strName.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(grey, strName.length(), strName.length()
					+ strSize.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			AbsoluteSizeSpan absss = new AbsoluteSizeSpan(12, true);
			builder.setSpan(absss, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} 

		if (action == IBNActivityAction.AA_DELETE && objectType == IBNActivityType.AT_ATTACHMENT) {
			String str = nativeGetResourceName(index);
			builder = new SpannableStringBuilder(str);
			StrikethroughSpan stss = new StrikethroughSpan();
			// The whole name is struck through. INCLUSIVE_EXCLUSIVE makes text inserted at the
			// start pick up the strikethrough too.
			builder.setSpan(stss, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		} 

		// Builds one line per field in the form "name:old>new", with the old value red and struck
		// through and the new value green. A value of a single space means absent; it is skipped,
		// and so is the ">" separator. The old, new and type arrays are indexed by the field-name
		// index, so each must be at least as long as fieldNames.
		if (action == IBNActivityAction.AA_UPDATE && objectType == 1) {
			String[] oldValues = nativeGetOldValues(index); 
			String[] newValues = nativeGetNewValues(index);
			String[] fieldNames = nativeGetFieldNames(index);
			String[] fieldTypes = nativeGetFieldTypes(index);
			builder = new SpannableStringBuilder();
			// CharacterStyle.wrap creates a fresh wrapper on every call. That lets the single red,
			// green and strikethrough spans be applied at many ranges, since setting the same
			// object again would move it instead.
			StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
			// running offset into the builder
			int offset = 0;
			for (int i = 0; i < fieldNames.length; i++) {

				builder.append(fieldNames[i] + ":");
				// The +1 counts the ":" appended with the name. For example, name "w" moves offset
				// from 0 to 2.
				offset = offset + fieldNames[i].length() + 1;
				if (!oldValues[i].equals(" ")) {
					String strold;
					// For field type "4", the stored value is parsed as epoch milliseconds and
					// shown as a date. A non-numeric value makes Long.parseLong throw
					// NumberFormatException.
					if (fieldTypes[i].compareTo("4") == 0) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						strold = sdf.format(new Date(Long
								.parseLong(oldValues[i])));
						builder.append(strold);
					} else {
						strold = oldValues[i];
						builder.append(strold);
					}
					// Worked example: field "w", old "1", new "2", type "0". Red covers 2..3 and
					// offset becomes 3; ">" moves it to 4; green then covers 4..5. The line reads
					// "w:1>2".
					builder.setSpan(CharacterStyle.wrap(red), offset, offset + strold.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.setSpan(CharacterStyle.wrap(strikethroughSpan), offset,
							offset + strold.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
					offset = offset + strold.length();
				}
				if (!oldValues[i].equals(" ") && !newValues[i].equals(" ")) {
					builder.append(">");
					offset = offset + 1;
				}
				if (!newValues[i].equals(" ")) {
					String strnew = "";
					if (fieldTypes[i].compareTo("4") == 0) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");
						strnew = sdf.format(new Date(Long
								.parseLong(newValues[i])));
						builder.append(strnew);
					} else {
						strnew = newValues[i];
						builder.append(strnew);
					}
					builder.setSpan(CharacterStyle.wrap(green), offset, offset + strnew.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					offset = offset + strnew.length();
				}
				// A newline separates lines but is not added after the last field. The offset
				// still counts it, so later spans stay aligned.
				if (i < fieldNames.length - 1) {
					builder.append("\n");
					offset = offset + 1;
				}
			}
			// The size span on 0..1 needs a non-empty builder, which holds whenever fieldNames has
			// at least one entry.
			AbsoluteSizeSpan absss = new AbsoluteSizeSpan(12, true); 
			builder.setSpan(absss, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} 

		return builder;
	}

	@Override
	public void setOnlyComment(boolean bOnly) {
		nativeSetOnlyComment(bOnly);

	}

	@Override
	public boolean isImageContent(int index) {
		return nativeIsImageContent(index);
	}

	@Override
	public String getImageAttachment(int index) {
		return nativeGetImageAttachment(index);
	}

	@Override
	public void remove(int index) {
		nativeRemove(index);
	}

	@Override
	public void commitComment(String comment, String repliedId) {
		nativeCommitComment(comment, repliedId);
	}

	@Override
	public void commitAttachment(String path) {
		nativeCommitAttachment(path);
	}

	@Override
	public String getReplyName(int index) {
		return nativeGetReplyName(index);
	}

	@Override
	public void onClickAttachment(int index) {
		nativeOnClickAttachment(index);
	}

	/**
	 * Returns the handle that the constructor passes to BNNativeHolder.
	 */
	private native static long nativeGetComponent(Object app);

	private native int nativeGetCount();

	private native void nativeGetActivity(Object listener);

	private native String nativeGetAvatar(int index);

	private native String nativeGetName(int index);

	private native String nativeGetTime(int index);

	private native String nativeGetContent(int index);

	private native String nativeGetRepliedCommentId(int index);

	private native String nativeGetRepliedCommentCreatorName(int index);

	private native String nativeGetRepliedCommentText(int index);

	private native String nativeGetResourceName(int index);

	private native String nativeGetResourceSize(int index);

	private native void nativeSetOnlyComment(boolean bOnly);

	private native int nativeGetType(int index);

	private native int nativeGetAction(int index);

	private native boolean nativeIsImageContent(int index);

	private native String nativeGetResourceType(int index);

	private native String nativeGetImageAttachment(int index);

	private native void nativeRemove(int index);

	private native void nativeCommitComment(String comment, String repliedID);

	private native void nativeCommitAttachment(String path);

	private native String[] nativeGetFieldNames(int index);

	private native String[] nativeGetOldValues(int index);

	private native String[] nativeGetNewValues(int index);

	private native String[] nativeGetFieldTypes(int index);

	private native String nativeGetReplyName(int index);

	private native void nativeOnClickAttachment(int index);

	private native String nativeGetResourcePath(int index);
}
