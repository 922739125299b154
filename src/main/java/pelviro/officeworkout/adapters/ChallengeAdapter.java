/*
 * Adds nothing to MenuAdapter but names: setClickListener forwards to setOnItemClickListener, and
 * ItemClickListener only extends OnItemClickListener, so both kinds of listener are accepted.
 */
package pelviro.officeworkout.adapters;

import android.content.Context;

import java.util.List;

/**
 * The office hours' rows: a caption beside its level icon, bound as MenuAdapter binds them.
 */
public class ChallengeAdapter extends MenuAdapter {

	public ChallengeAdapter(Context context, List<String> captions, List<String> icons) {
		super(context, captions, icons);
	}

	public void setClickListener(ItemClickListener listener) {
		setOnItemClickListener(listener);
	}

	public interface ItemClickListener extends OnItemClickListener {
	}
}
