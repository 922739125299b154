/*
 * Binds a list of CustomPlan rows to RecyclerView rows that each show a title, a rep count and an
 * animated image. The plan's name is used as a resource name to find the row's string and drawable
 * at run time. Taps are forwarded to the WorkoutItemClickListener with the adapter position, but
 * only when a listener is set.
 */
package pelviro.officeworkout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelviro.officeworkout.R;
import pelviro.officeworkout.models.CustomPlan;

import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class WorkoutListAdapter extends RecyclerView.Adapter<WorkoutListAdapter.WorkoutViewHolder> {

	Context context;
	/**
	 * The constructor swaps in the caller's list itself, not a copy.
	 */
	private List<CustomPlan> items = Collections.emptyList();
	private LayoutInflater inflater;
	private WorkoutItemClickListener listener;

	public WorkoutListAdapter(Context context, List<CustomPlan> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	// Resource ids are looked up by the plan name
	private int getDrawableId(String s) {
		// Returns 0 when the package has no resource of that type with the given name.
		return context.getResources().getIdentifier(
				s, "drawable", context.getPackageName());
	}
	private int getStringId(String s) {
		return context.getResources().getIdentifier(
				s, "string", context.getPackageName());
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// A distinct view type per position stops RecyclerView from reusing a holder across
		// different rows.
		return position;
	}

	@Override
	public void onBindViewHolder(WorkoutViewHolder holder, int position) {
		CustomPlan current = items.get(position);

		final String customPlanName = current.getName();

		holder.titleText.setText(getStringId(customPlanName));
		// Example: a plan with 15 reps shows "X15".
		holder.subtitleText.setText("X" + current.getReps());
		holder.gifImage.setImageResource(getDrawableId(customPlanName));
	}

	@Override
	public WorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(R.layout.view_daylist, parent, false);
		return new WorkoutViewHolder(view);
	}

	public interface WorkoutItemClickListener {
		void onItemClick(View view, int position);
	}

	public class WorkoutViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public GifImageView gifImage;
		public TextView titleText, subtitleText;

		public WorkoutViewHolder(View itemView) {
			super(itemView);
			this.titleText = itemView.findViewById(R.id.view_day_text);
			this.subtitleText = itemView.findViewById(R.id.view_day_text2);
			this.gifImage = itemView.findViewById(R.id.view_day_gif);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				// The position can be RecyclerView.NO_POSITION (-1) if the row is being removed
				// when tapped.
				listener.onItemClick(v, getAdapterPosition());
			}
		}
	}

}
