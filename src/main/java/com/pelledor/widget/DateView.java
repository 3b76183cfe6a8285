/*
 * A FrameLayout that shows a date as four images: two day digits, a month and a weekday. Each
 * image is a theme attribute resolved through UIUtils.getRealResourceId against the theme taken in
 * the constructor, so that theme decides which drawables appear. Callers pass a millisecond
 * timestamp to setDate. setDate formats it, takes the month and each day digit from fixed string
 * positions, and passes the parsed date to the weekday lookup. Values outside the handled cases
 * leave the previous image in place.
 */
package com.pelledor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelledor.smart.R;
import com.pelledor.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateView extends FrameLayout {
	private ImageView iv_date1;
	private ImageView iv_date2;
	private ImageView iv_week;
	private ImageView iv_month;
	private View mDateView;

	
	public static final float TEXT_HEIGHT_SCALE = 0.8f; // 字体高度所占字体大小比
	public static final float TEXT_LEADDING_SCALE = 0.9f; // 文字行间距比例
	public static final float SMALL_BIG_SPACE = 5f;
	
	String day = "01";
	/**
	 * Taken once from the constructor's context; every image lookup resolves against it.
	 */
	private Resources.Theme theme;
	
	public DateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as root attaches the layout as children and returns this view,
		// so later lookups search its own children.
		mDateView = layoutInflater.inflate(R.layout.date_image, this);
		theme =context.getTheme();
		initView();
	}  

	public void initView() {
		iv_date1 = (ImageView) mDateView.findViewById(R.id.iv_date1);
		iv_date2 = (ImageView) mDateView.findViewById(R.id.iv_date2);
		iv_week = (ImageView) mDateView.findViewById(R.id.iv_week);
		iv_month = (ImageView) mDateView.findViewById(R.id.iv_month);
	}

	public void setDate(long timeStamp) {
		String currentDate;
		try {
			// Formats in the device's default time zone, so the digits shown are local date
			// fields.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			currentDate = dateFormat.format(timeStamp);
			// Parses the string back into a Date for the weekday lookup. The string came from the
			// same format, so parsing succeeds; only the milliseconds are dropped.
			Date date = dateFormat.parse(currentDate);
			setWeekOfDate(date);
			// Positions 5-7 hold the month and 8 and 9 the two day digits. A value whose month
			// field is "03" and day field "07" gives month 3 and digits 0 and 7. Integer.valueOf
			// accepts the leading zero.
			int i_month = Integer.valueOf(currentDate.substring(5, 7));
			setMonth(i_month);
			int i1 = Integer.valueOf(currentDate.substring(8, 9));
			setDay(i1, iv_date1);
			int i2 = Integer.valueOf(currentDate.substring(9, 10));
			setDay(i2, iv_date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		invalidate();
	}

	/**
	 * Digits 0 to 9 map to the attributes date_0 to date_9; any other value leaves the image
	 * unchanged.
	 */
	public void setDay(int day,ImageView iv_day) {
		switch (day) {
		case 0:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_0));
			break;
		case 1:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_1));
			break;
		case 2:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_2));
			break;
		case 3:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_3));
			break;
		case 4:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_4));
			break;
		case 5:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_5));
			break;
		case 6:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_6));
			break;
		case 7:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_7));
			break;
		case 8:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_8));
			break;
		case 9:
			iv_day.setImageResource(UIUtils.getRealResourceId(theme, R.attr.date_9));
			break;
		default:
			break;
		}
	}
	/**
	 * Months 1 to 12 map to month_1 to month_12; any other value leaves the image unchanged.
	 */
	public void setMonth(int month) {
		switch (month) {
		case 1:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_1));
			break;
		case 2:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_2));
			break;
		case 3:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_3));
			break;
		case 4:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_4));
			break;
		case 5:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_5));
			break;
		case 6:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_6));
			break;
		case 7:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_7));
			break;
		case 8:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_8));
			break;
		case 9:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_9));
			break;
		case 10:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_10));
			break;
		case 11:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_11));
			break;
		case 12:
			iv_month.setImageResource(UIUtils.getRealResourceId(theme, R.attr.month_12));
			break;
		default:
			break;
			
		}
	}
	/**
	 * A null date falls back to the current time.
	 */
	public void setWeekOfDate(Date dt) {
		Calendar cal = Calendar.getInstance();
		if (dt != null)
			cal.setTime(dt);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so i is 0 to 6. Case 0 (Sunday)
		// shows week_7 and cases 1 to 6 show week_1 to week_6.
		int i = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (i < 0) {
			i = 0;
		}

		switch (i) {
		case 0:
			iv_week.setImageResource(UIUtils.getRealResourceId(theme, R.attr.week_7));
			break;
		case 1:
			iv_week.setImageResource(UIUtils.getRealResourceId(theme, R.attr.week_1));
			break;

		case 2:
			iv_week.setImageResource(UIUtils.getRealResourceId(theme, R.attr.week_2));
			break;
		case 3:
			iv_week.setImageResource(UIUtils.getRealResourceId(theme, R.attr.week_3));
			break;
		case 4:
			iv_week.setImageResource(UIUtils.getRealResourceId(theme, R.attr.week_4));
			break;
		case 5:
			iv_week.setImageResource(UIUtils.getRealResourceId(theme, R.attr.week_5));
			break;
		case 6:
			iv_week.setImageResource(UIUtils.getRealResourceId(theme, R.attr.week_6));
			break;
		default:
			break;
		}
	}
}
