/*
 * Builds a full-screen ad from a cached image file and reports the outcome through
 * AdResultListener. The image is either the application's current splash ad or a cross-promotion
 * image passed in. The constructor picks one of three layout builders by type string, tablet flag
 * and orientation. Each builder resolves the cache path and reports onFailed for a missing ad, a
 * passed expiry date or a missing file; otherwise it wires click and close listeners. The builders
 * set imageLoaded, closeDelay and adContainer, which onCreate later reads for the auto-close timer
 * and onBackPressed reads to choose between the fade-out path and an immediate close.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantara.brqzrc.oper.GameApplication;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnMoreListener;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Full-screen ad dialog. The constructor builds the whole layout, and onCreate only installs it.
 * AdResultListener receives onFailed or onShown from the builder, and onClosed at most once.
 */
final public class FullScreenAdDialog extends Dialog {
	
	/**
	 * Ad record loaded by the builders when no promotion image is given; createImageLayout prefers
	 * SharedAdState.splashAd, while the other two builders always ask
	 * GameApplication.currentSplash.
	 */
	SplashInfo splash;

	// 交叉推广相关数据
	private String promoImageUrl;
	/**
	 * When promoImageUrl is non-null, every builder takes the cross-promotion path: the image is
	 * looked up in the cache by this URL, clicks go to promoClickUrl, and both the splash record
	 * and the expiry check are skipped.
	 */
	private String promoClickUrl;
	
	/**
	 * Root view chosen in the constructor and installed by onCreate; the type "0" branch only
	 * reports failure and leaves this null.
	 */
	private RelativeLayout contentLayout = null;
	/**
	 * Assigned only by createBackgroundLayout and createFeaturedLayout, and only after their
	 * checks pass; onBackPressed treats null here as a reason to close at once.
	 */
	RelativeLayout adContainer = null;
	
	/** 图片成功加载标志 */
	private boolean imageLoaded = false;

	/** 自动关闭时间（秒），0为不自动关闭 */
	private int closeDelay = 8;
	
	private Context context;

	/** 消息监听器 */
	private AdResultListener listener;
	OnMoreListener moreListener;

	/**
	 * The yyMMdd pattern puts the year first, so a plain string compareTo against
	 * AdConfig.expireDate orders days correctly, as long as expireDate uses the same six-digit
	 * pattern.
	 */
	private static DateFormat dateFormat = new SimpleDateFormat("yyMMdd");
	
	/**
	 * Set by close after the first onClosed callback; dismiss itself still runs on every call.
	 */
	private boolean dismissed = false;

	/**
	 * 构造一个Banner对话框
	 * 
	 * @param context 应用上下文
	 * @param type 调用类型
	 * @param moreListener 点击More按钮的动作监听器
	 * @param listener 广告监听器
	 * @param promoImageUrl 交叉推广图片链接
	 * @param promoClickUrl 交叉推广点击跳转链接
	 */
	public FullScreenAdDialog(Context context, String type, OnMoreListener moreListener,
			AdResultListener listener, String promoImageUrl, String promoClickUrl) {
		// The dialog style is looked up by resource name at runtime rather than through a compiled
		// resource constant.
		super(context, ResourceUtil.getStyleId("dialog_splash"));
		
		this.context = context;
		this.listener = listener;
		this.moreListener = moreListener;
		this.promoImageUrl = promoImageUrl;
		this.promoClickUrl = promoClickUrl;
		this.imageLoaded = false;
		
		// The type string selects the layout. "0" only reports failure. "1" gives tablets the
		// featured layout in landscape and the background layout in portrait, and gives phones the
		// image layout. "2" does the same on tablets, while phones get the featured layout in
		// landscape and a random pick otherwise. Any other value gives tablets the background
		// layout and phones the image layout. type must be non-null because equalsIgnoreCase is
		// called on it.
		if (type.equalsIgnoreCase("0")) {
			listener.onFailed();
		} else if (type.equalsIgnoreCase("1")) {
			if (DisplayUtil.isTablet) {
				if (DisplayUtil.isLandscape())
					this.contentLayout = createFeaturedLayout(context);
				else
					this.contentLayout = createBackgroundLayout(context);
			} else {
				this.contentLayout = createImageLayout(context);
			}
		} else if (type.equalsIgnoreCase("2")) {
			if (DisplayUtil.isTablet) {
				if (DisplayUtil.isLandscape())
					this.contentLayout = createFeaturedLayout(context);
				else
					this.contentLayout = createBackgroundLayout(context);
			} else {
				if (DisplayUtil.isLandscape()) {// phone & landscape
					this.contentLayout = createFeaturedLayout(context);
				} else { // phone & portrait
					// A draw from 0 to 2999 picks the image layout and 3000 or above picks the
					// background layout.
					if (RandomUtil.nextInt(10000) < 3000)
						this.contentLayout = createImageLayout(context);
					else
						this.contentLayout = createBackgroundLayout(context);
				}
			}

		} else {
			if (DisplayUtil.isTablet)
				this.contentLayout = createBackgroundLayout(context);
			else
				this.contentLayout = createImageLayout(context);
		}
		// Cleared after building, so a splash handed over through SharedAdState is consumed by at
		// most one dialog; only createImageLayout reads it.
		SharedAdState.splashAd = null;
	}

	/*
	 * 图片广告对话框布局
	 */
	private RelativeLayout createImageLayout(Context context) {
		// Every exit returns this layout, including failures, so the constructor always stores a
		// non-null view; failure is signalled only through listener.onFailed, and the possibly
		// empty layout is what onCreate installs.
		RelativeLayout layout = new RelativeLayout(context);
		try {
			String imageFile = null;
			String targetUrl;
			if (promoImageUrl == null) {
				// 使用当前广告数据
				if (SharedAdState.splashAd == null) {
					// Falls back to the application's current splash when no ad was handed over in
					// SharedAdState.
					splash = GameApplication.getInstance().currentSplash();
				} else {
					splash = SharedAdState.splashAd;
				}
				
				if (splash == null || splash.imageUrl == null) {
					listener.onFailed();
					return layout;
				}
				
				String today = dateFormat.format(new Date());
				// The ad counts as expired once today's yyMMdd string sorts after expireDate, so
				// the expiry day itself still shows; a null or empty expireDate turns the check
				// off.
				if (!(AdConfig.expireDate == null || "".equals(AdConfig.expireDate))) {
					if (today.compareTo(AdConfig.expireDate) > 0) {
						listener.onFailed();
						return layout;
					}
				}
				// 确认广告图是否已缓存
				if (splash != null && splash.imageUrl != null) {
					// The cache name is "img-" plus the hashCode of the URL's last path segment,
					// or of the whole URL when its only slash is at index 0 or there is none. For
					// example, a URL ending in "/pics/a.png" gives the key "a.png".hashCode(), so
					// two URLs that end in the same file name map to one cache file.
					imageFile = GameApplication.BITMAPCACHE + File.separator
							+ "img-" + splash.imageUrl.hashCode();
					int pos = splash.imageUrl.lastIndexOf('/');
					if (pos > 0) {
						String fileName = splash.imageUrl.substring(pos + 1);
						imageFile = GameApplication.BITMAPCACHE
								+ File.separator + "img-"
								+ fileName.hashCode();
					}
				}
				// Nothing is downloaded here; the image must already be in the cache, and a cache
				// miss counts as failure.
				if(TextUtils.isEmpty(imageFile) || !new File(imageFile).exists()){
					listener.onFailed();
					return layout;
				}
				targetUrl = splash.clickUrl;
				// The splash's own delay replaces the default of 8 seconds; the promotion path
				// keeps the default.
				closeDelay = splash.delay;
			} else {
				// 交叉推广调用
				imageFile = GameApplication.BITMAPCACHE + File.separator
						+ "img-" + promoImageUrl.hashCode();
				int pos = promoImageUrl.lastIndexOf('/');
				if (pos > 0) {
					String fileName = promoImageUrl.substring(pos + 1);
					imageFile = GameApplication.BITMAPCACHE + File.separator
							+ "img-" + fileName.hashCode();
				}
				if(TextUtils.isEmpty(imageFile) || !new File(imageFile).exists()){
					listener.onFailed();
					return layout;
				}
				targetUrl = promoClickUrl;
			}
			
			// Set once the cached file is found; onCreate schedules auto-close only when this flag
			// is true.
			this.imageLoaded = true;

			// postScale(1, 1) leaves the size unchanged, so only the rotation takes effect: in
			// landscape the bitmap is turned a quarter turn counter-clockwise before becoming the
			// background.
			if (DisplayUtil.isLandscape()) {
				// 屏幕横放
				Bitmap bm = BitmapFactory.decodeFile(imageFile);
				Matrix matrix = new Matrix();
				matrix.postScale(1, 1);
				matrix.postRotate(-90);
				Bitmap rotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), matrix, true);
				layout.setBackgroundDrawable(new BitmapDrawable(rotated));

			} else {
				layout.setBackgroundDrawable(new BitmapDrawable(
						BitmapFactory.decodeFile(imageFile)));
			}
			// The whole background is the click target; the badge and close button are added on
			// top of it, and the close button handles its own clicks.
			layout.setOnClickListener(new FullScreenAdClickListener(this, context,
					targetUrl));

			// Badge size in pixels is 70 times density; for example, density 2.0 gives 140 px
			// square.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int) (70 * DisplayUtil.getDensity()),
					(int) (70 * DisplayUtil.getDensity()));
			ImageView icon = new ImageView(context);
			if (!DisplayUtil.isLandscape()) {// 竖屏
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				layout.addView(icon, params);

				switch (RandomUtil.nextInt(3)) {
				case 0:
					icon.setBackgroundResource(ResourceUtil
							.getResourceId("gamoper_dialog_new"));
					break;
				case 1:
					icon.setBackgroundResource(ResourceUtil
							.getResourceId("gamoper_dialog_hot"));
					break;
				case 2:
					icon.setBackgroundResource(ResourceUtil
							.getResourceId("gamoper_dialog_free"));
					break;
				}
			} else {
				// 横屏
				String iconResId = null;

				// Landscape applies the same -90° rotation to the badge bitmap, and the badge's
				// portrait top-right corner maps to top-left after that rotation, which is why it
				// aligns to the parent's left edge.
				Matrix matrix = new Matrix();
				matrix.postScale(1, 1);
				matrix.postRotate(-90);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				layout.addView(icon, params);

				switch (RandomUtil.nextInt(3)) {
				case 0:
					iconResId = "gamoper_dialog_new";
					break;
				case 1:
					iconResId = "gamoper_dialog_hot";
					break;
				case 2:
					iconResId = "gamoper_dialog_free";
					break;
				}
				// The drawable is cast to BitmapDrawable so its bitmap can be rotated; a drawable
				// of any other kind throws ClassCastException, which the catch below turns into
				// onFailed.
				Bitmap bm = ((BitmapDrawable) GameApplication.getInstance()
						.getResources().getDrawable(ResourceUtil.getResourceId(iconResId)))
						.getBitmap();
				Bitmap rotated = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), matrix, true);
				icon.setImageBitmap(rotated);
			}

			// The close button is 30 dp square. Portrait places it top-left; landscape places it
			// bottom-left, which is the same corner of the image after the counter-clockwise
			// rotation.
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
					(int) (30 * DisplayUtil.getDensity()),
					(int) (30 * DisplayUtil.getDensity()));
			if (!DisplayUtil.isLandscape())
				// 竖屏
				closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			else
				closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			ImageButton btn = new ImageButton(context);
			// The close button art is picked at random among variants named gamoper_btn_x_ plus
			// the drawn number.
			btn.setBackgroundResource(ResourceUtil.getResourceId("gamoper_btn_x_"
					+ RandomUtil.nextInt(4)));
			layout.addView(btn, closeParams);

			btn.setOnClickListener(new FullScreenAdCloseListener(this));

			// onShown fires during construction, before the dialog is shown and before onCreate
			// runs.
			listener.onShown();
		} catch (Exception e) {
			// Any exception while building, such as a decode or resource lookup failure, becomes
			// onFailed; views added before the throw stay in the returned layout.
			listener.onFailed();
		}
		return layout;
	}

	/*
	 * 插页式广告对话框布局
	 */
	private RelativeLayout createBackgroundLayout(Context context) {
		// Framed interstitial layout: a backdrop, a randomly chosen frame holding the image inset
		// by margins, a random badge, and a close button in one of six spots. Unlike
		// createImageLayout, it ignores SharedAdState.splashAd and leaves closeDelay unchanged.
		RelativeLayout layout = new RelativeLayout(context);
		try {
			
			String imageFile = null;
			String targetUrl;
			if (promoImageUrl == null) {
				// 使用当前广告数据
				splash = GameApplication.getInstance().currentSplash();
				
				if (splash == null || splash.imageUrl == null) {
					listener.onFailed();
					return layout;
				}

				// The log is written before the expiry and cache checks, so attempts that later
				// fail are logged too.
				AdLogBuffer.log("Show Self:" + splash.name);
				
				String today = dateFormat.format(new Date());
				if (!(AdConfig.expireDate == null || "".equals(AdConfig.expireDate))) {
					if (today.compareTo(AdConfig.expireDate) > 0) {
						listener.onFailed();
						return layout;
					}
				}
				// 确认广告图是否已缓存
				if (splash != null && splash.imageUrl != null) {
					imageFile = GameApplication.BITMAPCACHE + File.separator
							+ "img-" + splash.imageUrl.hashCode();
					int pos = splash.imageUrl.lastIndexOf('/');
					if (pos > 0) {
						String fileName = splash.imageUrl.substring(pos + 1);
						imageFile = GameApplication.BITMAPCACHE
								+ File.separator + "img-"
								+ fileName.hashCode();
					}
				}
				
				if(TextUtils.isEmpty(imageFile) || !new File(imageFile).exists()){
					listener.onFailed();
					return layout;
				}
				
				targetUrl = splash.clickUrl;
			} else {
				// 交叉推广调用
				imageFile = GameApplication.BITMAPCACHE + File.separator
						+ "img-" + promoImageUrl.hashCode();
				int pos = promoImageUrl.lastIndexOf('/');
				if (pos > 0) {
					String fileName = promoImageUrl.substring(pos + 1);
					imageFile = GameApplication.BITMAPCACHE + File.separator
							+ "img-" + fileName.hashCode();
				}
				if(TextUtils.isEmpty(imageFile) || !new File(imageFile).exists()){
					listener.onFailed();
					return layout;
				}
				targetUrl = promoClickUrl;
			}

			
			// The outer layout is the backdrop; adContainer fills it, and adContainer is what
			// onBackPressed fades out.
			layout.setBackgroundColor(0x80000000);
			RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			this.adContainer = new RelativeLayout(context);
			layout.addView(adContainer, frameParams);

			RelativeLayout.LayoutParams frameParams2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			// Margins set how much backdrop shows around the frame: 90/81 dp on tablets and 15/27
			// dp on phones. At density 2.0, the phone values become 30 px at the sides and 54 px
			// at top and bottom.
			if (DisplayUtil.isTablet)
				frameParams2.setMargins(
						(int) (90 * DisplayUtil.getDensity()),
						(int) (81 * DisplayUtil.getDensity()),
						(int) (90 * DisplayUtil.getDensity()),
						(int) (81 * DisplayUtil.getDensity()));
			else
				frameParams2.setMargins(
						(int) (15 * DisplayUtil.getDensity()),
						(int) (27 * DisplayUtil.getDensity()),
						(int) (15 * DisplayUtil.getDensity()),
						(int) (27 * DisplayUtil.getDensity()));

			RelativeLayout frameContainer = new RelativeLayout(context);
			frameContainer.setBackgroundResource(ResourceUtil
					.getResourceId("gamoper_dialog_frame_" + RandomUtil.nextInt(6)));
			adContainer.addView(frameContainer, frameParams2);

			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);

			ImageView imageView = new ImageView(context);
			frameContainer.addView(imageView, imageParams);
			// From Jelly Bean on, the bitmap is wrapped in a Resources-aware BitmapDrawable set
			// through setBackground; older versions use setBackgroundDrawable instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				Bitmap bm = BitmapFactory.decodeFile(imageFile);
				BitmapDrawable bd = new BitmapDrawable(GameApplication
						.getInstance().getResources(), bm);
				imageView.setBackground(bd);
			} else {
				imageView.setBackgroundDrawable(new BitmapDrawable(
						BitmapFactory.decodeFile(imageFile)));
			}

			// Here the click target is the image itself, not the backdrop around it.
			imageView.setOnClickListener(new FullScreenAdClickListener(this,
					context, targetUrl));

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					(int) (70 * DisplayUtil.getDensity()),
					(int) (70 * DisplayUtil.getDensity()));
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageView newTag = new ImageView(context);

			frameContainer.addView(newTag, params);

			switch (RandomUtil.nextInt(3)) {
			case 0:
				newTag.setBackgroundResource(ResourceUtil
						.getResourceId("gamoper_dialog_new"));
				break;
			case 1:
				newTag.setBackgroundResource(ResourceUtil
						.getResourceId("gamoper_dialog_hot"));
				break;
			case 2:
				newTag.setBackgroundResource(ResourceUtil
						.getResourceId("gamoper_dialog_free"));
				break;
			}

			ImageButton btnClose = new ImageButton(context);
			btnClose.setBackgroundResource(ResourceUtil
					.getResourceId("gamoper_btn_x_" + RandomUtil.nextInt(4)));
			// 设置按钮位置
			RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
					(int) (30 * DisplayUtil.getDensity()),
					(int) (30 * DisplayUtil.getDensity()));
			// The close position is drawn from six options. Even cases use the right edge and odd
			// cases the left edge, with top margins of 20, 0 or 5 dp. The button is added to
			// adContainer rather than the frame, so its position is relative to the full screen.
			switch (RandomUtil.nextInt(6)) {
			case 0:
				btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				btnParams
						.setMargins(0, (int) (20 * DisplayUtil.getDensity()),
								(int) (10 * DisplayUtil.getDensity()), 0);
				break;
			case 1:
				btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				btnParams
						.setMargins((int) (10 * DisplayUtil.getDensity()), (int) (20 * DisplayUtil.getDensity()),
								0, 0);
				break;
			case 2:
				btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				btnParams.setMargins(0, 0, 0, 0);
				break;
			case 3:
				btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				btnParams.setMargins(0, 0, 0, 0);
				break;
			case 4:
				btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				btnParams
						.setMargins(
								0,
								(int) (5 * DisplayUtil.getDensity()),
								(int) (5 * DisplayUtil.getDensity()), 0);
				break;
			case 5:
				btnParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				btnParams
						.setMargins(
								(int) (5 * DisplayUtil.getDensity()),
								(int) (5 * DisplayUtil.getDensity()), 0, 0);
				break;
			}
			adContainer.addView(btnClose, btnParams);

			btnClose.setOnClickListener(new FullScreenAdCloseListener(this));

			listener.onShown();
		} catch (Exception e) {
			listener.onFailed();
		}
		// On API 20 and below, the layout fades in only when the current millisecond time is even.
		// This check runs after the catch, so a layout whose build failed can animate too.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH && System.currentTimeMillis() % 2 == 0) {
			layout.startAnimation(new FadeInAnimation());
		}
		return layout;
	}

	/*
	 * 推荐游戏广告对话框布局
	 */
	private RelativeLayout createFeaturedLayout(Context context) {
		// Two-column layout. The framed image column is 70% of screen width, and the text column
		// is 7/8 of that. On a 1200 px wide screen, the columns are 840 px and 735 px. The title
		// defaults to "Featured Game" for promotions and comes from the splash otherwise.
		RelativeLayout layout = new RelativeLayout(context);
		try {
			String imageFile = null;
			String title = "Featured Game";
			String targetUrl;
			if (promoImageUrl == null) {
				// 使用当前广告数据
				splash = GameApplication.getInstance().currentSplash();
				if (splash == null || splash.imageUrl == null) {
					listener.onFailed();
					return layout;
				}
						
				String today = dateFormat.format(new Date());
				if (!(AdConfig.expireDate == null || "".equals(AdConfig.expireDate))) {
					if (today.compareTo(AdConfig.expireDate) > 0) {
						listener.onFailed();
						return layout;
					}
				}
				// 确认广告图是否已缓存
				if (splash != null && splash.imageUrl != null) {
					imageFile = GameApplication.BITMAPCACHE + File.separator
							+ "img-" + splash.imageUrl.hashCode();
					int pos = splash.imageUrl.lastIndexOf('/');
					if (pos > 0) {
						String fileName = splash.imageUrl.substring(pos + 1);
						imageFile = GameApplication.BITMAPCACHE
								+ File.separator + "img-"
								+ fileName.hashCode();
					}
				}
				if(TextUtils.isEmpty(imageFile) || !new File(imageFile).exists()){
					listener.onFailed();
					return layout;
				}
				targetUrl = splash.clickUrl;
				title = splash.title;	
				// As in createImageLayout, the splash delay replaces the default auto-close time.
				closeDelay = splash.delay;
			} else {
				// 交叉推广调用
				imageFile = GameApplication.BITMAPCACHE + File.separator
						+ "img-" + promoImageUrl.hashCode();
				int pos = promoImageUrl.lastIndexOf('/');
				if (pos > 0) {
					String fileName = promoImageUrl.substring(pos + 1);
					imageFile = GameApplication.BITMAPCACHE + File.separator
							+ "img-" + fileName.hashCode();
				}
				if(TextUtils.isEmpty(imageFile) || !new File(imageFile).exists()){
					listener.onFailed();
					return layout;
				}
				targetUrl = promoClickUrl;
			}

			layout.setBackgroundColor(0xD5303030);
			RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			// Assigning adContainer here also switches onBackPressed to the delayed close path.
			this.adContainer = new RelativeLayout(context);

			layout.addView(adContainer, frameParams);

			RelativeLayout.LayoutParams frameParams2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			frameParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
			LinearLayout featuredContainer = new LinearLayout(context);
			featuredContainer.setGravity(Gravity.CENTER);
			featuredContainer.setOrientation(LinearLayout.HORIZONTAL);
			adContainer.addView(featuredContainer, frameParams2);

			int width = (int) (0.70 * DisplayUtil.getScreenWidth());
			LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(
					width, LinearLayout.LayoutParams.FILL_PARENT);

			RelativeLayout adImgLayout = new RelativeLayout(context);
			adImgLayout.setBackgroundResource(ResourceUtil
					.getResourceId("gamoper_dialog_frame_" + RandomUtil.nextInt(6)));

			featuredContainer.addView(adImgLayout, playParams);

			RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);

			ImageView adImage = new ImageView(context);
			adImgLayout.addView(adImage, imgParams);
			adImage.setBackgroundDrawable(new BitmapDrawable(BitmapFactory
					.decodeFile(imageFile)));
			adImage.setOnClickListener(new FullScreenAdClickListener(this, context,
					targetUrl));

			RelativeLayout.LayoutParams newTagParams = new RelativeLayout.LayoutParams(
					(int) (45 * DisplayUtil.getDensity()),
					(int) (45 * DisplayUtil.getDensity()));
			newTagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageView newTag = new ImageView(context);
			adImgLayout.addView(newTag, newTagParams);
			switch (RandomUtil.nextInt(3)) {
			case 0:
				newTag.setBackgroundResource(ResourceUtil
						.getResourceId("gamoper_dialog_new"));
				break;
			case 1:
				newTag.setBackgroundResource(ResourceUtil
						.getResourceId("gamoper_dialog_hot"));
				break;
			case 2:
				newTag.setBackgroundResource(ResourceUtil
						.getResourceId("gamoper_dialog_free"));
				break;
			}

			LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
					width * 7 / 8, LinearLayout.LayoutParams.WRAP_CONTENT);
			LinearLayout featuredLayout = new LinearLayout(context);
			featuredLayout.setGravity(Gravity.CENTER);
			featuredLayout.setOrientation(LinearLayout.VERTICAL);
			featuredContainer.addView(featuredLayout, adParams);

			TextView txtTitle = new TextView(context);
			txtTitle.setText(title);
			txtTitle.setTextColor(Color.WHITE);
			txtTitle.setTextSize(22.0F);
			txtTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
			txtTitle.setGravity(Gravity.CENTER);
			featuredLayout.addView(txtTitle);

			// The tagline and the stars image share this params object, so both get the 10 dp top
			// margin.
			LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			txtParams.setMargins(0, (int) (10 * DisplayUtil.getDensity()), 0, 0);
			TextView tagline = new TextView(context);
			switch (RandomUtil.nextInt(3)) {
			case 0:
				tagline.setText("Come on,play with your friends!!");
				break;
			case 1:
				tagline.setText("Wow,can you break the record?");
				break;
			case 2:
				tagline.setText("Oh,Your friends break a new record!!");
				break;
			}
			tagline.setTextColor(Color.WHITE);
			tagline.setTypeface(Typeface
					.defaultFromStyle(Typeface.ITALIC));
			tagline.setTextSize(14.0F);
			tagline.setGravity(Gravity.CENTER);
			featuredLayout.addView(tagline, txtParams);

			ImageView stars = new ImageView(context);
			stars.setBackgroundResource(ResourceUtil
					.getResourceId("gamoper_dialog_stars"));
			featuredLayout.addView(stars, txtParams);

			LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			btnParams.setMargins(0, (int) (35 * DisplayUtil.getDensity()), 0,
					0);
			LinearLayout btnLayout = new LinearLayout(context);
			btnLayout.setGravity(Gravity.CENTER);
			btnLayout.setOrientation(LinearLayout.HORIZONTAL);
			featuredLayout.addView(btnLayout, btnParams);

			ImageButton btnGet = new ImageButton(context);
			btnGet.setImageResource(ResourceUtil.getResourceId("gamoper_btns_get"));
			btnGet.setBackgroundColor(Color.TRANSPARENT);

			btnLayout.addView(btnGet);
			
			// The More button is added only when MoreDialog.isAdAvailable passes; its listener
			// receives this dialog.
			if (MoreDialog.isAdAvailable()) {
				ImageButton btnMore = new ImageButton(context);
				btnMore.setImageResource(ResourceUtil
						.getResourceId("gamoper_btns_more"));
				btnMore.setBackgroundColor(Color.TRANSPARENT);
				btnLayout.addView(btnMore);

				// 设置更多事件监听
				btnMore.setOnClickListener(new MoreButtonListener(this));
			}
			ImageButton btnClose = new ImageButton(context);
			btnClose.setBackgroundResource(ResourceUtil
					.getResourceId("gamoper_btn_x_" + RandomUtil.nextInt(4)));
			// 设置按钮位置
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
					(int) (30 * DisplayUtil.getDensity()),
					(int) (30 * DisplayUtil.getDensity()));
			// The close button sits at the top-right of the full adContainer, outside the
			// two-column block.
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			adContainer.addView(btnClose, closeParams);

			// The Get button and the ad image lead to the same target URL.
			btnGet.setOnClickListener(new FullScreenAdClickListener(this, context,
					targetUrl));
			btnClose.setOnClickListener(new FullScreenAdCloseListener(this));

			listener.onShown();
		} catch (Exception e) {
			listener.onFailed();
		}
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH && System.currentTimeMillis() % 2 == 0) {
			layout.startAnimation(new FadeInAnimation());
		}
		return layout;
	}

	/**
	 * 延迟关闭
	 */
	public final void scheduleClose() {
		// Delays close by 700 ms, enough for a fade-out started in onBackPressed to run. Each call
		// starts a new java.util.Timer, whose task runs on that timer's background thread.
		new Timer().schedule(new CloseTimerTask(this), 700L);
	}

	/**
	 * 关闭对话框
	 */
	public final void close() {
		// Only the first call notifies the listener; later calls just dismiss again.
		if(!dismissed){
			listener.onClosed();
			dismissed = true;
		}
		dismiss();
	}

	/**
	 * 按键事件分发
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// A back key event is swallowed, returning false without dispatch, while less than 1000 +
		// nextInt(2000) ms have passed since SharedAdState.lastShowTime; the window is drawn fresh
		// for each event. For example, a draw of 500 gives a 1500 ms window: a press at 1200 ms is
		// dropped and one at 1800 ms passes. A passing press resets lastShowTime to -1 and falls
		// through to default, so every later press also passes.
		int keyCode = event.getKeyCode();
		boolean ret;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (System.currentTimeMillis() - SharedAdState.lastShowTime 
					< 1000 + RandomUtil.nextInt(2000)) {
				ret = false;
				break;
			} else {
				SharedAdState.lastShowTime = -1;
			}
		// Also reached by fall-through from the back case once its window has passed.
		default:
			ret = super.dispatchKeyEvent(event);
			break;
		}

		return ret;
	}

	/**
	 * 按下返回键
	 */
	@Override
	public final void onBackPressed() {
		// adContainer is null when the image layout was built or a builder stopped before creating
		// its container, so the dialog closes at once without the delay.
		if(adContainer == null){
			close();
		}else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
			if (System.currentTimeMillis() % 2 == 0) {
				adContainer.startAnimation(new FadeOutAnimation());
			}
			scheduleClose();
		} else {
			close();
		}
	}

	/**
	 * 创建对话框
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* 全屏模式显示 */
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// Installs the layout chosen in the constructor at full size.
		setContentView(this.contentLayout, params);

		// 设置自动关闭
		if (imageLoaded && closeDelay > 0 ) {
			// Auto-close fires after closeDelay seconds; the default of 8 gives 8000 ms. It is
			// scheduled only when a builder found the cached image, and a delay of 0 or less
			// disables it.
			new Timer().schedule(new AutoCloseTask(this), closeDelay * 1000);
		}
	}
}
