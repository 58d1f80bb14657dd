package app.ads;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** An actor shown only while its group id is the selected one. */
public class GroupSwitch {
	private final int id;
	private final String groupName;
	private final Actor actor;

	public GroupSwitch(int id, String groupName, Actor actor) {
		this.id = id;
		this.groupName = groupName;
		this.actor = actor;
	}

	public int getId() {
		return id;
	}

	public String getGroupName() {
		return groupName;
	}

	public Actor getActor() {
		return actor;
	}
}
