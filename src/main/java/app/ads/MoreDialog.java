/*
 * Shows a full-screen "more games" list and decides whether such a list can be offered.
 * isAdAvailable requires an empty or "1" channel id plus non-empty app data and category list from
 * GameApplication; FullScreenAdDialog calls it before adding its More button. onCreate builds a
 * white vertical container with a title bar above an AppCategoryLayout, and a back press runs
 * AdManager.onLoadEnd before dismissing.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lantara.brqzrc.oper.BaseApplication;
import com.lantara.brqzrc.oper.GameApplication;

import java.util.Map;

/**
 * 更多游戏对话框
 *
 */
final public class MoreDialog extends Dialog {

	/** 应用上下文 */
	private Context context;

	boolean ready = false;

	public MoreDialog(Context context) {
		super(context, ResourceUtil.getStyleId("dialog_splash"));
		this.context = context;
	}

	public static boolean isAdAvailable() {
		BaseApplication.getInstance();
		String channelId = AdController.channelId;
		// Any channel id other than an empty one or "1" disables the list before any app data is
		// read.
		if (!(TextUtils.isEmpty(channelId) || "1".equals(channelId))) {
			return false;
		}
		
        try {
	        Map data = GameApplication.getInstance().getAppData();
	        // An exception from the data or category lookup is swallowed and reported as
	        // unavailable; this includes the ArrayStoreException that toArray throws for a
	        // non-String category.
	        String[] categoryNames = (String[]) GameApplication.getInstance().getAppCategoryList().toArray(new String[0]);
	        if(data == null || data.size() ==0 || categoryNames == null || categoryNames.length == 0 ){
	        	return false;
	        }else {
	        	return true;
	        }
        } catch (Exception e) {
        }
		return false;
	}

	/**
	 * 响应系统按钮
	 */
	@Override
	public final void onBackPressed() {
		// AdManager.onLoadEnd runs before the dismiss.
		AdManager.onLoadEnd();
		dismiss();
	}

	/**
	 * 启动更多对话框
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);

		// 创建主框架
		LinearLayout container = new LinearLayout(context);
		// Vertical: the title bar sits above the category content.
		container.setOrientation(LinearLayout.VERTICAL);
		container.setBackgroundColor(Color.WHITE);

		
		// 创建更多游戏标题
		RelativeLayout title = new RelativeLayout(context);
		FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		container.addView(title, titleParams);
		// The title bar background and its text image are both looked up by resource name.
		title.setBackgroundResource(ResourceUtil.getResourceId("gamoper_more_title"));

		
		ImageView text = new ImageView(context);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The title image is inset 12 dp from the left and centred vertically in the bar.
		textParams.setMargins((int) (12 * DisplayUtil.getDensity()), 0, 0, 0);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL);
		text.setBackgroundResource(ResourceUtil.getResourceId("gamoper_more_text"));
		title.addView(text, textParams);

		// 创建更多内容框架
		AppCategoryLayout content = new AppCategoryLayout(
				this.getContext(), new MoreViewListener(this));
		// populate fills the category layout before it is attached, so the content is complete
		// when setContentView installs the container.
		content.populate();
		container.addView(content,
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.FILL_PARENT,
						FrameLayout.LayoutParams.FILL_PARENT));
		setContentView(container, params);
	}
}
