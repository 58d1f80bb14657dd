package app.ads;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

/** libGDX XmlReader handing out the tree as XmlElement nodes. */
public class XmlParser extends XmlReader {
	@Override
	public XmlElement parse(FileHandle file) {
		return XmlElement.of(super.parse(file), null);
	}
}
