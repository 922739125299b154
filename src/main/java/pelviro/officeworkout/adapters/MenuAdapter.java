/*
 * Displays one row per entry of names, taking each row's icon from icons at the same index and
 * resolving it as a drawable resource name. Clicks go from each view holder to the single listener
 * set through setOnItemClickListener, with the holder's adapter position. ChallengeAdapter reuses
 * all of this unchanged.
 */
package pelviro.officeworkout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelviro.officeworkout.R;

import java.util.List;

/**
 * Binds titles to rows with an icon found by its drawable name; names and icons are paired by
 * index. A tap reports the row's position.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

	Context context;
	private List<String> names;
	/**
	 * Must be at least as long as names: getItemCount counts names only, and binding reads icons
	 * at the same index.
	 */
	private List<String> icons;
	private LayoutInflater inflater;
	private OnItemClickListener listener;

	public MenuAdapter(Context context, List<String> names, List<String> icons) {
		this.inflater = LayoutInflater.from(context);
		this.names = names;
		this.icons = icons;
		this.context = context;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		return names.size();
	}

	@Override
	public void onBindViewHolder(MenuViewHolder holder, int position) {
		holder.titleText.setText(names.get(position));
		// getIdentifier returns 0 for an unknown name, so every icon string must be a drawable in
		// this package.
		holder.iconImage.setImageResource(context.getResources().getIdentifier(
				icons.get(position), "drawable", context.getPackageName()));
	}

	@Override
	public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(R.layout.view_icon_row, parent, false);
		return new MenuViewHolder(view);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView iconImage;
		public TextView titleText;

		public MenuViewHolder(View itemView) {
			super(itemView);
			this.iconImage = itemView.findViewById(R.id.row_icon);
			this.titleText = itemView.findViewById(R.id.row_title);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Taps before a listener is set are dropped. The position is read at tap time, so it
			// follows later changes to the list.
			if (listener != null) {
				listener.onItemClick(v, getAdapterPosition());
			}
		}
	}
}
