package app.ads;

/** Gets the events of an execute group (an event step or an entry with event="true"). */
public interface ExecuteListener {
	void onExecute(Object actor, String key);
}
