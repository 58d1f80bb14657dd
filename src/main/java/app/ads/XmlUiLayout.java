/*
 * Builds a scene2d widget tree from XML layout files and plays named animation groups that those
 * files define. load stores the listener and asset loader, then loadLayout parses the file.
 * parseElement dispatches each element: parseNode creates widgets, applyAttributes sets their
 * geometry, names, clicks and tags, and registerActor files named widgets into lookup lists. All
 * expressions share one VariableMap, and earlier elements publish values such as W, H and name_X,
 * so element order in the file matters. Action templates are stored by name and bound to actors by
 * execute entries, and runAction later runs every entry with one name in parallel, followed by its
 * completion tasks.
 */
package app.ads;

import com.lantara.brqzrc.tool.ui.StageScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Slider.SliderStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;
import com.badlogic.gdx.utils.reflect.Method;
import com.badlogic.gdx.utils.reflect.ReflectionException;
import org.apache.commons.lang3.StringUtils;

import java.util.Iterator;

/**
 * XML界面配置管理类：从 XML 布局文件解析并创建界面元素，
 * 并按名称执行布局中定义的动作组合。
 */
public final class XmlUiLayout extends Table {
	private static long idCounter = 0;
	/**
	 * Passed to every XmlClickListener created while parsing, so setScreen must be called before
	 * load for click listeners to receive it.
	 */
	private StageScreen screen;
	/**
	 * Set by load. invokeMethods (drawable type) and parseInclude read it, so both depend on load
	 * having run first.
	 */
	private AssetLoader assets;
	/**
	 * Receives actors through injectField and is handed to each click listener. load assigns it
	 * before parsing starts.
	 */
	XmlListener listener;

	/**
	 * Every named widget plus every table, named or not, kept in creation order. findActor scans
	 * it from the start, so when two actors share a name the earlier one is always returned.
	 */
	private Array allActors = new Array();

	/**
	 * Per-type lookup lists that registerActor fills alongside allActors. They are used by the
	 * typed find methods and cleared by disposeLayout.
	 */
	private Array imageButtons = new Array();
	private Array sprintFonts = new Array();
	private Array actorFonts = new Array();


	private Array images = new Array();
	private Array labels = new Array();
	private Array sliders = new Array();
	/**
	 * Filled only by model elements. These actors are named but never added to the tree or to
	 * allActors.
	 */
	private Array models = new Array();
	/**
	 * Action templates keyed by resolved name. A second definition with the same name replaces the
	 * first value, and parseExecute looks names up here at parse time, so a template must be
	 * defined before any execute that uses it.
	 */
	private ArrayMap actions = new ArrayMap();
	/**
	 * ExecuteEntry objects in document order. runAction, addExecuteListener and setExecuteVariable
	 * each act on every entry whose name matches, so several entries can share one name.
	 */
	private Array executions = new Array();
	private Array tables = new Array();
	private Array groups = new Array();
	/**
	 * Maps each tagged actor to the resolved name of its target. It is filled by applyAttributes
	 * and emptied by bindTagTargets at the end of each loadLayout.
	 */
	private ArrayMap tags = new ArrayMap();
	/**
	 * One GroupSwitch per element with a non-negative groupId. selectGroup walks this list to
	 * toggle visibility.
	 */
	private Array groupSwitches = new Array();
	/**
	 * Shaders compiled from Shader elements. A Label finds its shader here by name, so the Shader
	 * element must come before the Label. disposeLayout disposes every entry.
	 */
	private Array shaders = new Array();
	/**
	 * The single expression scope for this layout. parse-time values such as W, H, loop variables
	 * and include attributes are written here and read by later expressions.
	 */
	private VariableMap variables = new VariableMap();
	/**
	 * Changed only by showNow, hideNow, markPaused and markResumed. close reads it to skip the
	 * hide actions when the state is already HIDE.
	 */
	LayoutState state = LayoutState.SHOW;
	private boolean finished = false;
	/**
	 * Written only by selectGroup.
	 */
	private int selectedGroup = -1;

	/**
	 * Fields rather than locals. Each table element overwrites both before parsing its children
	 * and does not restore them afterwards, and every add element reads them to decide when to
	 * start a new row.
	 */
	int columns = 0;//列数

	int currentColumn = 0;

	public XmlUiLayout() {

	}

	/**
	 * Exposes the given object to layout expressions under the variable name self.
	 */
	public XmlUiLayout(Object self) {
		variables.put("self", self);
	}

	public XmlUiLayout(String path) {
		// A name set here takes precedence, because loadLayout applies the root element's name
		// attribute only while the layout name is empty.
		setName(path);
	}



	/**
	 * Runs once a whole file has been parsed, so a tag may point to an actor declared later in the
	 * same file. Each tagged ImageActor, LabelActor or ImageButtonActor receives findActor's
	 * result, which is null when no actor has that name; tagged actors of other types are skipped.
	 * An include calls loadLayout recursively, so tags gathered before the include are bound, and
	 * the map cleared, at the end of the included file.
	 */
	private void bindTagTargets() {
		for (int i = 0; i < tags.size; i++) {
			Actor widget = (Actor) tags.getKeyAt(i);
			String key = (String) tags.getValueAt(i);
			if (widget instanceof ImageActor) {
				Actor actor = findActor(key);
				((ImageActor) widget).bindTarget(actor);
			} else if (widget instanceof LabelActor) {
				Actor actor = findActor(key);
				((LabelActor) widget).bindTarget(actor);
			} else if (widget instanceof ImageButtonActor) {
				Actor actor = findActor(key);
				((ImageButtonActor) widget).bindTarget(actor);
			}
		}
		tags.clear();
	}

	/**
	 * Same as evaluate, except that the actor is passed to VariableMap as context for the
	 * expression.
	 */
	private float parseFloatExpr(String expr, Actor node) {
		return variables.evaluate(expr, node);
	}

	/**
	 * Scans the element's children in order and turns each recognised tag into a UiAction template
	 * appended to parent. A sequence child builds its own subtree, adds itself and returns at
	 * once, so later siblings are not read; that is also the only path that returns a non-null
	 * value. Unrecognised tags are ignored.
	 */
	private UiAction parseAction(XmlElement element, Array parent) {
		for (int i = 0; i < element.getChildCount(); i++) {
			XmlElement elem = element.getChild(i);
			if (StringUtils.equals("sequence", elem.getName())) {
				SequenceUiAction action = new SequenceUiAction();
				StringUtils.isEmpty(elem.getAttribute("actor", ""));
				parseAction(elem, action.children);

				// Callers pass a null parent when they only want the returned sequence, as the
				// actions block and action elements do.
				if (parent != null) {
					parent.add(action);
				}

				return action;
			}

			if (StringUtils.equals("parallel", elem.getName())) {
				ParallelUiAction action = new ParallelUiAction();
				parseAction(elem, action.children);

				if (parent != null) {
					parent.add(action);
				}
			}

			if (StringUtils.equals("repeat", elem.getName())) {
				RepeatUiAction action = new RepeatUiAction();
				// The evaluated float is truncated, so times="2.7" repeats 2 times and a missing
				// attribute gives 0.
				action.setCount((int) evaluate(elem.getAttribute("times", "0")));
				parseAction(elem, action.children);

				if (parent != null) {
					parent.add(action);
				}
			}

			if (StringUtils.equals("moveTo", elem.getName())) {
				MoveToUiAction action = new MoveToUiAction();
				action.setEnableX(elem.getBoolean("ex", true));
				action.setEnableY(elem.getBoolean("ey", true));
				action.setVariable(elem.getBoolean("var", false));

				String align = elem.getAttribute("align", "");
				if (!StringUtils.isEmpty(align)) {
					// center maps to Align.center, right to Align.right, and any other non-empty
					// text to Align.bottomLeft. When the attribute is absent, the action keeps its
					// own default alignment.
					action.setAlignment(StringUtils.equals(align, "center") ? Align.center : StringUtils.equals(align, "right") ? Align.right : Align.bottomLeft);
				}

				// When var is true, x and y are stored as unevaluated expression text and the
				// ex/ey flags are not checked. When var is false, they are evaluated now against
				// the current variables.
				if(action.isVariable()) {
					action.setXExpression(elem.getAttribute("x", "0"));
					action.setYExpression(elem.getAttribute("y", "0"));
				} else {
					// A disabled axis is never assigned, so it keeps whatever default the action
					// holds.
					if(action.isEnableX()) {
						action.setX(evaluate(elem.getAttribute("x", "0")));
					}

					if(action.isEnableY()) {
						action.setY(evaluate(elem.getAttribute("y", "0")));
					}
				}

				action.setDuration(evaluate(elem.getAttribute("time", "0")));
				action.setInterpolation(parseInterpolation(elem.getAttribute("interpolation", "Linear")));
				parent.add(action);
			}

			if (StringUtils.equals("event", elem.getName())) {
				EventUiAction action = new EventUiAction();
				String name = elem.get("name");
				action.setName(name);
				parent.add(action);
			}

			if (StringUtils.equals("delay", elem.getName())) {
				DelayUiAction action = new DelayUiAction();
				action.setDuration(evaluate(elem.getAttribute("time", "0")));
				parent.add(action);
			}

			if (StringUtils.equals("scale", elem.getName())) {
				ScaleUiAction action = new ScaleUiAction();
				action.setDuration(evaluate(elem.getAttribute("time", "0")));
				action.setX(evaluate(elem.getAttribute("x", "0")));

				// With var set, the time text is kept as an expression as well. The duration
				// evaluated just above is still stored.
				action.setVariable(elem.getBoolean("var", false));

				if(action.isVariable()) {
					action.setDurationExpression(elem.getAttribute("time", "0"));
				}

				action.setY(evaluate(elem.getAttribute("y", "0")));
				action.setInterpolation(parseInterpolation(elem.getAttribute("interpolation", "Linear")));
				parent.add(action);
			}

			if (StringUtils.equals("rotateTo", elem.getName())) {
				RotateToUiAction action = new RotateToUiAction();
				action.setDuration(evaluate(elem.getAttribute("time", "0")));
				action.setRotation(evaluate(elem.getAttribute("r", "0")));
				action.setInterpolation(parseInterpolation(elem.getAttribute("interpolation", "Linear")));
				parent.add(action);
			}

			if (StringUtils.equals("alpha", elem.getName())) {
				AlphaUiAction action = new AlphaUiAction();
				action.setDuration(evaluate(elem.getAttribute("time", "0")));
				action.setAlpha(evaluate(elem.getAttribute("a", "0")));
				action.setInterpolation(parseInterpolation(elem.getAttribute("interpolation", "Linear")));
				parent.add(action);
			}

			if (StringUtils.equals("visible", elem.getName())) {
				VisibleUiAction action = new VisibleUiAction();
				// Boolean.valueOf accepts only "true", in any case, so value="yes" hides the
				// actor.
				action.setVisible(Boolean.valueOf(elem.getAttribute("value", "true")).booleanValue());
				parent.add(action);
			}

			if (StringUtils.equals("uishow", elem.getName())) {
				UiShowAction action = new UiShowAction();
				action.setShow(Boolean.valueOf(elem.getAttribute("value", "true")).booleanValue());
				parent.add(action);
			}

			if (StringUtils.equals("sound", elem.getName())) {
				SoundUiAction action = new SoundUiAction();
				// The id must be integer text; "2.5" throws NumberFormatException, which
				// loadLayout's catch handles by stopping the file.
				action.setSoundId(Integer.valueOf(elem.getAttribute("id", "-1")).intValue());
				parent.add(action);
			}

			// The condition is tested once, at parse time, against the current variables. Matching
			// children are spliced into the same parent, so they act as siblings of the if rather
			// than as a nested group.
			if(StringUtils.equals("if", elem.getName())) {
				if(variables.evaluateCondition(elem)) {
					parseAction(elem, parent);
				}
			}
		}

		return null;
	}

	/**
	 * Every execute entry whose name matches is collected into one ParallelAction. If none match, the
	 * set is empty and r and callback are still queued. r is added before callback.
	 */
	private XmlUiLayout runAction(String actionName, Callback callback,
			Runnable r) {
		if (GameSettings.debugUiLib) {
			Gdx.app.log("\nXmlMiniUiLayout---------- ", "execute begin tableName=[ "
					+ getName() + "] actionName= [" + actionName + "]");
		}

		// The outer sequence makes r and callback wait until every action in the parallel block
		// has finished.
		SequenceAction sequenceAction = new SequenceAction();
		ParallelAction actionSet = new ParallelAction();
		// Matching is exact on the entry's name. When no entry matches, the empty parallel block
		// finishes at once and the tasks run on the next act.
		for (int i = 0; i < executions.size; i++) {
			if (StringUtils.equals(actionName,
					((ExecuteEntry) executions.get(i)).name)) {
				((ExecuteEntry) executions.get(i)).appendTo(actionSet);

				if (GameSettings.debugUiLib) {
					Gdx.app
							.log("XmlMiniUiLayout action= ",
									((ExecuteEntry) executions.get(i)).actionName);
				}
			}
		}

		sequenceAction.addAction(actionSet);

		if (r != null) {
			sequenceAction.addAction(Actions.run(r));
		}

		if (callback != null) {
			sequenceAction.addAction(Actions.run(callback));
		}

		// Queued on the layout itself, so reset's clearActions cancels both the running group and
		// its pending completion tasks.
		addAction(sequenceAction);
		return this;
	}

	/**
	 * A null drawable throws with the given message, which callers pass as the actor name. Any
	 * drawable other than a nine-patch must be a TextureRegionDrawable, or the cast fails.
	 */
	private static Texture textureOf(Drawable d,
			String error) {
		// Used only by the debug texture dump, which passes the actor's name as the message.
		if (d == null) {
			throw new RuntimeException(error);
		} else {
			if (d instanceof NinePatchDrawable)
				return ((NinePatchDrawable) d).getPatch().getTexture();
			else
				return ((TextureRegionDrawable) d).getRegion()
						.getTexture();
		}
	}



	/**
	 * Builds a named BoardTable and registers it in groups. Only actor children are used, and each
	 * one moves an already-created actor into this table; every other child is ignored.
	 */
	private BoardTable parseGroup(XmlElement element) {
		BoardTable table = new BoardTable();
		table.setName(resolve(element.get("name")));
		groups.add(table);

		for (int i = 0; i < element.getChildCount(); i++) {
			if (element.getChild(i).getName().equals("actor")) {
				placeGroupActor(table, element.getChild(i));
			}
		}

		return table;
	}

	/**
	 * Returns null when the attribute is missing or empty. Otherwise the value is resolved through
	 * the variables and looked up with getTextureDrawable.
	 */
	private Drawable resolveDrawable(XmlElement element, String name,
			AssetLoader content) {
		String value = element.getAttribute(name, "");
		if (!StringUtils.isEmpty(value))
			return content.getTextureDrawable(resolve(value));
		else
			return null;
	}

	/**
	 * Moves an actor created earlier into owner and places it. If no actor has the resolved name,
	 * the name is printed to stderr and nothing changes.
	 */
	private void placeGroupActor(BoardTable owner, XmlElement element) {
		Actor actor = findActor(resolve(element.getAttribute("name", "")));

		if (actor == null) {
			System.err.println( resolve(element.getAttribute("name", "")));
			return;
		} else {
			if(GameSettings.debugUiLib) {
				System.err.println( resolve(element.getAttribute("name", "")));
			}
		}

		float w = parseFloatExpr(element.getAttribute("w", "-1"), actor);
		float h = parseFloatExpr(element.getAttribute("h", "-1"), actor);

		// Size is applied only when both values are at least 0. With w=100 and the default h of
		// -1, the actor keeps its current size.
		if(w >= 0 && h >= 0) {
			actor.setSize(w, h);
		}

		// Published before x and y are evaluated, so position expressions can use this actor's
		// final width and height.
		setValue("W", actor.getWidth());
		setValue("H", actor.getHeight());

		actor.setPosition(parseFloatExpr(element.getAttribute("x", "0"), actor), parseFloatExpr(element.getAttribute("y", "0"), actor));
		actor.setVisible(Boolean.valueOf(element.getAttribute("visible", "true")).booleanValue());

		String clickTag = element.getAttribute("click", "");
		if (!clickTag.isEmpty()) {
			// soundid must be integer text. The default -1 is passed through to the click listener
			// unchanged.
			int id = Integer.valueOf(element.getAttribute("soundid", "-1"));
			actor.addListener(new XmlClickListener(clickTag, listener, id, screen, this));
		}

		// Any value other than "true", in any case, disables touch. An absent attribute leaves the
		// actor's touchable setting as it is.
		if(!Boolean.valueOf(element.getAttribute("touch", "true"))) {
			actor.setTouchable(Touchable.disabled);
		}

		// Centring the origin makes scalex act around the middle of the actor, so scalex="-1"
		// mirrors it in place instead of flipping it across its left edge.
		actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
		actor.setScaleX(evaluate(element.getAttribute("scalex", "1")));
		// scene2d's addActor detaches the actor from its current parent first, so the actor moves
		// here rather than being duplicated.
		owner.addActor(actor);
	}

	/**
	 * Adds one actor as a cell of parent. With a class attribute, a new instance is created
	 * through its no-argument constructor, named, given a click listener and registered. Without
	 * one, an actor registered earlier is reused. In both cases invokeMethods receives the Cell
	 * returned by Table.add as the default receiver and the actor as the alternative, so method
	 * children can configure either one.
	 */
	private void parseClassActor(Table parent, XmlElement element)
			throws ReflectionException, IllegalAccessException, InstantiationException {
		String classPath = resolve(element.getAttribute("class", ""));
		if (!StringUtils.isBlank(classPath)) {
			// The class must be a fully qualified Actor subclass. A lookup failure throws
			// ReflectionException, and a wrong type fails the cast; either exception ends the file
			// in loadLayout's catch.
			Object o = ClassReflection.forName(classPath).newInstance();
			Actor actor = (Actor) o;

			actor.setName(resolve(element.get("name")));

			String clickTag = element.getAttribute("click", "");
			if (!clickTag.isEmpty()) {
				int id = Integer.valueOf(element.getAttribute("soundid", "-1"));
				// Class actors are switched to touchable because a click listener would otherwise
				// receive no touches. The reuse branch below does not change touchable.
				actor.setTouchable(Touchable.enabled);
				actor.addListener(new XmlClickListener(clickTag, listener, id, screen, this));
			}

			registerActor(actor);

			invokeMethods(parent.add((Actor) o), o, element);
		} else {
			// The reused actor must already be in allActors. If it is not, its name is printed and
			// no cell is added.
			Actor actor = findActor(resolve(element.get("name")));
			if (actor == null) {
				System.err.println(resolve(element.get("name")));
				return;
			}

			actor.setVisible(Boolean.valueOf(element.getAttribute("visible", "true")).booleanValue());

			String clickTag = element.getAttribute("click", "");
			if (!clickTag.isEmpty()) {
				int id = Integer.valueOf(element.getAttribute("soundid", "-1"));
				actor.addListener(new XmlClickListener(clickTag, listener, id, screen, this));
			}

			float w = parseFloatExpr(element.getAttribute("w", "-1"), actor);
			float h = parseFloatExpr(element.getAttribute("h", "-1"), actor);

			if (w >= 0 && h >= 0) {
				actor.setSize(w, h);
			}

			actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
			actor.setScaleX(evaluate(element.getAttribute("scalex", "1")));
			invokeMethods(parent.add(actor), actor,  element);
		}
	}

	/**
	 * Applies settings shared by all widget types in a fixed order: injection, name, size, scale,
	 * rotation, visibility, alpha, touch, origin, position, tag, published variables, click,
	 * parent, actions and group. Later steps override earlier ones that touch the same property,
	 * and position and variables depend on the size being settled first.
	 */
	private void applyAttributes(Table owner, XmlElement elem,
			Actor actor) throws ReflectionException {
		XmlElement inject = elem.getChildByName("inject");
		if (inject != null) {
			// Injection runs before any name is set. The listener therefore receives the actor
			// object itself, and the name child or attribute below sets its name afterwards.
			injectField(actor, resolve(inject.getText()));
		}


		XmlElement name = elem.getChildByName("name");
		if (name != null) {
			actor.setName(resolve(name.getText()));
		}

		// Applied after the name child, so the attribute wins when both are present.
		String actorName = elem.getAttribute("name", "");
		if (!StringUtils.isEmpty(actorName))
			actor.setName(resolve(actorName));

		XmlElement width = elem.getChildByName("width");
		if(width != null) {
			actor.setWidth(evaluate(width.getText()));
		}

		XmlElement height = elem.getChildByName("height");
		if(height != null) {
			actor.setHeight(evaluate(height.getText()));
		}

		// The scale attribute is applied only when it is not 1. A scale child further down
		// overrides it regardless, and that child is read as a plain float, not as an expression.
		float scale = evaluate(elem.getAttribute("scale", "1"));
		if(scale != 1) {
			actor.setScale(scale);
		}

		// The attribute name is spelled degress, as the layout files use it.
		float degrees = evaluate(elem.getAttribute("degress", "0"));
		if(degrees != 0) {
			actor.setRotation(degrees);
		}

		XmlElement scaleNode = elem.getChildByName("scale");//这个是缩放
		if(scaleNode != null) {
			actor.setScale(Float.valueOf(scaleNode.getText()));
		}

		// Applied after the width and height children, so w and h attributes win when both forms
		// are present.
		if(elem.getAttributes() != null && elem.getAttributes().containsKey("w")) {
			actor.setWidth(evaluate(elem.getAttribute("w", "0")));
		}

		if(elem.getAttributes() != null && elem.getAttributes().containsKey("h")) {
			actor.setHeight(evaluate(elem.getAttribute("h", "0")));
		}

		// Always written, so an actor without v ends up visible even if earlier code hid it.
		actor.setVisible(elem.getBoolean("v", true));
		actor.getColor().a = elem.getFloat("a", 1);

		if (elem.getAttributes() != null && elem.getAttributes().containsKey("touch")) {
			actor.setTouchable(elem.getBoolean("touch", true) ? Touchable.enabled : Touchable.disabled);
		}

		setValue("W", actor.getWidth());
		setValue("H", actor.getHeight());

		if(elem.getAttributes() != null) {
			if (elem.getAttributes().containsKey("ox")) {
				String ox = elem.getAttribute("ox", "0");
				String oy = elem.getAttribute("oy", "0");
				actor.setOrigin(evaluate(ox), evaluate(oy));
			}

			// x and y name the bottom-left corner unless align="center", in which case they name
			// the centre. Layout actors are packed first so the centre uses their preferred size.
			// For example, a packed size of 80×40 placed at center 100,50 gets its bottom-left
			// corner at 60,30. Alignment values other than center fall back to bottomLeft.
			if (elem.getAttributes().containsKey("x") || elem.getAttributes().containsKey("y")) {
				String x = elem.getAttribute("x", "0");
				String y = elem.getAttribute("y", "0");
				int align = Align.bottomLeft;
				String anchor = elem.getAttribute("align", "bottomLeft");
				if(StringUtils.equals("center", anchor)) {
					if (actor instanceof Layout) ((Layout) actor).pack();
					align = Align.center;
				}

				actor.setPosition(evaluate(x), evaluate(y), align);
			}

			// Checked after x and y, so cx/cy wins when both are given. A missing cy counts as 0.
			if (elem.getAttributes().containsKey("cx")) {
				String x = elem.getAttribute("cx", "0");
				String y = elem.getAttribute("cy", "0");
				actor.setPosition(evaluate(x), evaluate(y), Align.center);
			}

			if (elem.getAttributes().containsKey("ox")) {
				String ox = elem.getAttribute("ox", "0");
				String oy = elem.getAttribute("oy", "0");
				actor.setOrigin(evaluate(ox), evaluate(oy));
			}

			// Only the target name is stored now. bindTagTargets links it once the whole file has
			// been parsed.
			if (elem.getAttributes().containsKey("tag")) {
				tags.put(actor, resolve(elem.getAttribute("tag", "")));
			}
		}


		// Lets later elements position themselves relative to this actor. For example, an actor
		// named bg placed at x=10 with width 200 publishes bg_X=10 and bg_W=200. Unnamed actors
		// publish nothing.
		if(!StringUtils.isEmpty(actor.getName())) {
			setValue(actor.getName() + "_W", actor.getWidth());
			setValue(actor.getName() + "_H", actor.getHeight());
			setValue(actor.getName() + "_X", actor.getX());
			setValue(actor.getName() + "_Y", actor.getY());
		}

		XmlElement click = elem.getChildByName("click");
		XmlElement sound = elem.getChildByName("sound");
		// The click child enables touch. A sound sibling must hold integer text; otherwise -1 is
		// used.
		if (click != null) {
			actor.setTouchable(Touchable.enabled);
			String tagRes = resolve(click.getText());

			int id = -1;
			if (sound != null) {
				id = Integer.valueOf(sound.getText()).intValue();
			}

			actor.addListener(new XmlClickListener(tagRes, listener, id, screen, this));
		}

		// owner is null for elements under resource and config. Those actors are created and
		// registered but not attached to the tree.
		if(owner != null) {
			owner.addActor(actor);
		}

		XmlElement action = elem.getChildByName("action");
		if (action != null && actor != null) {
			// The parsed template is turned into a live action at once with the current variables
			// and starts running on the actor immediately.
			actor.addAction(parseAction(action, null).create(variables, null,null));
		}

		// Runs last, so a transform origin uses the actor's final size.
		applyGroupAttributes(elem, actor);
	}


	/**
	 * Creates a widget when the element name is a known type or contains a dot (a class path). Any
	 * other name does nothing here, which lets parseElement handle structural tags after calling
	 * this for every element.
	 */
	private void parseNode(Table group, XmlElement ele, AssetLoader content)
			throws ReflectionException, IllegalAccessException, InstantiationException {
		String name = ele.getName();
		if (StringUtils.contains(name, ".")) {//这里是类路径
			Actor view = (Actor) ClassReflection.forName(name).newInstance();
			// Method children run on the new view before its attributes are applied, so
			// applyAttributes can override anything they set.
			invokeMethods(view, null, ele);
			applyAttributes(group, ele, view);
			registerActor(view);
		} else if (StringUtils.equals(name, "model")) {
			// A model needs class and name children. The model is created and listed but never
			// added to the tree or allActors.
			String className = ele.getChildByName("class").getText();
			ModelActor view = (ModelActor) ClassReflection.forName(className).newInstance();

			invokeMethods(view, null, ele);
			models.add(view);
			String key = resolve(ele.getChildByName("name").getText());
			view.setName(key);
		} else if (StringUtils.equals(name, "Shader")) {
			// The vert and frag children are internal file paths. Compilation happens when this
			// line runs.
			CustomShader shader = new CustomShader(Gdx.files.internal(ele.getChildByName("vert").getText()), Gdx.files.internal(ele.getChildByName("frag").getText()));
			String key = ele.getChildByName("name").getText();
			shader.setName(key);
			shaders.add(shader);
		} else if (StringUtils.equals(name, "Label")) {
			LabelStyle labelStyle = new LabelStyle();
			if (ele.getAttributes().containsKey("font")) {
				labelStyle.font = content.getFont(ele.get("font"));
			}

			// Read after font, so fontex wins when both are present.
			if (ele.getAttributes().containsKey("fontex")) {
				labelStyle.font = content.getFontEx(ele.get("fontex"));
 			}

			LabelActor label = new LabelActor("label", labelStyle);
			XmlElement drawableNode = ele.getChildByName("drawable");
			if (drawableNode != null) {
				labelStyle.background = content.getDrawable(drawableNode.getText());
			}

			XmlElement colorNode = ele.getChildByName("color");//颜色处理
			if(colorNode != null) {
				labelStyle.fontColor = Color.valueOf(colorNode.getText());
			}

			if(ele.getAttributes() != null && ele.getAttributes().containsKey("a")) {
				label.getColor().a = ele.getFloat("a", 1);
			}

			if(ele.getAttributes().containsKey("shader")) {
				String key = ele.get("shader");
				ShaderProgram shader = null;
				// Linear search by name with no variable resolution. When no shader matches, null
				// is passed to setShader.
				for(int i = 0; i < shaders.size; i++) {
					if(((CustomShader)shaders.get(i)).getName().equals(key)) {
						shader = (ShaderProgram) shaders.get(i);
						break;
					}
				}

				label.setShader(shader);
			}

			// Only center and right change the alignment; any other value keeps the label's
			// default.
			if(ele.getAttributes().containsKey("align")) {
				String align = ele.getAttribute("align", "left");
				if(StringUtils.equals(align, "center")) {
					label.setAlignment(Align.center);
				}

				if(StringUtils.equals(align, "right")) {
					label.setAlignment(Align.right);
				}
			}

			// The text attribute is used literally; it is not resolved through variables.
			label.setText(ele.getAttribute("text", ""));//label text

			float value = evaluate(ele.getAttribute("scale", "1"));
			label.setFontScale(value);

			XmlElement idNode = ele.getChildByName("id");
			if(idNode != null) {
				label.setId((int) evaluate(idNode.getText()));
			}

			applyAttributes(group, ele, label);
			registerActor(label);
		} else if (StringUtils.equals(name, "Image")) {
			// Drawable sources are checked in the order nine, drawable, ninepatch, drawable2. Each
			// one present replaces the previous result, so the last one present wins. nine needs a
			// corner child whose integer is used for all four borders.
			Drawable drawable = null;
			XmlElement nineNode = ele.getChildByName("nine");
			XmlElement cornerNode = ele.getChildByName("corner");
			if(nineNode != null) {
				String key = resolve(nineNode.getText());
				int corner = Integer.valueOf(cornerNode.getText());
				drawable = new NinePatchDrawable(new NinePatch(content.getRegion(key), corner, corner, corner, corner));
			}

			XmlElement drawableNode = ele.getChildByName("drawable");
			if (drawableNode != null) {
				drawable = content.getDrawable(resolve(drawableNode.getText()));
			}

			XmlElement ninePatchNode = ele.getChildByName("ninepatch");
			if(ninePatchNode != null) {
				drawable = content.getNinePatch(resolve(ninePatchNode.getText()));
			}

			XmlElement drawableNode2 = ele.getChildByName("drawable2");
			if (drawableNode2 != null) {
				String key = resolve(drawableNode2.getText());
				// The text is split on "/" into atlas and region names, so "ui/star" looks up
				// region star in atlas ui.
				String[] list = StringUtils.split(key, "/");
				drawable = new TextureRegionDrawable(content.getAtlasRegion(list[0], list[1]));
			}

			ImageActor view = null;
			if(drawable == null)
				view = new ImageActor();
			else
				view = new ImageActor(drawable);

			// Each state child adds one more drawable, in document order.
			Array list = ele.getChildrenByName("state");//这是加多状态
			for(int i = 0; i < list.size; i++) {
				view.addState(content.getDrawable(resolve(((XmlElement)list.get(i)).getText())));
			}

			XmlElement width = ele.getChildByName("width");
			XmlElement height = ele.getChildByName("height");
			XmlElement x = ele.getChildByName("x");
			XmlElement y = ele.getChildByName("y");


			// Size is applied only when both width and height children exist, and position only
			// when both x and y exist.
			if(width != null && height != null) {
				view.setSize(evaluate(width.getText()), evaluate(height.getText()));
			}

			if(x != null && y != null) {
				view.setPosition(evaluate(x.getText()), evaluate(y.getText()));
			}

			view.setId((int) evaluate(ele.getAttribute("id", "0")));

			XmlElement colorNode = ele.getChildByName("color");//颜色处理
			if(colorNode != null) {
				view.setColor(Color.valueOf(colorNode.getText()));
			}

			if(ele.getAttributes() != null && ele.getAttributes().containsKey("a")) {
				view.getColor().a = ele.getFloat("a", 1);
			}

			view.setSize(view.getWidth(), view.getHeight());
			// Centres the rotation origin on the current size. applyAttributes can still replace
			// it through ox/oy.
			view.setOrigin(view.getWidth() / 2, view.getHeight() / 2);//设置它的中心旋转点
			applyAttributes(group, ele, view);
			registerActor(view);



		} else if (StringUtils.equals(name, "ImageButton")) {
			// Each image child is optional and resolved through getTextureDrawable. Missing ones
			// stay null in the style.
			ImageButtonStyle buttonStyle = new ImageButtonStyle();
			XmlElement up = ele.getChildByName("imageUp");
			if (up != null) {
				buttonStyle.imageUp = content.getTextureDrawable(resolve(up.getText()));
			}

			XmlElement down = ele.getChildByName("imageDown");
			if (down != null) {
				buttonStyle.imageDown = content.getTextureDrawable(resolve(down.getText()));
			}

			XmlElement over = ele.getChildByName("imageOver");
			if (over != null) {
				buttonStyle.imageOver = content.getTextureDrawable(resolve(over.getText()));
			}

			XmlElement checked = ele.getChildByName("imageChecked");
			if (checked != null) {
				buttonStyle.imageChecked = content.getTextureDrawable(resolve(checked.getText()));
			}

			XmlElement disable = ele.getChildByName("imageDisabled");
			if (disable != null) {
				buttonStyle.imageDisabled = content.getTextureDrawable(resolve(disable.getText()));
			}


			ImageButtonActor button = new ImageButtonActor(buttonStyle);

			XmlElement drawable = ele.getChildByName("drawable");
			if (drawable != null) {
				// An empty drawable child still installs a blank Image named drawable, so code
				// that looks the image up by that name always finds one.
				if(StringUtils.isEmpty(drawable.getText())) {
					Image s = new Image();
					s.setName("drawable");
					button.setImage(s);
				} else {
					String key = resolve(drawable.getText());
					Image s = new Image(content.getDrawable(key));
					s.setName("drawable");
					button.setImage(s);
				}
			}

			XmlElement textNode = ele.getChildByName("text");
			if(textNode != null) {
				// The text child names an actor registered earlier, which must be a Label.
				button.setLabel((Label) findActor(textNode.getText()));
			}

			XmlElement transformNode = ele.getChildByName("transform");//是否做变换
			if(transformNode != null) {
				button.setTransform(Boolean.valueOf(transformNode.getText()));
			}

			// Setting a rotation also enables transform, because scene2d draws a group's rotation
			// only when transform is on.
			XmlElement degreesNode = ele.getChildByName("degress");//角度
			if(degreesNode != null) {
				button.setTransform(true);
				button.setRotation(Float.valueOf(resolve(degreesNode.getText())));
			}

			XmlElement scale = ele.getChildByName("scale");
			if(scale != null) {
				button.setScale(evaluate(scale.getText()));
			}

			XmlElement idNode = ele.getChildByName("id");
			if(idNode != null) {
				button.setId((int) evaluate(idNode.getText()));
			}

			// Attributes are applied before the origin is centred, so the origin uses the final
			// size.
			applyAttributes(group, ele, button);
			button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);//设置它的中心旋转点

			// Nested children are parsed into the button grouped by type: all Labels, then all
			// ImageButtons, then all Images, whatever their order in the file.
			if(ele.getChildByName("Label") != null) {
				Array list = ele.getChildrenByName("Label");
				for(int i = 0; i < list.size; i++) {
					parseNode(button, (XmlElement) list.get(i), content);
				}
			}



			if(ele.getChildByName("ImageButton") != null) {
				Array list = ele.getChildrenByName("ImageButton");
				for(int i = 0; i < list.size; i++) {
					parseNode(button, (XmlElement) list.get(i), content);
				}
			}

			if(ele.getChildByName("Image") != null) {
				Array list = ele.getChildrenByName("Image");
				for(int i = 0; i < list.size; i++) {
					parseNode(button, (XmlElement) list.get(i), content);
				}
			}

			registerActor(button);
		} else if (StringUtils.equals(name, "Slider")) {
			SliderStyle sliderStyle = new SliderStyle();
			sliderStyle.background = resolveDrawable(ele, "background", content);
			sliderStyle.knob = resolveDrawable(ele, "knob", content);
			// libGDX's Slider constructor rejects a non-positive step and a min above max, so step
			// must be given; its default 0 is not accepted.
			Slider sliderActor = new Slider(ele.getFloat("min", 0.0f), ele.getFloat("max", 0.0f), ele.getFloat("step", 0.0f), ele.getBoolean("vertical", false), sliderStyle);
			applyAttributes(group, ele, sliderActor);
			registerActor(sliderActor);
		} else if (StringUtils.equals(name, "AnimationActor")) {
			String animName = ele.getAttribute("animation", "");
			// Looks the animation up by its raw attribute text; the value is not resolved through
			// variables.
			AnimationData animation = Animations.loader.get(animName);//动画部分
			AnimationActor animActor = new AnimationActor();
			animActor.setAnimation(animation);
			applyAttributes(group, ele, animActor);
			registerActor(animActor);
		} else if (StringUtils.equals(name, "ActorFont")) {//这是创建一个ActorFont
			SpriteFont spriteFont = content.getSpriteFont(resolve(ele.getAttribute("spritefont", "")));
			String spriteType = ele.getAttribute("type", "V_SHOW");
			String prefixName = ele.getAttribute("prefix", "");
			// An empty prefix attribute clears the prefix. Otherwise the region name is resolved
			// and looked up.
			spriteFont.setPrefix(StringUtils.isEmpty(prefixName)?null:content.getRegion(resolve(prefixName)));
			spriteFont.setType(FontType.parse(spriteType));

			spriteFont.setNumber(ele.getInt("number", 0));
			// w is computed from the attribute, and a missing w gives 0.
			spriteFont.setWidth(compute(ele.getAttribute("w", "0")));

			String text = ele.getAttribute("text", "");
			// The text is set only when non-empty; it is resolved first and wrapped in a
			// CounterText.
			if(!StringUtils.isEmpty(text))
			spriteFont.setText(new CounterText(resolve(text)));

			CounterFont fontActor = new CounterFont(spriteFont);
			fontActor.setTouchable(Touchable.disabled);
			applyAttributes(group, ele, fontActor);
			registerActor(fontActor);
		} else if (StringUtils.equals(name, "ProgressBarActor")) {//这是创建一个ProgressBarActor
			int max = ele.getInt("max", 100);
			ProgressBarActor bar = new ProgressBarActor();
			bar.setBackground(resolveDrawable(ele, "background", content));
			// The knob must be a TextureRegionDrawable; any other drawable type fails this cast.
			bar.setKnob((TextureRegionDrawable) resolveDrawable(ele, "knob", content));
			ProgressBarStyle style = new ProgressBarStyle();
			style.setMax(max);
			bar.setStyle(style);
			// The progress bar is not passed to registerActor, so findActor cannot return it.
			applyAttributes(group, ele, bar);
		} else if (StringUtils.equals(name, "ActorSprintFont")) {
			// The getSpriteFont2 child is required, since its text is read without a null check.
			String fontKey = resolve(ele.getChildByName("getSpriteFont2").getText());
			SprintFontActor actor = content.getSprintFontActor(fontKey);


			XmlElement prefixNode = ele.getChildByName("prefix");
			if(prefixNode != null) {
				TextureRegion prefix = content.getRegion(resolve(prefixNode.getText()));
				actor.setPrefix(prefix, Align.left);
				actor.refresh();
			}

			XmlElement showNode = ele.getChildByName("show");
			if(showNode != null) {
				if(showNode != null &&StringUtils.equals(showNode.getText(), "center")) {
					actor.setAlign(Align.center);
				} else {
					actor.setAlign(Align.left);
				}

				actor.refresh();
			}

			XmlElement colorNode = ele.getChildByName("color");
			if(colorNode != null) {
				actor.setColor(Color.valueOf(colorNode.getText()));
			}

			XmlElement numberNode = ele.getChildByName("number");
			if(numberNode != null) {
				// Read as a float and truncated, so "12.9" becomes 12.
				actor.setNumber((int) Float.valueOf(numberNode.getText()).floatValue());
			}

			XmlElement actNode = ele.getChildByName("act");
			if(actNode != null) {
				actor.setAct(Boolean.valueOf(actNode.getText()));
			}

			XmlElement nodeDelay = ele.getChildByName("delay");
			if(nodeDelay != null) {
				actor.setDelay(Float.valueOf(resolve(nodeDelay.getText())));
			}

			applyAttributes(group, ele, actor);
			registerActor(actor);
		} else if (StringUtils.equals(name, "ThreeStarTable")) {
			ThreeStarTable table = new ThreeStarTable();

			// Each star child must name an ImageButton that was registered earlier in the file.
			ImageButton star1 = (ImageButton)findActor(resolve(ele.getChildByName("star1").getText()));
			table.setStar1(star1);

			ImageButton star2 = (ImageButton) findActor(resolve(ele.getChildByName("star2").getText()));
			table.setStar2(star2);

			ImageButton star3 = (ImageButton) findActor(resolve(ele.getChildByName("star3").getText()));
			table.setStar3(star3);

			XmlElement backgroundNode = ele.getChildByName("background");
			XmlElement progressNode = ele.getChildByName("progress");
			// A progress child also needs a background child; both are resolved region names. The
			// progress is reset, set to BEGIN and updated once so it starts drawn in its initial
			// state.
			if(progressNode != null) {
				StarProgress progress = new StarProgress(content.getRegion(resolve(backgroundNode.getText())), content.getRegion(resolve(progressNode.getText())));
				table.setProgress(progress);
				progress.reset();
				progress.setMode(StarProgressMode.BEGIN);
				progress.update();
			}

			XmlElement offset = ele.getChildByName("offset2");
			if(offset != null) {
				table.setOffset(Float.valueOf(resolve(offset.getText())));
			}

			XmlElement gap = ele.getChildByName("gap");
			if(gap != null) {
				table.setGap(evaluate(gap.getText()));
			}

			XmlElement nodeLayout = ele.getChildByName("layout");
			// Layout defaults to true. Width and height children are optional and default to 0, so
			// without them setTableSize receives 0,0.
			boolean layout = true;
			if(nodeLayout != null) {
				layout = Boolean.valueOf(nodeLayout.getText());
			}

			XmlElement nodeWidth = ele.getChildByName("width");
			float width = 0;
			if(nodeWidth != null) {
				width = Float.valueOf(nodeWidth.getText());
			}

			XmlElement nodeHeight = ele.getChildByName("height");
			float height = 0;
			if(nodeHeight != null) {
				height = Float.valueOf(nodeHeight.getText());
			}

			if(layout)
			 table.setTableSize(width, height);

			applyAttributes(group, ele, table);
			// Added directly to tables and allActors rather than through registerActor, so an
			// unnamed ThreeStarTable is still tracked.
			tables.add(table);
			allActors.add(table);
		}
	}

	// 调试用：输出相邻子元素之间发生纹理切换的位置
	private void dumpTextureSwitches(Table group, String tag) {
		System.out.println("outPerformce ++++++ " + tag);
		SnapshotArray<Actor> children = group.getChildren();
		int size = children.size;
		Texture last = null;
		for (int i = 0; i < size; i++) {
			Actor actor = children.get(i);
			Texture spriteTexture = actor instanceof Image ? textureOf(((Image) actor).getDrawable(), actor.getName()) : null;
			Texture texture = actor instanceof Label ? ((Label) actor).getStyle().font.getRegion().getTexture() : spriteTexture;
			if (actor instanceof ImageButton) {
				TextureRegionDrawable image = (TextureRegionDrawable) ((ImageButton) actor).getStyle().imageUp;
				if (image == null) {
					System.err.println();
				}
				texture = image.getRegion().getTexture();
			} else if (actor instanceof Table) {
				if (((Table) actor).getBackground() != null) {
					texture = textureOf(((Table) actor).getBackground(), actor.getName());
				}
				dumpTextureSwitches((Table) actor, tag + " into ");
			}
			if (last == null) {
				last = texture;
			}
			// Textures are compared by hashCode. Children with no texture are skipped and do not
			// reset last.
			if (texture != null && last != null && last.hashCode() != texture.hashCode()) {
				System.out.println("------- texture.switch ---- name --- " + children.get(i).toString() + "   "
						+ children.get(i).getName());
				last = texture;
			}
		}
	}

	/**
	 * A groupId of 0 or more registers the actor for selectGroup; the default -1 does not.
	 */
	private void applyGroupAttributes(XmlElement element, Actor actor) {
		int groupId = element.getInt("groupId", -1);
		String groupName = resolve(element.getAttribute("groupName", ""));
		if (groupId >= 0) {
			groupSwitches.add(new GroupSwitch(groupId, groupName, actor));
		}
		// Any transform attribute centres the origin. Only Table actors have transform set, using
		// the attribute's boolean value.
		if (element.getAttributes() != null && element.getAttributes().containsKey("transform")) {
			actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
			boolean transform = element.getBoolean("transform", false);
			if (actor instanceof Table) {
				((Table) actor).setTransform(transform);
			}
		}
	}

	/**
	 * Each attribute is computed and stored as a variable before the file named by the element
	 * text is loaded into the same group. For example, an include with gap="8" makes gap 8 for the
	 * included layout. These variables stay set afterwards, and the include uses the loader saved
	 * by load.
	 */
	private void parseInclude(XmlElement element, Table group) {
		ObjectMap<String, String> attributes = element.getAttributes();
		if (attributes != null && attributes.size > 0) {
			Iterator iterator = attributes.entries();
			while (iterator.hasNext()) {
				ObjectMap.Entry entry = (ObjectMap.Entry) iterator.next();
				setValue((String) entry.key, compute((String) entry.value));
			}
		}
		loadLayout(element.getText(), assets, group);
	}

	private void parseIf(XmlElement element, Table group, AssetLoader content)
			throws ReflectionException, IllegalAccessException, InstantiationException {
		// The condition is tested once, at parse time. Matching children are parsed into the same
		// group, as if written at the if's position.
		if (variables.evaluateCondition(element)) {
			for (int i = 0; i < element.getChildCount(); i++) {
				parseElement(element.getChild(i), group, content);
			}
		}
	}

	// 通过反射调用 <method> 子节点声明的方法
	private void invokeMethods(Object cell, Object target, XmlElement element) throws ReflectionException {
		for (int i = 0; i < element.getChildCount(); i++) {
			XmlElement child = element.getChild(i);
			if (StringUtils.equals(child.getName(), "method")) {
				String methodName = resolve(child.getAttribute("name", ""));
				String type = resolve(child.getAttribute("type", ""));
				String value = resolve(child.getAttribute("value", ""));
				Object receiver;
				if (Boolean.valueOf(child.getAttribute("setCell", "true"))) {
					receiver = cell;
				} else {
					receiver = target;
				}
				if (type.equals("float")) {
					// getMethod needs an exact parameter type, so the target method must take a
					// primitive float, not Float.
					ClassReflection.getMethod(receiver.getClass(), methodName, float.class).invoke(receiver, Float.valueOf(value));
				} else if (type.equals("drawable")) {
					ClassReflection.getMethod(receiver.getClass(), methodName, Drawable.class).invoke(receiver, assets.getDrawable(value));
				} else if (type.equals("actor")) {
					ClassReflection.getMethod(receiver.getClass(), methodName, Actor.class).invoke(receiver, findActor(value));
				} else if (type.equals("boolean")) {
					ClassReflection.getMethod(receiver.getClass(), methodName, boolean.class).invoke(receiver, Boolean.valueOf(value));
				} else if (type.isEmpty()) {
					ClassReflection.getMethod(receiver.getClass(), methodName).invoke(receiver);
				}
			}
		}
	}

	// 把对象写入监听器中同名的字段
	private void injectField(Object value, String fieldName) throws ReflectionException {
		// A public one-argument method of that name taking the value comes first, else the field.
		Method[] methods = ClassReflection.getMethods(listener.getClass());
		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(fieldName) && methods[i].getParameterTypes().length == 1
					&& methods[i].getParameterTypes()[0].isInstance(value)) {
				methods[i].invoke(listener, value);
				return;
			}
		}
		// getDeclaredFields covers only the listener's own class, not its superclasses.
		// setAccessible allows private fields. If nothing matches, nothing happens.
		Field[] fields = ClassReflection.getDeclaredFields(listener.getClass());
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().equals(fieldName)) {
				fields[i].setAccessible(true);
				fields[i].set(listener, value);
				break;
			}
		}
	}

	/**
	 * Parses one file into group. array, resource, actions and config get their own handling
	 * first, then every top-level child also goes through parseElement. These four tags have no
	 * branch there, so nothing is parsed twice.
	 */
	private void loadLayout(String path, AssetLoader content, Table group) {
		if (GameSettings.debugUiLib) {
			System.err.println("\n\n" + path + " parse begin! ");
		}
		FileHandle file = Gdx.files.internal(path);
		XmlParser parser = new XmlParser();
		try {
			XmlElement root = parser.parse(file);
			String name = root.getAttribute("name", "");
			// The root's name attribute fills the layout name only while that name is empty, so an
			// included file never renames the layout.
			if (StringUtils.isEmpty(getName()) && !StringUtils.isEmpty(name)) {
				setName(name);
			}
			for (int i = 0; i < root.getChildCount(); i++) {
				XmlElement child = root.getChild(i);
				if (child.getName().equals("array")) {
					variables.loadArray(child);
				} else if (child.getName().equals("resource")) {
					for (int j = 0; j < child.getChildCount(); j++) {
						parseElement(child.getChild(j), null, content);
					}
				} else if (child.getName().equals("actions")) {
					for (int j = 0; j < child.getChildCount(); j++) {
						XmlElement actionNode = child.getChild(j);
						actions.put(resolve(actionNode.get("name")), parseAction(actionNode, null));
					}
				} else if (child.getName().equals("config")) {
					// config must have a package child, since its text is read without a null
					// check.
					LayoutConfig.packageName = child.getChildByName("package").getText();
					for (int j = 0; j < child.getChildCount(); j++) {
						parseElement(child.getChild(j), null, content);
					}
				}
				parseElement(child, group, content);
			}
			bindTagTargets();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an ExecuteEntry that binds a stored action template to a named actor. The template is
	 * looked up at parse time, so it must be defined earlier in this file or in the shared action
	 * layout.
	 */
	private void parseExecute(XmlElement element) {
		int i = 0;
		String name = element.getAttribute("name", "");
		String actorName = element.getAttribute("actor", "");
		String actionName = element.getAttribute("action", "");
		boolean event = element.getBoolean("event", false);
		int sound = element.getInt("sound", -1);
		ExecuteEntry entry = new ExecuteEntry();
		entry.name = name;
		entry.actionName = actionName;
		UiAction action;
		// An @action/ reference is looked up in the shared layout's actions. Arguments in
		// parentheses become arg0, arg1 and so on in the shared layout's variables; for example,
		// "@action/shake(5,0.2)" sets arg0=5 and arg1=0.2 and looks up shake. An unknown name
		// leaves the action null.
		if (StringUtils.contains(actionName, "@action/")) {
			// 引用共享布局中定义的动作，括号内为参数
			XmlUiLayout shared = UiLayouts.actionLayout;
			String key = StringUtils.substringAfter(actionName, "@action/");
			if (StringUtils.contains(key, "(")) {
				String[] args = StringUtils.split(StringUtils.substringBetween(key, "(", ")"), ",");
				for (int j = 0; j < args.length; j++) {
					shared.setValue("arg" + j, compute(args[j]));
				}
				key = StringUtils.substringBefore(key, "(");
			}
			while (true) {
				if (i >= shared.actions.size) {
					action = null;
					break;
				}
				if (StringUtils.equals((CharSequence) shared.actions.getKeyAt(i), key)) {
					action = (UiAction) shared.actions.getValueAt(i);
					break;
				}
				i++;
			}
		} else {
			while (true) {
				if (i >= actions.size) {
					action = null;
					break;
				}
				if (StringUtils.equals((CharSequence) actions.getKeyAt(i), actionName)) {
					action = (UiAction) actions.getValueAt(i);
					break;
				}
				i++;
			}
		}
		entry.action = action;
		// The actor must already be registered, because its geometry is read immediately below.
		entry.actor = findActor(resolve(actorName));
		entry.event = event;
		entry.soundId = sound;
		entry.variables = new VariableMap();
		// These are snapshots of the actor's geometry at parse time. Later moves or resizes do not
		// update them.
		entry.variables.setFloat("actorX", entry.actor.getX());
		entry.variables.setFloat("actorY", entry.actor.getY());
		entry.variables.setFloat("actorW", entry.actor.getWidth());
		entry.variables.setFloat("actorH", entry.actor.getHeight());
		// Variables from the var child are loaded into the entry's own map, with the layout
		// variables passed as the second argument.
		entry.variables.loadVariables(element.getChildByName("var"), variables);
		entry.delay = evaluate(element.getAttribute("delay", "0"));
		executions.add(entry);
	}

	private void parseElement(XmlElement element, Table group, AssetLoader content)
			throws ReflectionException, IllegalAccessException, InstantiationException {
		int i = 0;
		// Every element passes through parseNode first. Widget tags are built there, and the
		// structural tags below do nothing in parseNode.
		parseNode(group, element, content);
		if (element.getName().equals("table")) {
			String className = element.getAttribute("class", "");
			String drawable = element.getAttribute("drawable", "");
			Table table;
			// Only class CoverTable is special; any other class value produces a plain Table.
			if (StringUtils.equals(className, "CoverTable")) {
				CoverTable coverTable = new CoverTable();
				table = coverTable;
				if (!StringUtils.isEmpty(drawable)) {
					coverTable.setBackground(content.getDrawable(drawable));
				}
				float w = evaluate(element.getAttribute("w", "0"));
				float h = evaluate(element.getAttribute("h", "0"));
				// Size is applied only when either value is positive. The plain-table branch also
				// publishes W and H, including zeros.
				if (w > 0 || h > 0) {
					coverTable.setSize(w, h);
				}
				coverTable.setCoverWidth(evaluate(element.getAttribute("cw", "0")));
				coverTable.setCoverY(evaluate(element.getAttribute("cy", "0")));
				coverTable.setCoverX(evaluate(element.getAttribute("cx", "0")));
				coverTable.setCoverHeight(evaluate(element.getAttribute("ch", "0")));
			} else {
				table = new Table();
				if (!StringUtils.isEmpty(drawable)) {
					// Only this plain-table branch resolves the drawable name through variables;
					// the CoverTable branch uses the text as written.
					table.setBackground(content.getDrawable(variables.resolve(drawable, null)));
				}
				float w = evaluate(element.getAttribute("w", "0"));
				float h = evaluate(element.getAttribute("h", "0"));
				if (w > 0 || h > 0) {
					table.setSize(w, h);
				}
				setValue("W", w);
				setValue("H", h);
			}
			String ninePatch = element.getAttribute("ninepatch", "");
			if (!StringUtils.isEmpty(ninePatch)) {
				// A ninepatch attribute replaces any drawable background set above.
				table.setBackground(content.getNinePatch(ninePatch));
			}
			tables.add(table);
			allActors.add(table);
			table.setName(resolve(element.getAttribute("name", "")));
			if (GameSettings.debugUiLib) {
				System.err.println("parseTable " + table.getName());
			}
			table.setPosition(evaluate(element.getAttribute("x", "0")), evaluate(element.getAttribute("y", "0")));
			table.getColor().a = element.getFloat("a", 1f);
			String inject = element.getAttribute("inject", "");
			if (!StringUtils.isEmpty(inject)) {
				injectField(table, resolve(inject));
			}
			if (!Boolean.valueOf(element.getAttribute("touch", "true"))) {
				table.setTouchable(Touchable.disabled);
			} else {
				table.setTouchable(Touchable.enabled);
			}
			if (element.getBoolean("culling", false)) {
				// The culling area comes from the CW and CH variables, with 200 taken off the
				// height.
				table.setCullingArea(new Rectangle(0.0F, 0.0F, evaluate("CW"), evaluate("CH") - 200.0F));
			}
			table.setVisible(Boolean.valueOf(element.getAttribute("v", "true")).booleanValue());
			// Sets the wrap width for add children of this table and restarts the column count.
			columns = (int) evaluate(element.getAttribute("col", "0"));
			currentColumn = 0;
			for (; i < element.getChildCount(); i++) {
				parseElement(element.getChild(i), table, content);
			}
			applyGroupAttributes(element, table);
			// With parent="false" the table is built and findable but not attached to group.
			if (Boolean.valueOf(element.getAttribute("parent", "true"))) {
				group.addActor(table);
			}
		} else if (element.getName().equals("group")) {
			group.addActor(parseGroup(element));
		} else if (element.getName().equals("var")) {
			variables.loadVariables(element, variables);
		} else if (element.getName().equals("actor")) {
			// The current container must be a BoardTable, or this cast throws.
			placeGroupActor((BoardTable) (Group) group, element);
		} else if (element.getName().equals("for")) {
			parseFor(element, group, content);
		} else if (element.getName().equals("debug")) {
			parseDebug(element);
		} else if (element.getName().equals("add")) {
			// 每行放满 columns 个后换行
			if (currentColumn == columns) {
				group.row();
				currentColumn = 0;
			}
			parseClassActor(group, element);
			currentColumn++;
		} else if (element.getName().equals("if")) {
			parseIf(element, group, content);
		} else if (element.getName().equals("execute")) {
			parseExecute(element);
		} else if (element.getName().equals("action")) {
			actions.put(resolve(element.get("name")), parseAction(element, null));
		} else if (element.getName().equals("include")) {
			parseInclude(element, group);
		}
		// A breakpoint element only logs a marker, and only when debugUiLib is on.
		if (GameSettings.debugUiLib && element.getName().equals("breakpoint")) {
			Gdx.app.log("XmlMiniUiLayout", "debug------------");
		}
	}

	/**
	 * Sets global debug flags from children whose text is a boolean. all=false turns off every
	 * listed flag and returns, skipping any children after it; all=true only sets debugAll.
	 * Unknown names are ignored.
	 */
	private static void parseDebug(XmlElement element) {
		for (int i = 0; i < element.getChildCount(); i++) {
			String name = element.getChild(i).getName();
			boolean enabled = Boolean.valueOf(element.getChild(i).getText());
			if (StringUtils.equals(name, "all")) {
				GameSettings.debugAll = enabled;
				if (!enabled) {
					GameSettings.debugAnimation = false;
					GameSettings.debugExtra = false;
					GameSettings.debugLevel = false;
					GameSettings.debugUiLib = false;
					GameSettings.debugMode = false;
					GameSettings.debugUiLib = false;
					GameSettings.debugMisc = false;
					return;
				}
			} else if (StringUtils.equals(name, "level")) {
				GameSettings.debugLevel = enabled;
			} else if (StringUtils.equals(name, "mode")) {
				GameSettings.debugMode = enabled;
			} else if (StringUtils.equals(name, "uilib")) {
				GameSettings.debugUiLib = enabled;
			} else if (StringUtils.equals(name, "animation")) {
				GameSettings.debugAnimation = enabled;
			}
		}
	}

	private void parseFor(XmlElement element, Table group, AssetLoader content)
			throws ReflectionException, IllegalAccessException, InstantiationException {
		// The body is parsed times times, with the loop variable (fori by default) set to 0, 1 and
		// so on. After the loop the variable keeps times-1. Names inside the body should use the
		// variable, since findActor returns only the first of any duplicates.
		int times = (int) evaluate(element.getAttribute("times", "1"));
		String var = resolve(element.getAttribute("var", "fori"));
		for (int i = 0; i < times; i++) {
			setValue(var, i);
			for (int j = 0; j < element.getChildCount(); j++) {
				parseElement(element.getChild(j), group, content);
			}
		}
	}

	/**
	 * Unnamed actors are not tracked at all. Named actors of types outside this list stay only in
	 * allActors.
	 */
	private void registerActor(Actor actor) {
		if (!StringUtils.isEmpty(actor.getName())) {
			allActors.add(actor);
			if (actor instanceof ImageButtonActor) {
				imageButtons.add(actor);
			} else if (actor instanceof LabelActor) {
				labels.add(actor);
			} else if (actor instanceof ImageActor) {
				images.add(actor);
			} else if (actor instanceof CounterFont) {
				actorFonts.add(actor);
			} else if (actor instanceof SprintFontActor) {
				sprintFonts.add(actor);
			} else if (actor instanceof Slider) {
				sliders.add(actor);
			}
		}
	}

	/**
	 * Matching is exact and case-sensitive. Any unknown name, including the default "Linear",
	 * gives Interpolation.linear.
	 */
	private static Interpolation parseInterpolation(String name) {
		return name.equals("pow2In") ? Interpolation.pow2In
				: name.equals("pow2Out") ? Interpolation.pow2Out
				: name.equals("sineIn") ? Interpolation.sineIn
				: name.equals("sineOut") ? Interpolation.sineOut
				: name.equals("exp10In") ? Interpolation.exp10In
				: name.equals("exp10Out") ? Interpolation.exp10Out
				: name.equals("circleIn") ? Interpolation.circleIn
				: name.equals("circleOut") ? Interpolation.circleOut
				: name.equals("elasticIn") ? Interpolation.elasticIn
				: name.equals("elasticOut") ? Interpolation.elasticOut
				: name.equals("swingIn") ? Interpolation.swingIn
				: name.equals("swingOut") ? Interpolation.swingOut
				: name.equals("bounceIn") ? Interpolation.bounceIn
				: name.equals("bounceOut") ? Interpolation.bounceOut : Interpolation.linear;
	}

	/**
	 * Linear search in creation order that skips unnamed entries. It returns the first match, or
	 * null when none matches.
	 */
	public Actor findActor(String name) {
		for (int i = 0; i < allActors.size; i++) {
			if (((Actor) allActors.get(i)).getName() != null && ((Actor) allActors.get(i)).getName().equals(name)) {
				return (Actor) allActors.get(i);
			}
		}
		return null;
	}

	/** Stops the layout's running action groups (a warning loop, for one); its widgets stay. */
	@Override
	public void reset() {
		clearActions();
	}

	public final LayoutState getState() {
		return state;
	}

	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Empties the lookups, templates, executions and variables, and disposes each compiled shader.
	 * Children already in the tree are not removed.
	 */
	public final void disposeLayout() {
		allActors.clear();
		imageButtons.clear();
		labels.clear();
		images.clear();
		sprintFonts.clear();
		models.clear();
		actions.clear();
		tables.clear();
		groups.clear();
		actorFonts.clear();
		tags.clear();
		variables.clear();
		executions.clear();
		for (int i = 0; i < shaders.size; i++) {
			((CustomShader) shaders.get(i)).dispose();
		}
		shaders.clear();
	}

	public final void showNow() {
		setVisible(true);
		state = LayoutState.SHOW;
	}

	/**
	 * Same as showNow, and also sets the finished flag.
	 */
	public final void finishShow() {
		showNow();
		finished = true;
	}

	public final void hideNow() {
		setVisible(false);
		state = LayoutState.HIDE;
	}

	public final void markPaused() {
		state = LayoutState.PAUSE;
	}

	public final void markResumed() {
		state = LayoutState.RESUME;
	}

	/**
	 * The init group runs first, then InitDoneTask; the pause and resume methods below follow the
	 * same pattern.
	 */
	public final void playInit() {
		runAction("init", null, new InitDoneTask(this));
	}

	public final void playPause() {
		runAction("pause", null, new PauseDoneTask(this));
	}

	public final void playResume() {
		runAction("resume", null, new ResumeDoneTask(this));
	}

	public final void show() {
		show(null);
	}

	public final void close() {
		close(null);
	}

	public final XmlUiLayout execute(String actionName, Callback callback) {
		return runAction(actionName, callback, null);
	}

	public final XmlUiLayout execute(String actionName, Callback callback, String nextActionName, Callback nextCallback) {
		// The ChainedExecuteTask is queued before callback, so it runs first once the first group
		// finishes.
		runAction(actionName, callback, new ChainedExecuteTask(this, nextActionName, nextCallback));
		return this;
	}

	public final void show(Callback callback) {
		// The layout becomes visible before the show group starts, so the show actions animate
		// widgets that are already on screen.
		showNow();
		runAction("show", callback, new ShowDoneTask(this));
	}

	public final void setScreen(StageScreen screen) {
		this.screen = screen;
	}

	public final void setValue(String name, float value) {
		variables.setFloat(name, value);
	}

	public final void addExecuteListener(String name, ExecuteListener executeListener) {
		for (int i = 0; i < executions.size; i++) {
			if (StringUtils.equals(name, ((ExecuteEntry) executions.get(i)).name)) {
				((ExecuteEntry) executions.get(i)).addListener(executeListener);
			}
		}
	}

	/**
	 * The listener and loader are stored before parsing because injection, click listeners,
	 * includes and drawable methods read them during the parse. VariableMap.clearCache runs after
	 * the whole tree is built.
	 */
	public final void load(String path, AssetLoader content, XmlListener uiListener) {
		listener = uiListener;
		assets = content;
		loadLayout(path, content, this);
		VariableMap.clearCache();
		if (GameSettings.debugUiLib) {
			dumpTextureSwitches(this, path);
		}
		Thread.yield();
	}

	public final void setObject(String name, Object value) {
		variables.put(name, value);
	}

	public final void setExecuteVariable(String name, String key, float value) {
		// Applies to every execute entry with that name and writes into the entry's own variables,
		// not the layout's.
		for (int i = 0; i < executions.size; i++) {
			if (StringUtils.equals(name, ((ExecuteEntry) executions.get(i)).name)) {
				((ExecuteEntry) executions.get(i)).variables.setFloat(key, value);
			}
		}
	}

	public final void close(Callback callback) {
		// Does nothing when the layout is already HIDE; in that case the callback never runs.
		if (state != LayoutState.HIDE) {
			runAction("hide", callback, new HideDoneTask(this));
		}
	}

	public final float evaluate(String expr) {
		return variables.evaluate(expr, null);
	}

	public final XmlUiLayout selectGroup(int id) {
		selectedGroup = id;
		// Only switches with an empty groupName take part. Each one is shown when its id equals
		// the argument and hidden otherwise, so selectGroup(2) shows the groupId 2 actors and
		// hides those with 0 or 1.
		for (int i = 0; i < groupSwitches.size; i++) {
			GroupSwitch groupSwitch = (GroupSwitch) groupSwitches.get(i);
			if (StringUtils.isEmpty(groupSwitch.getGroupName())) {
				groupSwitch.getActor().setVisible(groupSwitch.getId() == id);
			}
		}
		return this;
	}

	public final int getInt(String name) {
		// The stored number is truncated toward zero, so 3.9 gives 3.
		return (int) variables.getNumber(name);
	}

	public final Table findTable(String name) {
		for (int i = 0; i < tables.size; i++) {
			// Searches every table, including ThreeStarTables, in creation order and returns the
			// first name match.
			if (((Table) tables.get(i)).getName().equals(name)) {
				return (Table) tables.get(i);
			}
		}
		return null;
	}

	public final ImageActor findImage(String name) {
		for (int i = 0; i < images.size; i++) {
			if (StringUtils.equals(name, ((ImageActor) images.get(i)).getName())) {
				return (ImageActor) images.get(i);
			}
		}
		return null;
	}

	public final LabelActor findLabel(String name) {
		for (int i = 0; i < labels.size; i++) {
			if (StringUtils.equals(name, ((LabelActor) labels.get(i)).getName())) {
				return (LabelActor) labels.get(i);
			}
		}
		return null;
	}

	public final XmlUiLayout execute(String actionName) {
		return runAction(actionName, null, null);
	}

	public final CounterFont findFontActor(String name) {
		for (int i = 0; i < actorFonts.size; i++) {
			if (StringUtils.equals(name, ((CounterFont) actorFonts.get(i)).getName())) {
				return (CounterFont) actorFonts.get(i);
			}
		}
		return null;
	}

	public final String resolve(String text) {
		return variables.resolve(text);
	}

	public final float compute(String expr) {
		return variables.evaluate(expr);
	}

	public final float getNumber(String name) {
		return variables.getNumber(name);
	}
}
