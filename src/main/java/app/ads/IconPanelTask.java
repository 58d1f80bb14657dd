/*
 * Builds one random ad icon into the shared AdController.stickeezLayout: run clears the layout,
 * gathers every list held in the application's ad data map, picks one AdItem at random, looks up
 * its icon in BitmapCache and adds a clickable image plus an empty overlay view. The click
 * listener receives this task, and through it can reach owner. Because run adds and removes views,
 * it has to be posted to the thread that owns the layout.
 */
package app.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lantara.brqzrc.oper.GameApplication;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 简单的图标推送页面
 */
final class IconPanelTask implements Runnable
{

	final IconPanelOwner owner;

	IconPanelTask(IconPanelOwner owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		AdController.stickeezLayout.removeAllViews();
		Map dataList = GameApplication.getInstance().getAppData();
		List all = new ArrayList();
		// Each map value must be a List, or the cast throws. The values are flattened so the
		// random pick is uniform over all items rather than over map keys.
		for (Iterator iter = dataList.values().iterator(); iter.hasNext();)
		{
			all.addAll((List) iter.next());
		}
		if (all.size() != 0)
		{

			AdItem item = (AdItem) all.get(RandomUtil.nextInt(all
					.size()));
			// A null pick gets one more random draw; a second null ends the run with the layout
			// left empty.
			if (item == null)
			{
				item = (AdItem) all.get(RandomUtil.nextInt(all.size()));
				if (item == null)
				{
					return;
				}
			}
			Bitmap bm = null;
			try
			{
				// The key is "img-" plus the hash of the file name after the last slash, so
				// ".../icons/a.png" hashes "a.png". The whole URL is hashed only when no slash
				// sits past index 0.
				String imageKey = "img-" + item.iconUrl.hashCode();
				int spos = item.iconUrl.lastIndexOf('/');
				if (spos > 0)
				{
					String fileName = item.iconUrl.substring(spos + 1);
					imageKey = "img-" + fileName.hashCode();
				}

				// bm stays null if building the key or the lookup throws, and the image view is
				// still added.
				bm = BitmapCache.getBitmap(imageKey);
			}
			catch (Exception e)
			{
			}
			
			// 显示图片
			ImageView image = new ImageView(owner.activity);
			// Sizes are in dp scaled by density, so 60 at density 2.0 gives a 120 px square.
			RelativeLayout.LayoutParams imagelayout = new RelativeLayout.LayoutParams((int)(60 * DisplayUtil.getDensity()), (int)(60 * DisplayUtil.getDensity()));
			imagelayout.setMargins((int)(4 * DisplayUtil.getDensity()), (int)(17 * DisplayUtil.getDensity()), (int)(4 * DisplayUtil.getDensity()), (int)(15 * DisplayUtil.getDensity()));
			AdController.stickeezLayout.addView(image, imagelayout);
			image.setImageBitmap(bm);
			image.setOnClickListener(new IconPanelClickListener(this));
			
			// NEW标记视图（未设置图片）
			ImageView imageNew = new ImageView(owner.activity);
			RelativeLayout.LayoutParams imageLayoutNew = new RelativeLayout.LayoutParams((int)(68 * DisplayUtil.getDensity()), (int)(92 * DisplayUtil.getDensity()));
			imageLayoutNew.addRule(RelativeLayout.CENTER_HORIZONTAL);
			imageLayoutNew.addRule(RelativeLayout.CENTER_IN_PARENT);
			AdController.stickeezLayout.addView(imageNew, imageLayoutNew);
		}
	}
}
