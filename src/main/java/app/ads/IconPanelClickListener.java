package app.ads;

import android.view.View;

/**
 * The opt icon: opens the more-games list.
 */
final class IconPanelClickListener implements View.OnClickListener {
	final IconPanelTask task;

	IconPanelClickListener(IconPanelTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		AdController.showPromoDialog(task.owner.activity);
	}
}
