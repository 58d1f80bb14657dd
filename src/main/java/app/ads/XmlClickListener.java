/*
 * Routes clicks from UI built out of an XML layout to a method on a target object, found by
 * reflection. The constructor looks up the first method whose name equals the given name. On each
 * click, dispatchClick skips the call while the layout is paused or hidden. Otherwise it plays the
 * click sound and invokes that method with the InputEvent. Clicks on a ScrollPane that is still
 * panning are dropped, so a drag is not taken as a tap.
 */
package app.ads;

import com.lantara.brqzrc.tool.ui.StageScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Method;
import com.badlogic.gdx.utils.reflect.ReflectionException;

/**
 * UIInfo对象中的点击事件监听器类。
 * <p>系统默认添加的事件监听器利用反射技术来派发事件。</p>
 */
@SuppressWarnings("unchecked")
public final class XmlClickListener extends ClickListener
{
    private Method eventMethod;
    private XmlListener target;
    private String name;
    private XmlUiLayout layout;
    private StageScreen screen;
    /**
     * Read when each listener is created, so a later change affects only new listeners. A negative
     * id plays no sound.
     */
    public static int defaultSoundId = -1;
    private int soundId = defaultSoundId;

    /**
     * 初始化点击监听器事件。
     * <p>通过反射在目标对象中查找与标识名称相同的方法。</p>
     * @param name 标识名称
     * @param target 目标对象
     * @param soundId 音效播放的ID
     * @param screen 活动屏幕
     * @param layout 布局对象
     */
    public XmlClickListener(String name, XmlListener target, int soundId, StageScreen screen,
        XmlUiLayout layout)
    {
        this.name = name;
        this.target = target;
        this.screen = screen;
        this.layout = layout;
        // A negative argument keeps the default. For example, passing -1 while defaultSoundId is 3
        // plays sound 3.
        if (soundId >= 0)
            this.soundId = soundId;
        // Only the first method with a matching name is kept, so overloads are not told apart. The
        // method must take a single InputEvent, since invoke passes only the event. With no match,
        // eventMethod stays null and clicks are ignored.
        Method[] methods = ClassReflection.getMethods(this.target.getClass());
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(this.name)) {
                this.eventMethod = methods[i];
                break;
            }
        }
    }

    private void dispatchClick(InputEvent event)
    {
        if (this.target != null) {
            // While the layout is paused or hidden, the click is dropped and logged only in debug
            // mode.
            if (this.layout.getState() == LayoutState.PAUSE
                || this.layout.getState() == LayoutState.HIDE) {
                if (GameSettings.debugMode)
                    Gdx.app.log("XmlClickEvent", "not foucus!");
            }
            else if (this.eventMethod != null) {
                try {
                    // The sound plays before the invoke, so it is heard even if the call then
                    // fails.
                    if (GameAssets.sound != null && this.soundId >= 0) {
                        GameAssets.sound.play(this.soundId);
                    }
                    this.eventMethod.invoke(this.target, event);
                }
                catch (ReflectionException e) {
                    // A reflection failure is printed to stderr and not rethrown.
                    System.err.println(e.getMessage());
                }
            }
        }
    }

    @Override
    public void clicked(InputEvent event, float localX, float localY)
    {
        // getListenerActor is the actor this listener is attached to, which is not always the
        // actor that was hit.
        if (event.getListenerActor() instanceof ScrollPane) {
            // when scrolling, skip click event
            if (!((ScrollPane) event.getListenerActor()).isPanning()) {
                this.dispatchClick(event);
            }
        }
        else {
            this.dispatchClick(event);
        }
    }
}
