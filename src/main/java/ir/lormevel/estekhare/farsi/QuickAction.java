/*
 * Builds a drop-down menu of action items: each addActionItem call records the item and inflates
 * its row into the popup's layout, so the list and the rows stay in the same order. The listener
 * is read only when a row is clicked, so it may be set before or after items are added.
 */
package ir.lormevel.estekhare.farsi;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup under its anchor that lists its action items one under another (the
 * vertical list, the only orientation the app asks for); a tap on an item tells
 * the listener its position and action id and closes the popup.
 */
public class QuickAction {
	public interface OnActionItemClickListener {
		void onItemClick(QuickAction source, int pos, int actionId);
	}

	private final LayoutInflater inflater;
	private final LinearLayout tracks;
	private final PopupWindow window;
	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();
	private OnActionItemClickListener listener;

	public QuickAction(Context context, int orientation) {
		inflater = LayoutInflater.from(context);
		tracks = (LinearLayout) inflater.inflate(R.layout.popup_vertical, null);
		window = new PopupWindow(tracks, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(0xffffffff));
		window.setOutsideTouchable(true);
	}

	public void addActionItem(final ActionItem action) {
		// The position is taken before the add, so it equals the item's index in actionItems; the
		// third item added gets pos 2, which getActionItem(2) returns.
		final int pos = actionItems.size();
		actionItems.add(action);
		// Passing tracks with false gives the row its parent's layout params without attaching it;
		// addView below attaches it.
		View item = inflater.inflate(R.layout.action_item_vertical, tracks, false);
		((ImageView) item.findViewById(R.id.iv_icon)).setImageDrawable(action.getIcon());
		((TextView) item.findViewById(R.id.tv_title)).setText(action.getTitle());
		item.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null)
					listener.onItemClick(QuickAction.this, pos, action.getActionId());
				// The popup closes on every click, even when no listener is set.
				window.dismiss();
			}
		});
		tracks.addView(item);
	}

	public ActionItem getActionItem(int index) {
		return actionItems.get(index);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
