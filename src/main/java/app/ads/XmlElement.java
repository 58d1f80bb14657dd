/*
 * Deep-copies a parsed libGDX XML tree into XmlElement nodes, so the child getters can cast
 * safely. The of method copies the name, attributes and text, then recurses over the children with
 * the new copy as their parent.
 */
package app.ads;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;

/** A libGDX XmlReader.Element whose child getters give XmlElement nodes; getChildrenByName gives a new Array. */
public class XmlElement extends XmlReader.Element {
	public XmlElement(String name, XmlReader.Element parent) {
		super(name, parent);
	}

	static XmlElement of(XmlReader.Element e, XmlElement parent) {
		XmlElement copy = new XmlElement(e.getName(), parent);
		if (e.getAttributes() != null) {
			for (ObjectMap.Entry<String, String> a : e.getAttributes()) {
				copy.setAttribute(a.key, a.value);
			}
		}
		copy.setText(e.getText());
		for (int i = 0; i < e.getChildCount(); i++) {
			// Every descendant becomes an XmlElement, which the casts in getChild and
			// getChildByName rely on.
			copy.addChild(of(e.getChild(i), copy));
		}
		return copy;
	}

	@Override
	public XmlElement getChild(int index) {
		return (XmlElement) super.getChild(index);
	}

	@Override
	public XmlElement getChildByName(String name) {
		return (XmlElement) super.getChildByName(name);
	}

	@Override
	public Array getChildrenByName(String name) {
		// Changing the returned Array leaves this node's children untouched.
		Array list = new Array();
		list.addAll(super.getChildrenByName(name));
		return list;
	}
}
