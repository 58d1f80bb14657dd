/*
 * Builds the vertical list inside a scroll view. For each name in the app's category list it adds
 * a bold header, then one row per item stored under that name in the app data. A click on a row
 * hands its item to the listener passed in.
 */
package app.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lantara.brqzrc.oper.GameApplication;
import com.lantara.brqzrc.oper.ads.dialog.widget.AsyncImageView;

import java.util.List;

/**
 * The scrolling list of MoreDialog: each category's name, then one row per app with its icon,
 * name and description.
 */
final class AppCategoryLayout extends ScrollView {
	private final MoreViewListener listener;
	private final LinearLayout list;

	AppCategoryLayout(Context context, MoreViewListener listener) {
		super(context);
		this.listener = listener;
		list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		// The list matches the scroll view's width and grows with its content, so the scroll view
		// can scroll it.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	void populate() {
		// Clearing first keeps a repeated populate from duplicating the rows.
		list.removeAllViews();
		GameApplication app = GameApplication.getInstance();
		for (Object name : app.getAppCategoryList()) {
			TextView header = new TextView(getContext());
			// String.valueOf turns any key into header text, and a null key shows as "null".
			header.setText(String.valueOf(name));
			header.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			header.setTextColor(Color.WHITE);
			header.setBackgroundColor(Color.GRAY);
			header.setPadding(dp(12), dp(4), dp(12), dp(4));
			list.addView(header);
			// A category with no entry in the app data gets only its header.
			List items = (List) app.getAppData().get(name);
			if (items != null) {
				for (Object item : items) {
					// Each item is cast to AdItem, so an entry of any other type throws
					// ClassCastException.
					list.addView(createRow((AdItem) item));
				}
			}
		}
	}

	private View createRow(final AdItem item) {
		LinearLayout row = new LinearLayout(getContext());
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(dp(12), dp(6), dp(12), dp(6));
		AsyncImageView icon = new AsyncImageView(getContext());
		icon.setImageUrl(getContext(), item.iconUrl);
		row.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));

		LinearLayout text = new LinearLayout(getContext());
		text.setOrientation(LinearLayout.VERTICAL);
		text.setPadding(dp(10), 0, 0, 0);
		TextView name = new TextView(getContext());
		name.setText(item.name);
		name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		name.setTextColor(Color.BLACK);
		text.addView(name);
		TextView description = new TextView(getContext());
		description.setText(item.description);
		description.setTextColor(Color.DKGRAY);
		text.addView(description);
		row.addView(text);

		row.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row captures its own item, so a click reports the app on that row.
				listener.onItemClick(item);
			}
		});
		return row;
	}

	private int dp(int value) {
		// Converts dp to pixels by the screen density and truncates, so 12 dp at density 1.5 gives
		// 18 px.
		return (int) (value * DisplayUtil.getDensity());
	}
}
