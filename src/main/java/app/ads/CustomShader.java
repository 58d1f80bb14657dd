package app.ads;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/** The Shader element: a named shader program for labels. */
public class CustomShader extends ShaderProgram {
	private String name;

	public CustomShader(FileHandle vertex, FileHandle fragment) {
		super(vertex, fragment);
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
