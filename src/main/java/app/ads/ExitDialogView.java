/*
 * Builds a full-screen exit prompt entirely in code inside a RelativeLayout subclass. The
 * constructor stores three callbacks, then calls one of four private builders chosen by an integer
 * type code. Each builder nests a container, a dialog or frame layout and a button row, sizing
 * them in dp multiplied by DisplayUtil.getDensity(), and adds the finished container to this view.
 * Content comes from shared static sources: ExitDialog's app list for the list layout,
 * ExitDialog's current splash for the two image layouts, and BitmapCache for icons.
 * MoreDialog.isAdAvailable() decides whether a more button appears, and clicks go to listener
 * objects built around this view.
 */
package app.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantara.brqzrc.oper.ads.dialog.listener.OnExitListener;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnMoreListener;
import com.lantara.brqzrc.oper.ads.dialog.listener.OnNoListener;

import java.util.List;

/**
 * A full-screen exit prompt built in code, in one of three layouts chosen by type. Every button
 * hands this view to its yes, no or more listener, and the three callbacks are kept in fields for that
 * use.
 */
public final class ExitDialogView extends RelativeLayout {
	
	/**
	 * Type 101 builds the plain prompt, 102 the app list, and 103 one of the two image layouts
	 * depending on DisplayUtil.isWideScreen(). Any other value matches no case, so the view is
	 * left with no children.
	 */
	public ExitDialogView(Context context, int type, OnExitListener exitListener, OnNoListener noListener, OnMoreListener moreListener){
		super(context);
		// The callbacks are stored before the switch, so they are already set when a builder
		// creates click listeners around this view.
		this.exitListener = exitListener;
		this.noListener = noListener;
		this.moreListener = moreListener;
		
		switch(type){
		case 101:
			initBaseView(context);
			break;
		case 102:
			initGameListView(context);
			break;
		case 103:
			// A wide screen gets the side-by-side layout, with the frame beside a text column.
			// Otherwise the frame sits between a title image and a bottom button strip.
			if(DisplayUtil.isWideScreen())
				initRecordView(context);
			else
				initImageView(context);
			break;
		}
	}
	
	/**
	 * Builds the plain prompt: a fixed-size dialog centered in a full-screen container, with the
	 * question in its middle and the button row along its bottom edge.
	 */
	private void initBaseView(Context context){
		RelativeLayout containerlayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams containerParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		
		RelativeLayout dialoglayout = new RelativeLayout(context);
		dialoglayout.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_bg"));
		// The dialog is 320 by 160 dp, which is 480 by 240 px at density 1.5. The (int) cast
		// truncates, so 160 * 1.33 gives 212 rather than 213.
		RelativeLayout.LayoutParams dialoglayoutParams = new RelativeLayout.LayoutParams((int)(320 * DisplayUtil.getDensity()),(int)(160 * DisplayUtil.getDensity()));
		dialoglayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		containerlayout.addView(dialoglayout,dialoglayoutParams);
		
		//"Are you sure to exit?"
		RelativeLayout.LayoutParams sureTolayoutParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)(50 * DisplayUtil.getDensity()));
		// The 50 dp box is centered in the dialog, but the TOP gravity set below places the text
		// at the top of that box, which puts it slightly above the dialog's center.
		sureTolayoutParmas.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		TextView sureTo = new TextView(context);
		sureTo.setText("Are you sure to exit?");
		sureTo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		sureTo.setTextColor(Color.BLACK);
		sureTo.setTextSize(18);
		sureTo.setGravity(Gravity.TOP);
		
		dialoglayout.addView(sureTo,sureTolayoutParmas);
		
		//buttons
        LayoutParams btnslayoutParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The row fills the whole dialog, but its BOTTOM gravity pushes the buttons down, and the
        // 20 dp side and bottom margins keep them off the edge. LayoutParams resolves to
        // RelativeLayout.LayoutParams here because this class extends RelativeLayout.
        btnslayoutParmas.setMargins((int)(20 * DisplayUtil.getDensity()), 0, (int)(20 * DisplayUtil.getDensity()), (int)(20 * DisplayUtil.getDensity()));
        
        LinearLayout btnsLayout = new LinearLayout(context);
        btnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        btnsLayout.setGravity(Gravity.BOTTOM);
        dialoglayout.addView(btnsLayout,btnslayoutParmas);
        
        LinearLayout.LayoutParams imgBtnLayoutParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 1 on every button gives each an equal share of the row width: halves with two
        // buttons, thirds when the more button is present. The one params object is shared by all
        // buttons in the row.
        imgBtnLayoutParmas.weight = 1.0F;
        ImageButton yesBtn = new ImageButton(context);
        yesBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_yes"));
        yesBtn.setBackgroundColor(Color.TRANSPARENT);
        btnsLayout.addView(yesBtn,imgBtnLayoutParmas);
        
        // The more button is added only if MoreDialog.isAdAvailable() is true when the view is
        // built, and the result is not checked again later. The row order is yes, more, cancel.
        if(MoreDialog.isAdAvailable()){
        	ImageButton moreBtn = new ImageButton(context);
        	moreBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_more"));
        	moreBtn.setBackgroundColor(Color.TRANSPARENT);
        	btnsLayout.addView(moreBtn,imgBtnLayoutParmas);
        	moreBtn.setOnClickListener(new ExitMoreClickListener(this));
        }
        
        ImageButton cancelBtn = new ImageButton(context);
        cancelBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_cancel"));
        cancelBtn.setBackgroundColor(Color.TRANSPARENT);
        btnsLayout.addView(cancelBtn,imgBtnLayoutParmas);
        
        //close
        RelativeLayout.LayoutParams closeBtnLayoutParmas = new RelativeLayout.LayoutParams((int)(50 * DisplayUtil.getDensity()), (int)(50 * DisplayUtil.getDensity()));
        // A transparent 50 dp square with no text makes an invisible touch target in the dialog's
        // top-right corner. It gets the same kind of no listener as the cancel button.
        closeBtnLayoutParmas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        Button closeBtn = new Button(context);
        closeBtn.setBackgroundColor(Color.TRANSPARENT);
        dialoglayout.addView(closeBtn,closeBtnLayoutParmas);
        
		addView(containerlayout,containerParmas);

		// The listeners are attached after the tree is built. Each button gets its own listener
		// instance holding this view.
		yesBtn.setOnClickListener(new ExitYesClickListener(this));
		cancelBtn.setOnClickListener(new ExitNoClickListener(this));
		closeBtn.setOnClickListener(new ExitNoClickListener(this));
	}
	
	/**
	 * Builds a dialog that shows one or two promoted apps from ExitDialog.getAppList() as cards,
	 * above the question and the button row.
	 */
	private void initGameListView(Context context){
		RelativeLayout containerlayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams containerParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		List<AdItem> appList = ExitDialog.getAppList();
		int margintop = 0;
		int rand1=0;
		int rand2=1;
		// With one app, both indices are 0. Setting margintop to 90 shrinks the dialog by one card
		// height and, because margintop is then no longer 0, skips the second card. Otherwise
		// randomIndices gets the last valid index (size - 1) and a count of 2, and its first two
		// results choose the apps.
		if(appList.size() == 1){
			margintop = 90;
			rand1 = rand2 = 0;
		}
		else{
			int rand[] = AdUtils.randomIndices(appList.size()-1, 2);
			rand1 = rand[0];
			rand2 = rand[1];
		}

		RelativeLayout dialoglayout = new RelativeLayout(context);
		dialoglayout.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_bg"));
		// The height is 320 dp with two cards and 230 dp with one. At density 2 that is 640 px
		// versus 460 px.
		RelativeLayout.LayoutParams dialoglayoutParams = new RelativeLayout.LayoutParams((int)(320 * DisplayUtil.getDensity()),(int)((320 - margintop) * DisplayUtil.getDensity()));
		dialoglayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		containerlayout.addView(dialoglayout,dialoglayoutParams);

		RelativeLayout firstLayout = new RelativeLayout(context);
		firstLayout.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_itembg"));
		RelativeLayout.LayoutParams firstLayoutParams = new RelativeLayout.LayoutParams((int)(280 * DisplayUtil.getDensity()),(int)(90 * DisplayUtil.getDensity()));
		// The 280 dp card plus 20 dp margins on each side fills the 320 dp dialog. The card starts
		// 35 dp down and is 90 dp tall, so it ends at 125 dp.
		firstLayoutParams.setMargins((int)(20 * DisplayUtil.getDensity()), (int)(35 * DisplayUtil.getDensity()), (int)(20 * DisplayUtil.getDensity()), 0);
		dialoglayout.addView(firstLayout,firstLayoutParams);

		// freeBtnParams and iconParams are reused by the second card, so changing either one
		// changes both cards. The free button sits at the card's right edge, centered vertically.
		LayoutParams freeBtnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		freeBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		freeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams((int)(60 * DisplayUtil.getDensity()), (int)(60 * DisplayUtil.getDensity()));
		iconParams.setMargins((int)(10 * DisplayUtil.getDensity()), (int)(10 * DisplayUtil.getDensity()), (int)(10 * DisplayUtil.getDensity()), 0);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The text column starts at 85 dp, to the right of the 60 dp icon and its 10 dp left
		// margin (10 + 60 = 70, leaving a 15 dp gap). The description sits 40 dp down, under the
		// title, and its 85 dp right margin keeps it clear of the free button.
		titleParams.setMargins((int)(85 * DisplayUtil.getDensity()), (int)(10 * DisplayUtil.getDensity()), 0, 0);
		RelativeLayout.LayoutParams infoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		infoParams.setMargins((int)(85 * DisplayUtil.getDensity()), (int)(40 * DisplayUtil.getDensity()), (int)(85 * DisplayUtil.getDensity()), 0);

		ImageButton freeBtn1 = new ImageButton(context);
		freeBtn1.setImageResource(ResourceUtil.getResourceId("gamoper_btns_free"));
		freeBtn1.setBackgroundColor(Color.TRANSPARENT);
		firstLayout.addView(freeBtn1,freeBtnParams);
		// The URL and ad id are read once at build time and handed to the listener together with
		// the context.
		final String url1 = appList.get(rand1).url;
		final int adid1 = appList.get(rand1).adId;
		freeBtn1.setOnClickListener(new GameItemClickListener(this, context, url1,adid1));
		ImageView iconView1 = new ImageView(context);
		try{
			// The cache key is "img-" plus the hashCode of the name after the last '/'. For
			// ".../icons/a.png" that is "a.png".hashCode(). If no '/' appears past the first
			// character (index 0 or -1), the whole URL is hashed. A cache miss shows
			// gamoper_more_icon. Any exception leaves the ImageView without an image, but it is
			// still added below.
			String key = "img-"+appList.get(rand1).iconUrl.hashCode();
			int index = appList.get(rand1).iconUrl.lastIndexOf('/');
			if(index>0)
				key = "img-"+appList.get(rand1).iconUrl.substring(index+1).hashCode();
			Bitmap bm = BitmapCache.getBitmap(key);
			if(bm!=null){
				iconView1.setImageBitmap(bm);
			}
			else{
				iconView1.setImageResource(ResourceUtil.getResourceId("gamoper_more_icon"));
			}
		}catch(Exception e){
		}
		firstLayout.addView(iconView1,iconParams);
		TextView nameView1 = new TextView(context);
		nameView1.setText(appList.get(rand1).name);
		nameView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		nameView1.setTextColor(Color.WHITE);
		nameView1.setTextSize(16);
		firstLayout.addView(nameView1,titleParams);
		TextView infoView1 = new TextView(context);
		infoView1.setText(appList.get(rand1).description);
		// A single line keeps a long description from growing past the fixed 90 dp card height.
		infoView1.setSingleLine();
		infoView1.setTextColor(Color.WHITE);
		infoView1.setTextSize(12);
		firstLayout.addView(infoView1,infoParams);

		// The second card exists only when the list has two or more apps, and it uses rand2. It
		// starts at 130 dp, 5 dp below the first card's 125 dp bottom, and ends at 220 dp.
		if(margintop == 0){
			RelativeLayout secondLayout = new RelativeLayout(context);
			secondLayout.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_itembg"));
			RelativeLayout.LayoutParams secondLayoutParams = new RelativeLayout.LayoutParams((int)(280 * DisplayUtil.getDensity()),(int)(90 * DisplayUtil.getDensity()));
			secondLayoutParams.setMargins((int)(20 * DisplayUtil.getDensity()), (int)(130 * DisplayUtil.getDensity()), (int)(20 * DisplayUtil.getDensity()), 0);
			dialoglayout.addView(secondLayout,secondLayoutParams);
			
			// The title and description params are fresh objects for this card, unlike the free
			// button and icon params reused from the first card.
			RelativeLayout.LayoutParams titleParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			titleParams2.setMargins((int)(85 * DisplayUtil.getDensity()), (int)(10 * DisplayUtil.getDensity()), 0, 0);
			RelativeLayout.LayoutParams infoParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			infoParams2.setMargins((int)(85 * DisplayUtil.getDensity()), (int)(40 * DisplayUtil.getDensity()), (int)(85 * DisplayUtil.getDensity()), 0);
			
			ImageButton freeBtn2 = new ImageButton(context);
			freeBtn2.setImageResource(ResourceUtil.getResourceId("gamoper_btns_free"));
			freeBtn2.setBackgroundColor(Color.TRANSPARENT);
			secondLayout.addView(freeBtn2,freeBtnParams);
			final String url2 = appList.get(rand2).url;
			final int adid2 = appList.get(rand2).adId;
			freeBtn2.setOnClickListener(new GameItemClickListener(this, context, url2,adid2));
			ImageView iconView2 = new ImageView(context);
			try{
				String key = "img-"+appList.get(rand2).iconUrl.hashCode();
				int index = appList.get(rand2).iconUrl.lastIndexOf('/');
				if(index>0)
					key = "img-"+appList.get(rand2).iconUrl.substring(index+1).hashCode();
				Bitmap bm = BitmapCache.getBitmap(key);
				if(bm!=null){
					iconView2.setImageBitmap(bm);
				}
				else{
					iconView2.setImageResource(ResourceUtil.getResourceId("gamoper_more_icon"));
				}
			}catch(Exception e){
			}
			secondLayout.addView(iconView2,iconParams);
			TextView nameView2 = new TextView(context);
			nameView2.setText(appList.get(rand2).name);
			nameView2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			nameView2.setTextColor(Color.WHITE);
			nameView2.setTextSize(16);
			secondLayout.addView(nameView2,titleParams2);
			TextView infoView2 = new TextView(context);
			infoView2.setText(appList.get(rand2).description);
			infoView2.setSingleLine();
			infoView2.setTextColor(Color.WHITE);
			infoView2.setTextSize(12);
			secondLayout.addView(infoView2,infoParams2);
		}

		//"Are you sure to exit?"
		RelativeLayout.LayoutParams sureTolayoutParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int)(50 * DisplayUtil.getDensity()));
		// The question is anchored 45 dp above the dialog's bottom and is 50 dp tall. In the 320
		// dp dialog it spans 225 to 275 dp, below the second card's 220 dp. In the 230 dp dialog
		// it spans 135 to 185 dp, below the first card's 125 dp.
		sureTolayoutParmas.addRule(RelativeLayout.CENTER_HORIZONTAL);
		sureTolayoutParmas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		sureTolayoutParmas.setMargins(0, 0, 0, (int)(45 * DisplayUtil.getDensity()));

		TextView sureTo = new TextView(context);
		sureTo.setText("Are you sure to exit?");
		sureTo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		sureTo.setTextColor(Color.BLACK);
		sureTo.setTextSize(18);

		dialoglayout.addView(sureTo,sureTolayoutParmas);

		//buttons
		LayoutParams btnslayoutParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The bottom margin is 10 dp here, not 20 dp as in the plain layout, so the buttons fit in
		// the 45 dp band under the question.
		btnslayoutParmas.setMargins((int)(20 * DisplayUtil.getDensity()), 0, (int)(20 * DisplayUtil.getDensity()), (int)(10 * DisplayUtil.getDensity()));

		LinearLayout btnsLayout = new LinearLayout(context);
		btnsLayout.setOrientation(LinearLayout.HORIZONTAL);
		btnsLayout.setGravity(Gravity.BOTTOM);
		dialoglayout.addView(btnsLayout,btnslayoutParmas);

		LinearLayout.LayoutParams imgBtnLayoutParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imgBtnLayoutParmas.weight = 1.0F;
		ImageButton yesBtn = new ImageButton(context);
		yesBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_yes"));
		yesBtn.setBackgroundColor(Color.TRANSPARENT);
		btnsLayout.addView(yesBtn,imgBtnLayoutParmas);

		// The same build-time rule as the plain layout decides whether the more button appears.
		if(MoreDialog.isAdAvailable()){
			ImageButton moreBtn = new ImageButton(context);
			moreBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_more"));
			moreBtn.setBackgroundColor(Color.TRANSPARENT);
			btnsLayout.addView(moreBtn,imgBtnLayoutParmas);
			moreBtn.setOnClickListener(new ExitMoreClickListener(this));
		}

		ImageButton cancelBtn = new ImageButton(context);
		cancelBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_cancel"));
		cancelBtn.setBackgroundColor(Color.TRANSPARENT);
		btnsLayout.addView(cancelBtn,imgBtnLayoutParmas);

		//close
		RelativeLayout.LayoutParams closeBtnLayoutParmas = new RelativeLayout.LayoutParams((int)(50 * DisplayUtil.getDensity()), (int)(50 * DisplayUtil.getDensity()));
		closeBtnLayoutParmas.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		Button closeBtn = new Button(context);
		closeBtn.setBackgroundColor(Color.TRANSPARENT);
		dialoglayout.addView(closeBtn,closeBtnLayoutParmas);

		addView(containerlayout,containerParmas);

		yesBtn.setOnClickListener(new ExitYesClickListener(this));
		cancelBtn.setOnClickListener(new ExitNoClickListener(this));
		closeBtn.setOnClickListener(new ExitNoClickListener(this));
	}
	
	/**
	 * Builds a full-screen tinted container with a title image at the top, a 48 dp button strip at
	 * the bottom, and a framed splash image filling the space between.
	 */
	private void initImageView(Context context){
		final RelativeLayout containerlayout = new RelativeLayout(context);
		// The tint is set on the container that covers this whole view. The plain and list layouts
		// leave their container without a background.
		containerlayout.setBackgroundColor(0xD5303030);
        RelativeLayout.LayoutParams containerParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        
        //title image
        RelativeLayout.LayoutParams titleImgLayoutParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleImgLayoutParmas.addRule(RelativeLayout.CENTER_HORIZONTAL);
        
        ImageView title = new ImageView(context);
        title.setImageResource(ResourceUtil.getResourceId("gamoper_title_exit"));
        containerlayout.addView(title,titleImgLayoutParmas);
        
        //buttons
        RelativeLayout.LayoutParams btnslayoutParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(48 * DisplayUtil.getDensity()));
        btnslayoutParmas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        
        LinearLayout btnsLayout = new LinearLayout(context);
        btnsLayout.setOrientation(LinearLayout.HORIZONTAL);
        containerlayout.addView(btnsLayout,btnslayoutParmas);
        
        LinearLayout.LayoutParams imgBtnLayoutParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgBtnLayoutParmas.weight = 1.0F;
        // With 15 dp side margins and 5 dp top and bottom margins inside the 48 dp strip, each
        // button has at most 38 dp of height.
        imgBtnLayoutParmas.setMargins((int)(15 * DisplayUtil.getDensity()), (int)(5 * DisplayUtil.getDensity()), (int)(15 * DisplayUtil.getDensity()), (int)(5 * DisplayUtil.getDensity()));
        ImageButton yesBtn = new ImageButton(context);
        yesBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_yes"));
        yesBtn.setBackgroundColor(Color.TRANSPARENT);
        btnsLayout.addView(yesBtn,imgBtnLayoutParmas);
        
        if(MoreDialog.isAdAvailable()){
        	ImageButton moreBtn = new ImageButton(context);
        	moreBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_more"));
        	moreBtn.setBackgroundColor(Color.TRANSPARENT);
        	btnsLayout.addView(moreBtn,imgBtnLayoutParmas);
        	moreBtn.setOnClickListener(new ExitMoreClickListener(this));
        }
        
        ImageButton cancelBtn = new ImageButton(context);
        cancelBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_cancel"));
        cancelBtn.setBackgroundColor(Color.TRANSPARENT);
        btnsLayout.addView(cancelBtn,imgBtnLayoutParmas);
        
        //image frame
        RelativeLayout.LayoutParams imgFramelayoutParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        
        // DisplayUtil.isTablet is read as a field. The vertical inset (81 dp on tablets, 55 dp on
        // phones) is larger than the 48 dp strip, so the frame stops above the buttons.
        if(DisplayUtil.isTablet)
        	imgFramelayoutParmas.setMargins((int)(90 * DisplayUtil.getDensity()), (int)(81 * DisplayUtil.getDensity()), (int)(90 * DisplayUtil.getDensity()), (int)(81 * DisplayUtil.getDensity()));
        else
        	imgFramelayoutParmas.setMargins((int)(30 * DisplayUtil.getDensity()), (int)(55 * DisplayUtil.getDensity()), (int)(30 * DisplayUtil.getDensity()), (int)(55 * DisplayUtil.getDensity()));
        
        RelativeLayout framelayout = new RelativeLayout(context);
        // The frame resource name takes a random suffix, so frame resources must exist for every
        // value nextInt(6) can return.
        framelayout.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_frame_"+RandomUtil.nextInt(6)));
        // The frame is added after the title and the strip, so RelativeLayout draws it over them
        // wherever they overlap.
        containerlayout.addView(framelayout,imgFramelayoutParmas);
        
        LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView image = new ImageView(context);
        framelayout.addView(image,imgParams);
        
        // The splash image is decoded from the file at ExitDialog.getCurrentSplash().imagePath and
        // set as a background, which stretches it to the frame's bounds.
        Bitmap itemImage = BitmapFactory.decodeFile(ExitDialog.getCurrentSplash().imagePath);
        image.setBackgroundDrawable(new BitmapDrawable(itemImage));
        
        // A 70 dp tag is placed at the frame's top-right corner.
        LayoutParams iconParams = new RelativeLayout.LayoutParams((int)(70 * DisplayUtil.getDensity()),(int)(70 * DisplayUtil.getDensity()));
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView tagIcon = new ImageView(context);
        framelayout.addView(tagIcon,iconParams);
        
        // Results 0, 1 and 2 each set one tag background. Any other value leaves the tag blank.
        // This draw is separate from the one that chose the frame resource.
        switch(RandomUtil.nextInt(3)){
        case 0:
        	tagIcon.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_new"));
        	break;
        case 1:
        	tagIcon.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_hot"));
        	break;
        case 2:
        	tagIcon.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_free"));
        	break;
        }

		addView(containerlayout,containerParmas);

		yesBtn.setOnClickListener(new ExitYesClickListener(this));
		cancelBtn.setOnClickListener(new ExitNoClickListener(this));
		// Only the yes button, the cancel button and the image get listeners here. Tapping the
		// image goes to the splash listener with the context, and this layout has no close button.
		image.setOnClickListener(new ExitSplashClickListener(this, context));
	}
	
	/**
	 * Builds a horizontally centered row holding the framed splash image and a vertical column.
	 * The column's top half shows the splash title, a random hint, stars and the get/more buttons.
	 * Its bottom half shows the question and the yes/cancel buttons.
	 */
	private void initRecordView(Context context){
		final RelativeLayout containerlayout = new RelativeLayout(context);
		containerlayout.setBackgroundColor(0xD5303030);
        RelativeLayout.LayoutParams containerParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        
        RelativeLayout dialoglayout = new RelativeLayout(context);
        // dialoglayout receives the same containerParmas object that is later passed when the
        // container is added to this view. Both fill their parent.
        containerlayout.addView(dialoglayout,containerParmas);

        // The row wraps its content width, is centered horizontally and takes the full height.
        LayoutParams warplayoutParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        warplayoutParmas.addRule(RelativeLayout.CENTER_HORIZONTAL);
        LinearLayout warpLayout = new LinearLayout(context);
        warpLayout.setGravity(Gravity.CENTER);
        warpLayout.setOrientation(LinearLayout.HORIZONTAL);
        dialoglayout.addView(warpLayout,warplayoutParmas);
        
        // The frame is 70% of the screen width in px, truncated: 1280 px gives 896 px.
        int width = (int)(0.7 * DisplayUtil.getScreenWidth());
        LinearLayout.LayoutParams imgFramelayoutParmas = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);
        
        RelativeLayout framelayout = new RelativeLayout(context);
        framelayout.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_frame_"+RandomUtil.nextInt(6)));
        warpLayout.addView(framelayout,imgFramelayoutParmas);

        LayoutParams imgParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView image = new ImageView(context);
        framelayout.addView(image,imgParams);
        // This is the same splash image decoding as the image layout, read again through
        // getCurrentSplash(). The image gets the splash listener directly.
        image.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeFile(ExitDialog.getCurrentSplash().imagePath)));
        image.setOnClickListener(new ExitSplashClickListener(this,context));
        
        // The tag is 45 dp here, compared with 70 dp in the image layout.
        LayoutParams iconParams = new LayoutParams((int)(45 * DisplayUtil.getDensity()),(int)(45 * DisplayUtil.getDensity()));
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView tagIcon = new ImageView(context);
        framelayout.addView(tagIcon,iconParams);
        
        switch(RandomUtil.nextInt(3)){
        case 0:
        	tagIcon.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_new"));
        	break;
        case 1:
        	tagIcon.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_hot"));
        	break;
        case 2:
        	tagIcon.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_free"));
        	break;
        }
        
        // The column is 7/8 of the frame width. Multiplying before dividing keeps integer
        // precision: 900 * 7 / 8 = 6300 / 8 = 787.
        LinearLayout.LayoutParams linearParmas = new LinearLayout.LayoutParams(width * 7 / 8, LinearLayout.LayoutParams.MATCH_PARENT);
        
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        warpLayout.addView(linearLayout,linearParmas);
        
        LinearLayout.LayoutParams halfParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // halfParams is shared by the top and bottom parts. Both are MATCH_PARENT with weight 1,
        // so the column splits into two equal halves.
        halfParams.weight = 1.0f;
        
        RelativeLayout toplayout = new RelativeLayout(context);
        // BOTTOM gravity pushes the title block down to the middle of the column, where it meets
        // the bottom half.
        toplayout.setGravity(Gravity.BOTTOM);
        linearLayout.addView(toplayout,halfParams);
        
        LinearLayout.LayoutParams titleLinearParmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        toplayout.addView(titleLayout,titleLinearParmas);
        
        TextView title = new TextView(context);
        title.setText(ExitDialog.getCurrentSplash().title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        title.setGravity(Gravity.CENTER);
        titleLayout.addView(title);
        
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The hint and the stars share these params, so each sits 10 dp below the view before it.
        textParams.setMargins(0, (int)(10 * DisplayUtil.getDensity()), 0, 0);

        TextView hint = new TextView(context);
        // Results 0, 1 and 2 each set one hint text. Any other value leaves the hint empty.
        switch(RandomUtil.nextInt(3)){
        case 0:
        	hint.setText("Come on,play with your friends!!");
        	break;
        case 1:
        	hint.setText("Wow,can you break the record?");
        	break;
        case 2:
        	hint.setText("Oh,Your friends break a new record!!");
        	break;
        }
        hint.setTextColor(Color.WHITE);
        hint.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        hint.setTextSize(14);
        hint.setGravity(Gravity.CENTER);
        titleLayout.addView(hint,textParams);
        
        ImageView stars = new ImageView(context);
        stars.setBackgroundResource(ResourceUtil.getResourceId("gamoper_dialog_stars"));
        titleLayout.addView(stars,textParams);
        
        LinearLayout.LayoutParams lastParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The get/more row sits 20 dp below the stars.
        lastParams.setMargins(0, (int)(20 * DisplayUtil.getDensity()), 0, 0);
        LinearLayout lastLayout = new LinearLayout(context);
        lastLayout.setGravity(Gravity.CENTER);
        lastLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.addView(lastLayout,lastParams);
        
        ImageButton getBtn = new ImageButton(context);
        getBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_get"));
        getBtn.setBackgroundColor(Color.TRANSPARENT);
        lastLayout.addView(getBtn);
        
        // The more button here follows the same availability check, but with default layout params
        // and no weights.
        if(MoreDialog.isAdAvailable()){
        	ImageButton more = new ImageButton(context);
        	more.setImageResource(ResourceUtil.getResourceId("gamoper_btns_more"));
        	more.setBackgroundColor(Color.TRANSPARENT);
        	lastLayout.addView(more);
        	more.setOnClickListener(new ExitMoreClickListener(this));
        }

        // The get button and the image share the splash listener type, so either one leads to the
        // same action.
        getBtn.setOnClickListener(new ExitSplashClickListener(this, context));
        
        RelativeLayout bottomLayout = new RelativeLayout(context);
        linearLayout.addView(bottomLayout,halfParams);
        
        RelativeLayout.LayoutParams lyaoutParmas = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The yes/cancel row sits at the bottom of the lower half, 20 dp up from its edge.
        lyaoutParmas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lyaoutParmas.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lyaoutParmas.setMargins(0, 0, 0, (int)(20 * DisplayUtil.getDensity()));
        LinearLayout answerLayout = new LinearLayout(context);
        answerLayout.setGravity(Gravity.CENTER);
        answerLayout.setOrientation(LinearLayout.HORIZONTAL);
        bottomLayout.addView(answerLayout,lyaoutParmas);
        
        ImageButton yesBtn = new ImageButton(context);
        yesBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_yes"));
        yesBtn.setBackgroundColor(Color.TRANSPARENT);
        answerLayout.addView(yesBtn);
        
        ImageButton cancelBtn = new ImageButton(context);
        cancelBtn.setImageResource(ResourceUtil.getResourceId("gamoper_btns_cancel"));
        cancelBtn.setBackgroundColor(Color.TRANSPARENT);
        answerLayout.addView(cancelBtn);
        
        yesBtn.setOnClickListener(new ExitYesClickListener(this));
        cancelBtn.setOnClickListener(new ExitNoClickListener(this));
        
        RelativeLayout.LayoutParams buttomLinearParmas = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttomLinearParmas.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        buttomLinearParmas.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The question is anchored 85 dp above the bottom, which keeps it above the answer row
        // that sits 20 dp up.
        buttomLinearParmas.setMargins(0, 0, 0, (int)(85 * DisplayUtil.getDensity()));
        
        TextView sureto = new TextView(context);
        sureto.setText("Are you sure to exit?");
        sureto.setGravity(Gravity.CENTER);
        sureto.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        sureto.setTextColor(Color.GRAY);
        sureto.setTextSize(16);
        // This TOP replaces the CENTER set a few lines earlier, because setGravity keeps only the
        // last value.
        sureto.setGravity(Gravity.TOP);
        bottomLayout.addView(sureto,buttomLinearParmas);

		addView(containerlayout,containerParmas);
	}

	/**
	 * These callbacks are package-private and assigned only in the constructor, before any builder
	 * runs. No method in this class reads them.
	 */
	OnExitListener exitListener;
	OnMoreListener moreListener;
	OnNoListener noListener;
}
