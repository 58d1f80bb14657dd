/*
 * A screen for placing marker images on a vertically scrolling level map and reading out their
 * coordinates. onCreate loads the XML layout, attaches a drag listener that scrolls levelTable,
 * and attaches a touch listener that places a point while A is held. show then sends input to the
 * stage first and to a key adapter second. The key adapter nudges the most recently placed point
 * and, on I, prints every point as an XML array to standard error.
 */
package com.lantara.brqzrc.level;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import app.ads.AssetLoader;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.lantara.brqzrc.tool.ui.StageScreen;

public class MapLevelPointTool extends StageScreen
{
	/**
	 * Only this point responds to the arrow keys; it stays null until the first placement, so those
	 * keys do nothing before then.
	 */
	Image last;
	Array points=new Array();
	ScrollPane levelTable;
	public MapLevelPointTool(AssetLoader al)
	{
		super(al);
	}
	
	@Override
	public void backEvent()
	{
		
	}

	@Override
	public void onCreate()
	{
		// The layout must be loaded before the findActor lookups below, which cast and use their
		// results directly.
		setXmlView("xuxudata/maptool.xml");
		levelTable=(ScrollPane) layout.findActor("levelTable");
		layout.findActor("input").addListener(dragListener);
		levelTable.addListener(new ClickListener()
		{
			@Override
			public boolean touchDown(InputEvent evt, float x, float y, int pointer, int button)
			{
				super.touchDown(evt, x, y, pointer, button);
				// holding A while touching places a new point
				if(Gdx.input.isKeyPressed(Input.Keys.A))
				{
					Image lp=new Image(assetManager.findRegion("menu/m11"));
					points.add(lp);
					// The touch coordinates come in the scroll pane's local space, and
					// Align.center puts the image's center on them rather than its corner.
					lp.setPosition(x, y,Align.center);
					((Group) levelTable.getActor()).addActor(lp);
					last=lp;
				}
				// Returning true claims the touch even when A is not held, so this listener keeps
				// receiving that pointer's later events.
				return true;
			}
		});
	}
	@Override
	public void render(float delta)
	{
		super.render(delta);
	}

	@Override
	public void show()
	{
		super.show();
		// The stage is added first, so the key adapter only sees keys the stage leaves unhandled.
		InputMultiplexer inputMultiplexer=new InputMultiplexer();
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(new InputAdapter(){
			@Override
			public boolean keyDown(int key)
			{
				// the arrow keys nudge the last placed point by one unit
				if(key == Input.Keys.DPAD_LEFT)
				{
					if(last!=null)last.setX(last.getX()-1);
				}
				if(key == Input.Keys.DPAD_RIGHT)
				{
					if(last!=null)last.setX(last.getX()+1);
				}
				if(key == Input.Keys.DPAD_UP)
				{
					if(last!=null)last.setY(last.getY()+1);
				}
				if(key == Input.Keys.DPAD_DOWN)
				{
					if(last!=null)last.setY(last.getY()-1);
				}
				// I prints all points as an XML array
				if(key == Input.Keys.I)
				{
					// Each point yields two entries, x then y, truncated to int: a point at
					// (120.7, 45.2) prints 120 and 45.
					System.err.println("");
					System.err.println("+++++++++++++++");
					System.err.println("<array name=\"levelPoit\">");
					// The unchecked cast holds because touchDown only ever adds Image objects
					// to points.
					for(Image lp:(Iterable<Image>)points)
					{
						
						System.err.println("<entry>"+(int)lp.getX()+"</entry>");
						System.err.println("<entry>"+(int)lp.getY()+"</entry>");
					}
					System.err.println("</array>");
				}
				return super.keyDown(key);
			}
		});
		Gdx.input.setInputProcessor(inputMultiplexer);
		
	}
	private DragListener dragListener = new DragListener(){

		@Override
		public void drag(InputEvent event, float x, float y, int pointer)
		{
			float dy=getDeltaY();
			// Scroll moves opposite to the drag delta and is then held at or below 0 and at or
			// above getMaxY()-6774; with a maxY of 6000 the lower bound is -774, so scrollY stays
			// within -774..0.
			levelTable.setScrollY(levelTable.getScrollY()-dy);
			if(levelTable.getScrollY()>0)levelTable.setScrollY(0);
			if(levelTable.getScrollY()<levelTable.getMaxY()-6774)
			{
				levelTable.setScrollY(levelTable.getMaxY()-6774);
			}
			
			super.drag(event, x, y, pointer);
		}
	};
	private Array labels=new Array();
}
