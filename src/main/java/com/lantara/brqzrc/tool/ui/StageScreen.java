/*
 * An abstract libGDX Screen built on a scene2d Stage that holds XML-defined layouts. setXmlView
 * loads each layout into layoutAll; the first becomes the base layout on showQueue, and later ones
 * start hidden. showQueue is a stack of overlaid layouts: showing one pauses the layout beneath,
 * and hiding it resumes that layout. switchQueue is a second stack of swapped-in layouts, and
 * while it is non-empty it takes precedence in getTopXml, showXml and hideTopXml. dispose also
 * releases every linked prev/next screen, and the debug flags add layout outlines, a P-key rebuild
 * and coloured per-layout title labels.
 */
package com.lantara.brqzrc.tool.ui;

import app.ads.XmlUiLayout;
import app.ads.Callback;
import app.ads.Orientation;
import app.ads.XmlListener;
import org.apache.commons.lang3.StringUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import app.ads.TitleColor;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import app.ads.TitleLabel;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import app.ads.GameSettings;
import app.ads.AssetLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public abstract class StageScreen implements XmlListener, Telegraph,
        Screen {

    public int z = 0;
    // 当前显示的界面ID
    public XmlUiLayout layout;
    /**
     * Every layout loaded by setXmlView, in load order; getLayout indexes into it, and debug
     * titles share its order.
     */
    public Array layoutAll = new Array();
    /**
     * Linked screens that dispose() also disposes and then nulls.
     */
    public StageScreen nextScreen;
    public StageScreen nextScreen2;
    // ID缓存
    public Array nameCache = new Array();
    // 资源管理器
    public AssetLoader assetManager;
    // 场景控件
    public Stage stage;
    public StageScreen prevScreen;
    public StageScreen prevScreen2;
    /**
     * Debug title labels, one per layout loaded while debugLayoutTitles is on; created lazily, so
     * this stays null when that flag was never on.
     */
    private ArrayList titles;
    /**
     * Used as a stack: push, pop and peek all act on the head, so peek returns the layout shown
     * most recently.
     */
    private LinkedList showQueue = new LinkedList();
    /**
     * Stack of switched-in layouts, also head-first; it is empty when no switch is active.
     */
    private LinkedList switchQueue = new LinkedList();
    /**
     * Set before linked screens are disposed, so a screen reached again through a cycle of links
     * (A.nextScreen is B, B.prevScreen is A) returns at once instead of recursing.
     */
    private boolean cleared = false;
    ShapeRenderer renderer = new ShapeRenderer();

    public StageScreen(Stage scene, AssetLoader assetLoader) {
        stage = scene;
        assetManager = assetLoader;
    }

    public StageScreen(Viewport viewport, AssetLoader assetLoader) {
        stage = new Stage(viewport);
        assetManager = assetLoader;
    }

    public StageScreen(AssetLoader assetLoader) {
        this(assetLoader, Orientation.VERTICAL);
    }

    /**
     * HORIZONTAL gives a minimum virtual world of 800x480, anything else 480x800; ExtendViewport
     * keeps that minimum and extends one side to fill the screen.
     */
    public StageScreen(AssetLoader assetLoader, Orientation orientation) {
        if (orientation == Orientation.HORIZONTAL) {
            ExtendViewport viewport = new ExtendViewport(800.0F, 480.0F);
            this.stage = new Stage(viewport);
        } else {
            ExtendViewport viewport = new ExtendViewport(480.0F, 800.0F);
            this.stage = new Stage(viewport);
        }
        assetManager = assetLoader;
    }

    /**
     * With followAspect, the height keeps the screen's aspect at a width of 480. On a 1080x1920
     * screen, 1080/1920 = 0.5625, so f = 480/0.5625 ≈ 853.3. Gdx.graphics must already be
     * initialized.
     */
    public StageScreen(AssetLoader assetLoader, boolean followAspect) {
        if (followAspect) {
            float f = 480.0F / ((float) Gdx.graphics.getWidth() / Gdx.graphics
                    .getHeight());
            ExtendViewport viewport = new ExtendViewport(480.0F, f);
            this.stage = new Stage(viewport);
            assetManager = assetLoader;
        } else {
            ExtendViewport viewport = new ExtendViewport(480.0F, 800.0F);
            this.stage = new Stage(viewport);
            assetManager = assetLoader;
        }
    }

    public abstract void backEvent();

    @Override
    public void dispose() {
        if (cleared) {
            return;
        }
        // Layouts are disposed before the stage that contains them as actors.
        for (int i = 0; i < layoutAll.size; i++) {
            ((XmlUiLayout) layoutAll.get(i)).disposeLayout();
        }

        if (stage != null) {
            stage.dispose();
            stage = null;
        }

        layoutAll.clear();
        nameCache.clear();
        renderer.dispose();

        cleared = true;

        if (prevScreen != null) {
            prevScreen.dispose();
            prevScreen = null;
        }
        if (prevScreen2 != null) {
            prevScreen2.dispose();
            prevScreen2 = null;
        }
        if (nextScreen != null) {
            nextScreen.dispose();
            nextScreen = null;
        }
        if (nextScreen2 != null) {
            nextScreen2.dispose();
            nextScreen2 = null;
        }
    }

    public AssetLoader getAssetManager() {
        return assetManager;
    }

    public Camera getCamera() {
        // Returns null after dispose has nulled the stage.
        return stage == null ? null : stage.getCamera();
    }

    public XmlUiLayout getLayout(int index) {
        return (XmlUiLayout) layoutAll.get(index);
    }

    public Stage getStage() {
        return stage;
    }

    public XmlUiLayout getTopXml() {
        // A switched layout wins over overlays; the result is null when both stacks are empty.
        return !switchQueue.isEmpty() ? (XmlUiLayout) switchQueue.peek()
                : (XmlUiLayout) showQueue.peek();
    }

    /**
     * showXml and switchXml dereference the result, so the name passed to them must match a loaded
     * layout.
     */
    public XmlUiLayout getXml(String layoutName) {
        int i = 0;
        XmlUiLayout found;
        while (true) {
            if (i >= layoutAll.size)
                return null;
            // Returns the first layout in load order that matches by StringUtils.equals, or null
            // when none does.
            if (StringUtils.equals(layoutName,
                    ((XmlUiLayout) layoutAll.get(i)).getName())) {
                found = (XmlUiLayout) layoutAll.get(i);
                break;
            }
            i++;
        }
        return found;
    }

    @Override
    public boolean handleMessage(Telegram msg) {
        return false;
    }

    @Override
    public void hide() {
        if (layout != null)
            layout.hideNow();
    }

    public void hideTopXml() {
        hideTopXml(null);
    }

    /**
     * A switched layout is hidden at once and popped, and callback is not used. Otherwise the top
     * overlay is closed with callback and the layout beneath resumes. With showQueue [menu, base],
     * menu closes and base plays resume. The base layout is never popped, because that branch
     * needs more than one entry.
     */
    public void hideTopXml(Callback callback) {
        XmlUiLayout switched = (XmlUiLayout) switchQueue.peek();
        if (switched != null) {
            switched.hideNow();
            switchQueue.pop();
            if (GameSettings.debugLayoutTitles)
                showYellow(null);
        } else if (showQueue.size() > 1) {
            ((XmlUiLayout) showQueue.pop()).close(callback);
            XmlUiLayout top = (XmlUiLayout) showQueue.peek();
            if (top != null)
                top.playResume();
            if (GameSettings.debugLayoutTitles)
                showYellow(null);
        }
    }

    public boolean isTopXml() {
        // True when nothing is switched in and at most the base layout is on showQueue.
        return (switchQueue.isEmpty()) && (showQueue.size() <= 1);
    }

    public void onAutoClose(InputEvent event) {
    }

    public abstract void onCreate();

    @Override
    public void onHide(XmlUiLayout xmlLayout) {
    }

    @Override
    public void onInit(XmlUiLayout xmlLayout) {
    }

    @Override
    public void onPause(XmlUiLayout xmlLayout) {
    }

    @Override
    public void onResume(XmlUiLayout xmlLayout) {
    }

    @Override
    public void onShow(XmlUiLayout xmlLayout) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        // The stage is null after dispose, so rendering stops there.
        if (stage == null) {
            return;
        }
        stage.act(delta);
        stage.draw();

        if ((GameSettings.debugMode) && (layout != null)) {
            // Outlines are drawn in world coordinates through the stage camera.
            renderer.setProjectionMatrix(getCamera().combined);
            renderer.begin(ShapeType.Line);
            layout.debugAll();
            layout.drawDebug(renderer);
            renderer.end();
            // P rebuilds all layouts
            if (Gdx.input.isKeyPressed(Input.Keys.P)) {
                // Runs every frame while P is held. onCreate is expected to call setXmlView again,
                // and the input processor is reset to the stage.
                layoutAll.clear();
                layout = null;
                onCreate();
                Gdx.input.setInputProcessor(stage);
            }

        }

    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    public void setAssetManager(AssetLoader assetLoader) {
        assetManager = assetLoader;
    }

    /**
     * Loads layoutPath into xmlLayout, adds it to the stage and registers it. The return value is
     * the new layout, while this.layout is left pointing at the first layout.
     */
    public XmlUiLayout setXmlView(XmlUiLayout xmlLayout,
                                  XmlListener listener, String layoutPath, float scale,
                                  ObjectMap params) {
        this.layout = xmlLayout;

        // Scale and viewport size are stored on the layout before load runs.
        layout.setValue("SC", scale);
        layout.setValue("CH", getCamera().viewportHeight);
        layout.setValue("CW", getCamera().viewportWidth);

        if (params != null) {
            Iterator iterator = params.iterator();
            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                layout.setObject((String) entry.key, entry.value);
            }
        }
        // The screen is attached before load so the layout can refer back to it.
        layout.setScreen(this);
        layout.load(layoutPath, assetManager, listener);

        stage.addActor(layout);
        layout.playInit();

        if (GameSettings.debugLayoutTitles) {
            if (titles == null) {
                titles = new ArrayList();
            }
            // Each title gets its own default BitmapFont.
            TextButtonStyle titleStyle = new TextButtonStyle();
            titleStyle.font = new BitmapFont();
            TitleLabel titleLabel = new TitleLabel(layout.getName(),
                    titleStyle);
            titleLabel.setPadding(4.0F);
            // The title is added before the layout, so its index in titles equals the layout's
            // index in layoutAll.
            titles.add(titleLabel);
            // Titles sit 55 units apart in rows of eight. For the tenth layout, layoutAll.size is
            // 9, so x = 9 % 8 * 55 + 10 = 65 and y = 30.
            titleLabel.setPosition(layoutAll.size % 8 * 55 + 10,
                    layoutAll.size > 7 ? 30.0F : 10.0F);
            stage.addActor(titleLabel);
        }
        layoutAll.add(layout);
        // Resets layout to the first loaded one, so show, hide and the debug drawing always use
        // the base layout.
        layout = ((XmlUiLayout) layoutAll.get(0));
        // With identity true, Array.contains compares references, so an equal path held in another
        // String object is added again.
        if (!nameCache.contains(layoutPath, true)) {
            nameCache.add(layoutPath);
        }
        int index = layoutAll.size - 1;
        // Only the first layout, at index 0, goes on showQueue; later ones are hidden until
        // showXml or switchXml shows them.
        if (index > 0) {
            getLayout(index).hideNow();
        } else {
            showQueue.push(layout);
        }
        // Returns the last element, which is the layout just added.
        return (XmlUiLayout) layoutAll.peek();
    }

    public XmlUiLayout setXmlView(String layoutPath) {
        return setXmlView(new XmlUiLayout(), this, layoutPath, 1.0F, null);
    }

    public XmlUiLayout setXmlView(String layoutPath,
                                  XmlListener listener) {
        return setXmlView(new XmlUiLayout(), listener, layoutPath,
                1.0F, null);
    }

    public XmlUiLayout setXmlView(String layoutPath, ObjectMap params) {
        return setXmlView(new XmlUiLayout(), this, layoutPath, 1.0F,
                params);
    }

    public XmlUiLayout setXmlView(String layoutPath, StageScreen screen) {
        return setXmlView(new XmlUiLayout(screen), this, layoutPath, 1.0F, null);
    }

    public XmlUiLayout setXmlView(String layoutPath, String layoutName) {
        return setXmlView(new XmlUiLayout(layoutName), this, layoutPath,
                1.0F, null);
    }

    public XmlUiLayout setXmlView(String layoutPath, String layoutName,
                                  XmlListener listener) {
        return setXmlView(new XmlUiLayout(layoutName), listener,
                layoutPath, 1.0F, null);
    }

    public XmlUiLayout setXmlView(String layoutPath, boolean finished) {
        XmlUiLayout loaded = setXmlView(new XmlUiLayout(), this,
                layoutPath, 1.0F, null);
        // finished makes the new layout finish showing at once, otherwise it is hidden. This also
        // applies to the first layout, even though that one is still pushed onto showQueue.
        if (finished) {
            loaded.finishShow();
        } else {
            loaded.hideNow();
        }
        return loaded;
    }

    @Override
    public void show() {
        // Shows the base layout only.
        if (layout != null)
            layout.showNow();
    }

    public XmlUiLayout showXml(String layoutName) {
        return showXml(layoutName, null);
    }

    /**
     * Needs at least one loaded layout, because top is dereferenced when no switch is active.
     */
    public XmlUiLayout showXml(String layoutName, Callback callback) {
        XmlUiLayout target = getXml(layoutName);
        // During a switch, the target is stacked on switchQueue and shown immediately, and
        // callback is not used.
        if (!switchQueue.isEmpty()) {
            switchQueue.push(target);
            target.showNow();
        } else {
            XmlUiLayout top = (XmlUiLayout) showQueue.peek();
            // Showing the layout already on top changes nothing. Otherwise, with showQueue [base],
            // showXml("menu") pauses base and leaves [menu, base].
            if (target.equals(top)) {
                return target;
            }
            top.playPause();
            showQueue.push(target);
            target.show(callback);
        }

        if (GameSettings.debugLayoutTitles) {
            showYellow(layoutName);
        }
        return target;
    }

    /**
     * Needs titles, which exists only after setXmlView ran with debugLayoutTitles. States are
     * applied normal, shown, finished, then switching, so a later state overrides an earlier one
     * on the same label.
     */
    public void showYellow(String layoutName) {
        for (int i = 0; i < titles.size(); i++) {
            ((TitleLabel) titles.get(i)).setState(TitleColor.NORMAL);
        }
        int i;
        String str;
        // Matching is by substring: a label "main" is also marked for a layout named "mainMenu".
        for (i = 0; i < showQueue.size(); i++) {
            for (int j = 0; j < titles.size(); j++) {
                str = ((TitleLabel) titles.get(j)).getText().toString();
                if (StringUtils.contains(
                        ((XmlUiLayout) showQueue.get(i)).getName(), str)) {
                    ((TitleLabel) titles.get(j))
                            .setState(TitleColor.SHOWING);
                }
            }
        }
        // Indexes titles by layoutAll position, relying on titles having one entry per layout in
        // the same order.
        for (i = 0; i < layoutAll.size; i++) {
            if (((XmlUiLayout) layoutAll.get(i)).isFinished()) {
                ((TitleLabel) titles.get(i))
                        .setState(TitleColor.FINISHED);
            }
        }
        for (i = 0; i < switchQueue.size(); i++) {
            for (int j = 0; j < titles.size(); j++) {
                str = ((TitleLabel) titles.get(j)).getText().toString();
                if (StringUtils.contains(
                        ((XmlUiLayout) switchQueue.get(i)).getName(), str)) {
                    ((TitleLabel) titles.get(j))
                            .setState(TitleColor.SWITCHING);
                }
            }
        }
    }

    public void switchXml(String layoutName) {
        switchXml(layoutName, null);
    }

    /**
     * Replaces the top of switchQueue and leaves showQueue untouched, so overlays stay beneath.
     * From empty, switchXml("a") gives [a]; then switchXml("b") hides a and gives [b]. Switching
     * to the current layout does nothing.
     */
    public void switchXml(String layoutName, Callback callback) {
        XmlUiLayout current = (XmlUiLayout) switchQueue.peek();
        XmlUiLayout target = getXml(layoutName);
        if (current != null) {
            if (current.equals(target))
                return;
            current.hideNow();
            switchQueue.pop();
        }
        switchQueue.push(target);
        target.show(callback);
    }

    public void unfocus() {
        // With no input processor, the stage gets no input until one is set again.
        Gdx.input.setInputProcessor(null);
    }

    public void update(float delta) {
    }

}
