package app.ads;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import org.apache.commons.jexl3.JexlBuilder;
import org.apache.commons.jexl3.JexlEngine;
import org.apache.commons.jexl3.MapContext;
import org.apache.commons.jexl3.introspection.JexlPermissions;

/**
 * Variables of a layout (or of one execute entry) and the expressions of its attributes, evaluated
 * by JEXL. An unknown name counts as 0. Text with ${expr} parts gets those parts replaced.
 */
public class VariableMap extends MapContext {
	private static final JexlEngine JEXL = new JexlBuilder().strict(false).silent(false)
			.permissions(JexlPermissions.UNRESTRICTED).cache(512).create();

	public static void clearCache() {
		JEXL.clearCache();
	}

	private static float toFloat(Object value) {
		if (value instanceof Number) {
			return ((Number) value).floatValue();
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		return 0;
	}

	private Object eval(String expr) {
		return JEXL.createExpression(expr).evaluate(this);
	}

	public void setFloat(String name, float value) {
		set(name, value);
	}

	public void put(String name, Object value) {
		set(name, value);
	}

	public float getNumber(String name) {
		return toFloat(get(name));
	}

	public float evaluate(String expr) {
		return toFloat(eval(expr));
	}

	public float evaluate(String expr, Actor actor) {
		return evaluate(expr);
	}

	public String resolve(String text) {
		if (text == null || !text.contains("${")) {
			return text;
		}
		StringBuilder out = new StringBuilder();
		int at = 0;
		int start;
		while ((start = text.indexOf("${", at)) >= 0) {
			int end = text.indexOf('}', start);
			out.append(text, at, start);
			Object value = eval(text.substring(start + 2, end));
			if (value instanceof Number && ((Number) value).floatValue() == (int) ((Number) value).floatValue()) {
				value = (int) ((Number) value).floatValue();
			}
			out.append(value);
			at = end + 1;
		}
		return out.append(text.substring(at)).toString();
	}

	public String resolve(String text, Actor actor) {
		return resolve(text);
	}

	/** The test attribute of an if element. */
	public boolean evaluateCondition(XmlElement element) {
		Object value = eval(element.getAttribute("test", "false"));
		return value instanceof Boolean ? (Boolean) value : toFloat(value) != 0;
	}

	/** Every attribute of a var element is name="expression", evaluated in scope. */
	public void loadVariables(XmlElement element, VariableMap scope) {
		if (element == null || element.getAttributes() == null) {
			return;
		}
		for (ObjectMap.Entry<String, String> entry : element.getAttributes()) {
			setFloat(entry.key, scope.evaluate(entry.value));
		}
	}

	/** An array element: its entry children, readable as name[i]. */
	public void loadArray(XmlElement element) {
		Array entries = element.getChildrenByName("entry");
		float[] values = new float[entries.size];
		for (int i = 0; i < values.length; i++) {
			values[i] = evaluate(((XmlElement) entries.get(i)).getText());
		}
		set(element.get("name"), values);
	}
}
