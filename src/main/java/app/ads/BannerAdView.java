/*
 * A RelativeLayout banner that promotes apps from GameApplication's distinct app list, reading
 * each entry as an AdItem. load() resets loaded, copies the list, and stops with onFailed on an
 * empty list or ad mode "0". Otherwise it builds either a single-app row or a row of four random
 * icons. Each builder takes icons from BitmapCache and sizes views from dip constants scaled by
 * DisplayUtil density, size unit and orientation. It attaches click listeners that receive this
 * view, reports onShown once its views are in place, and in mode "1" plays the slide-down
 * animation. The package-visible listener may stay null, and every callback checks it first.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantara.brqzrc.oper.GameApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class BannerAdView extends RelativeLayout {

	/**
	 * Host activity, used as the Context for every child view and layout the builders create.
	 */
	Activity activity;
	/**
	 * Gets onShown or onFailed from load and the builders; while null, results only reach AdLog.
	 */
	AdResultListener listener = null;

	/**
	 * Cleared at the start of every load and set true at its end once both early returns are
	 * passed.
	 */
	private boolean loaded = false;

	public BannerAdView(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	/**
	 * Mode "0" disables the banner and an empty app list fails it. Both report onFailed and
	 * leave loaded false.
	 */
	public final void load() {
		loaded = false;

		GameApplication app = GameApplication.getInstance();
		// Rebuilt on every load, so the builders choose from a list filled from the application's
		// current data rather than from an earlier load.
		appList = new ArrayList();
		appList.addAll(app.getDistinctAppDataList());

		// The empty-list check comes before the mode check, so with no apps even a mode-"0" banner
		// logs the empty-list reason.
		if (appList == null || appList.size() == 0) {
			AdLog.log("G7: Load Failed:appList size is 0", "BannerAD");
			
			if (listener != null) {
				listener.onFailed();
			}
			
			return;
		}

		if (AdConfig.adMode.equalsIgnoreCase("0")) {
			AdLog.log("G7: Load Failed:Banner exe close", "BannerAD");
			if (listener != null) {
				listener.onFailed();
			}
			return;
		}

		// Mode "3" always shows a single ad; otherwise pick at random, the icon grid needs at least 4 apps
		if (AdConfig.adMode.equalsIgnoreCase("3")) {
			buildSingleAdLayout();
		} else if (new Random().nextInt() % 2 == 0) {
			buildSingleAdLayout();
		} else {
			if (appList.size() < 4)
				buildSingleAdLayout();
			else
				try {
					buildIconGridLayout();
				} catch (Exception e) {
				}
		}

		loaded = true;
	}

	/**
	 * Replaces all current content with one randomly chosen app: icon on the left, title and
	 * description beside it, a coloured install button on the right. Reports onShown when done.
	 */
	private void buildSingleAdLayout() {
		// Clearing first means a reload replaces the previous banner instead of stacking a second
		// one beside it.
		removeAllViews();
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundColor(Color.WHITE);

		LayoutParams llp = null;
		LayoutParams iconParam = null;
		RelativeLayout.LayoutParams textParam = null;
		RelativeLayout.LayoutParams downParam = null;

		ImageView imageView = new ImageView(activity);
		TextView titleView = new TextView(activity);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		titleView.setTextColor(Color.BLACK);

		TextView detailView = new TextView(activity);
		detailView.setGravity(Gravity.TOP);
		detailView.setTextColor(Color.BLACK);

		// The size unit selects one of three dimension sets. Landscape uses a fixed width, and
		// portrait stretches to MATCH_PARENT. At density 2.0 the 728 unit in landscape gives an
		// 800×144 px banner with a 144 px square icon.
		if (DisplayUtil.getSizeUnit() == AdSizeUnit.ADSIZE_UNIT_468) {

			if (DisplayUtil.isLandscape())
				llp = new RelativeLayout.LayoutParams(
						(int) (FULL_AD_WIDTH_DIP * DisplayUtil.getDensity()),
						(int) (FULL_AD_HEIGHT_DIP * DisplayUtil.getDensity()));
			else
				llp = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						(int) (BANNER_AD_HEIGHT_DIP * DisplayUtil.getDensity()));

			iconParam = new RelativeLayout.LayoutParams(
					(int) (FULL_ICON_SIZE_DIP * DisplayUtil.getDensity()),
					(int) (FULL_ICON_SIZE_DIP * DisplayUtil.getDensity()));

			textParam = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			
			titleView.setTextSize(12);
			detailView.setTextSize(12);
			textParam.leftMargin = (int) (48 * DisplayUtil
					.getDensity());
			downParam = new RelativeLayout.LayoutParams(
					(int) (FULL_DOWNLOAD_WIDTH_DIP * DisplayUtil.getDensity()),
					LayoutParams.MATCH_PARENT);

		} else if (DisplayUtil.getSizeUnit() == AdSizeUnit.ADSIZE_UNIT_728) {

			if (DisplayUtil.isLandscape())
				llp = new RelativeLayout.LayoutParams(
						(int) (LARGE_AD_WIDTH_DIP * DisplayUtil.getDensity()),
						(int) (LARGE_AD_HEIGHT_DIP * DisplayUtil.getDensity()));
			else
				llp = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						(int) (LARGE_AD_HEIGHT_DIP * DisplayUtil.getDensity()));

			iconParam = new RelativeLayout.LayoutParams(
					(int) (LARGE_AD_HEIGHT_DIP * DisplayUtil.getDensity()),
					(int) (LARGE_AD_HEIGHT_DIP * DisplayUtil.getDensity()));
			textParam = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

			titleView.setTextSize(15);
			detailView.setTextSize(15);
			textParam.leftMargin = (int) (LARGE_AD_HEIGHT_DIP * DisplayUtil
					.getDensity());
			downParam = new RelativeLayout.LayoutParams(
					(int) (LARGE_DOWNLOAD_WIDTH_DIP * DisplayUtil.getDensity()),
					LayoutParams.MATCH_PARENT);
		} else {
			if (DisplayUtil.isLandscape())
				llp = new RelativeLayout.LayoutParams(
						(int) (SMALL_AD_WIDTH_DIP * DisplayUtil.getDensity()),
						(int) (SMALL_AD_HEIGHT_DIP * DisplayUtil.getDensity()));
			else
				llp = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						(int) (SMALL_AD_HEIGHT_DIP * DisplayUtil.getDensity()));

			iconParam = new RelativeLayout.LayoutParams(
					(int) (SMALL_AD_HEIGHT_DIP * DisplayUtil.getDensity()),
					(int) (SMALL_AD_HEIGHT_DIP * DisplayUtil.getDensity()));

			// In this fallback set the text block wraps its height, while the other two sets make
			// it MATCH_PARENT.
			textParam = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			titleView.setTextSize(10);
			detailView.setTextSize(10);
			textParam.leftMargin = (int) (SMALL_AD_HEIGHT_DIP * DisplayUtil
					.getDensity());
			downParam = new RelativeLayout.LayoutParams(
					(int) (SMALL_DOWNLOAD_WIDTH_DIP * DisplayUtil.getDensity()),
					LayoutParams.MATCH_PARENT);
		}

		iconParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Only landscape adds the small icon margins; at density 2.0 that is 4 px on the left and
		// 4 px above and below.
		if(DisplayUtil.isLandscape()){
			iconParam.setMargins((int)(FULL_ICON_LEFT_MARGIN * DisplayUtil.getDensity()), (int)(2 * DisplayUtil.getDensity()), 0, (int)(2 * DisplayUtil.getDensity()));
		}

		// The inner layout is attached before it is filled; its icon, text and button are added to
		// it further down.
		addView(layout, llp);
		Random r = new Random();
		// appList has at least one entry here because load returns on an empty list, so nextInt
		// never receives zero.
		int index = r.nextInt(appList.size());

		AdItem item = (AdItem) appList.get(index);

		// A null iconUrl or a failed lookup throws inside this block and is swallowed, leaving the
		// icon blank while the rest of the banner is still built.
		try {
			// The key is "img-" plus the hash of the text after the last '/', or of the whole URL
			// when no '/' appears past index 0; ".../a/icon.png" keys on "icon.png".hashCode().
			// BitmapCache also uses this key as the file name under its cache directory.
			String imageKey = "img-" + item.iconUrl.hashCode();
			int last = item.iconUrl.lastIndexOf('/');
			if (last > 0) {
				imageKey = "img-"
						+ item.iconUrl.substring(last + 1).hashCode();
			}

			Bitmap imageBmp = BitmapCache.getBitmap(imageKey);

			imageView.setImageBitmap(imageBmp);
		} catch (Exception e) {
		}
		titleView.setText(item.name);
		detailView.setText(item.description);

		// The whole row is the click target; BannerClickListener receives this view and the chosen
		// item.
		layout.setOnClickListener(new BannerClickListener(this, item));

		layout.addView(imageView, iconParam);
		
		LinearLayout layoutText = new LinearLayout(activity);
		layoutText.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams wlp = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Title and description both have weight 1, so they share the height of the text column.
		wlp.weight = 1;
		wlp.setMargins((int) (8 * DisplayUtil.getDensity()), (int) (8 * DisplayUtil.getDensity()), 0, 0);
		layoutText.addView(titleView, wlp);
		
		LinearLayout.LayoutParams wlp2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		wlp2.weight = 1;
		wlp2.setMargins((int) (8 * DisplayUtil.getDensity()), (int)(3 * DisplayUtil.getDensity()), 0, (int)(8 * DisplayUtil.getDensity()));
		layoutText.addView(detailView, wlp2);
		
		layout.addView(layoutText, textParam);

		LinearLayout download = new LinearLayout(activity);
		download.setBackgroundColor(Color.parseColor("#65b436"));
		downParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		download.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);

		TextView downloadView = new TextView(activity);
		downloadView.setTextColor(Color.WHITE);
		downloadView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		// Results 1 to 3 map to the three button labels; any other result falls to default and
		// leaves the button text empty.
		switch (RandomUtil.nextInt(3) + 1) {
		case 1:
			downloadView.setText("Install Now");
			break;

		case 2:
			downloadView.setText("Download It");
			break;

		case 3:
			downloadView.setText("Get It Free");
			break;

		default:
			break;
		}
		downloadView.setTextSize(17);
		download.addView(downloadView, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layout.addView(download, downParam);

		AdLog.log("G7: Load Success", "BannerAD");
		// onShown is reported before the optional animation starts; mode "1" then slides the
		// layout in, and other modes show it at once.
		if (listener != null) {
			listener.onShown();
		}
		if (AdConfig.adMode.equalsIgnoreCase("1")) {
			layout.startAnimation(AdUtils.createDownAnimation());
		}
	}

	/**
	 * Builds a row of four distinct random app icons plus a "more" button. On a failed pick it
	 * reports onFailed and keeps the existing content, because removeAllViews runs only after
	 * the indices are known.
	 */
	private void buildIconGridLayout() {
		final List imageViews = new ArrayList();

		imageViews.add(new ImageView(activity));
		imageViews.add(new ImageView(activity));
		imageViews.add(new ImageView(activity));
		imageViews.add(new ImageView(activity));

		// Passing size-1 makes positions 0..size-1 the candidates; randomIndices returns null when
		// fewer than four exist.
		int[] indexArray = AdUtils.randomIndices(appList.size() - 1, 4);
		
		if (indexArray == null) {
			AdLog.log("G7: Load Failed:Icon Array is null", "BannerAD");
			if (listener != null)
				listener.onFailed();
			
		} else {
			// Errors while loading an icon or attaching its listener are swallowed per item, so a
			// bad item leaves its ImageView blank without stopping the grid.
			for (int j = 0; j < 4; j++) {
				AdItem item = (AdItem) appList.get(indexArray[j]);
				try {
					String imageKey = "img-" + item.iconUrl.hashCode();
					int last = item.iconUrl.lastIndexOf('/');
					if (last > 0) {
						imageKey = "img-"
								+ item.iconUrl.substring(last + 1).hashCode();
					}

					Bitmap imageBmp = BitmapCache.getBitmap(imageKey);
					((ImageView) imageViews.get(j)).setImageBitmap(imageBmp);
					((ImageView) imageViews.get(j))
							.setOnClickListener(new IconClickListener(this,
									item));
				} catch (Exception e) {

				}

			}

			removeAllViews();

			RelativeLayout icons = new RelativeLayout(activity);
			icons.setBackgroundColor(Color.parseColor("#F0F0F0"));
			// Unlike the single layout, portrait width here wraps its content; the
			// CENTER_HORIZONTAL rule added below then centres the row.
			LayoutParams llp = null;
			LinearLayout.LayoutParams paramIcon = null;

			if (DisplayUtil.getSizeUnit() == AdSizeUnit.ADSIZE_UNIT_468) {

				if (DisplayUtil.isLandscape())
					llp = new RelativeLayout.LayoutParams(
							(int) (FULL_AD_WIDTH_DIP * DisplayUtil.getDensity()),
							(int) (FULL_AD_HEIGHT_DIP * DisplayUtil.getDensity()));
				else
					llp = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, (int) (FULL_AD_HEIGHT_DIP * DisplayUtil.getDensity()));

				// Icons are 42 dip square for the 468 and fallback units and 64 dip for 728; at
				// density 1.5 that is 63 px or 96 px.
				paramIcon = new LinearLayout.LayoutParams(
						(int) (42 * DisplayUtil.getDensity()),
						(int) (42 * DisplayUtil.getDensity()));

			} else if (DisplayUtil.getSizeUnit() == AdSizeUnit.ADSIZE_UNIT_728) {
				if (DisplayUtil.isLandscape())
					llp = new RelativeLayout.LayoutParams(
							(int) (LARGE_AD_WIDTH_DIP * DisplayUtil.getDensity()),
							(int) (LARGE_AD_HEIGHT_DIP * DisplayUtil.getDensity()));
				else
					llp = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, (int) (LARGE_AD_HEIGHT_DIP * DisplayUtil.getDensity()));
				
				paramIcon = new LinearLayout.LayoutParams(
						(int) (64 * DisplayUtil.getDensity()),
						(int) (64 * DisplayUtil.getDensity()));
				
			} else {
				
				if (DisplayUtil.isLandscape())
					llp = new RelativeLayout.LayoutParams(
							(int) (SMALL_AD_WIDTH_DIP * DisplayUtil.getDensity()),
							(int) (SMALL_AD_HEIGHT_DIP * DisplayUtil.getDensity()));
				else
					llp = new RelativeLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT, (int) (SMALL_AD_HEIGHT_DIP * DisplayUtil.getDensity()));
				
				paramIcon = new LinearLayout.LayoutParams(
						(int) (42 * DisplayUtil.getDensity()),
						(int) (42 * DisplayUtil.getDensity()));
				
			} 

			// All four icons are added with this one LayoutParams object, so each gets the same
			// margins.
			paramIcon.setMargins((int) (6 * DisplayUtil.getDensity()),
					(int) (4 * DisplayUtil.getDensity()),
					(int) (4 * DisplayUtil.getDensity()),
					(int) (3 * DisplayUtil.getDensity()));

			llp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			addView(icons, llp);

			LinearLayout layout = new LinearLayout(activity);
			layout.setOrientation(LinearLayout.HORIZONTAL);

			for (int k = 0; k < 4; k++) {
				layout.addView(((ImageView) imageViews.get(k)), paramIcon);
			}

			RelativeLayout.LayoutParams pr = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			pr.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			pr.addRule(RelativeLayout.CENTER_IN_PARENT);
			pr.leftMargin = (int) (3 * DisplayUtil.getDensity());

			icons.addView(layout, pr);

			ImageView moreView = new ImageView(activity);
			
			// The "more" image is resolved by resource name through ResourceUtil;
			// MoreClickListener gets only this view, not an item.
			moreView.setImageResource(ResourceUtil.getResourceId("gamoper_banner_more"));
			moreView.setOnClickListener(new MoreClickListener(this));

			RelativeLayout.LayoutParams pr2 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			pr2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			pr2.addRule(RelativeLayout.CENTER_VERTICAL);

			icons.addView(moreView, pr2);
			AdLog.log("G7: Load Success", "BannerAD");
			if (listener != null)
				listener.onShown();
			
			if (AdConfig.adMode.equalsIgnoreCase("1")) {
				icons.startAnimation(AdUtils.createDownAnimation());
			}
		}
	}

	/**
	 * Filled by load and read by both builders; null until the first load.
	 */
	private List appList = null;

	/**
	 * All these dimensions are in dip and multiplied by DisplayUtil.getDensity() where used,
	 * truncated to whole pixels; 50 dip at density 1.5 becomes 75 px.
	 */
	private static final int SMALL_AD_WIDTH_DIP = 320;
	private static final int SMALL_AD_HEIGHT_DIP = 50;
	/**
	 * Used only for the portrait height of the single layout in the 468 unit.
	 */
	private static final int BANNER_AD_HEIGHT_DIP = 60;
	private static final int FULL_AD_WIDTH_DIP = 320;
	private static final int FULL_AD_HEIGHT_DIP = 50;
	private static final int LARGE_AD_WIDTH_DIP = 400;
	private static final int LARGE_AD_HEIGHT_DIP = 72;
	private static final int FULL_ICON_SIZE_DIP = 50;
	/**
	 * Applied in landscape for every size unit, not only the one these FULL constants size.
	 */
	private static final int FULL_ICON_LEFT_MARGIN = 2;
	private static final int SMALL_DOWNLOAD_WIDTH_DIP = 100;
	private static final int FULL_DOWNLOAD_WIDTH_DIP = 110;
	private static final int LARGE_DOWNLOAD_WIDTH_DIP = 144;
}
