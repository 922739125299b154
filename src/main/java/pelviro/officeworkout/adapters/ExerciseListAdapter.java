/*
 * Binds a list of Exercise rows to RecyclerView rows that each show a title, a rep count and an
 * animated image. Each row's string and drawable are found at run time by using the exercise name
 * as the resource name. A tap on a row is passed to the ExerciseItemClickListener with the row's
 * adapter position, but only when a listener is set.
 */
package pelviro.officeworkout.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelviro.officeworkout.R;
import pelviro.officeworkout.models.Exercise;

import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter.ExerciseViewHolder> {

	Context context;
	/**
	 * The constructor replaces this with the caller's list itself, not a copy.
	 */
	private List<Exercise> items = Collections.emptyList();
	private LayoutInflater inflater;
	private ExerciseItemClickListener listener;

	public ExerciseListAdapter(Context context, List<Exercise> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	// Resource ids are looked up by the exercise name
	private int getDrawableId(String s) {
		// getIdentifier returns 0 when no resource of that type has the given name.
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
		// Returning the position gives every row its own view type, so a holder is never reused
		// for a different position.
		return position;
	}

	@Override
	public void onBindViewHolder(ExerciseViewHolder holder, int position) {
		Exercise current = items.get(position);

		final String exerciseName = current.getName();

		holder.titleText.setText(getStringId(exerciseName));
		// Example: 12 reps are shown as "X12".
		holder.subtitleText.setText("X" + current.getReps());
		holder.gifImage.setImageResource(getDrawableId(exerciseName));
	}

	@Override
	public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(R.layout.view_daylist, parent, false);
		return new ExerciseViewHolder(view);
	}

	public interface ExerciseItemClickListener {
		void onItemClick(View view, int position);
	}

	public class ExerciseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public GifImageView gifImage;
		public TextView titleText, subtitleText;

		public ExerciseViewHolder(View itemView) {
			super(itemView);
			this.titleText = itemView.findViewById(R.id.view_day_text);
			this.subtitleText = itemView.findViewById(R.id.view_day_text2);
			this.gifImage = itemView.findViewById(R.id.view_day_gif);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (listener != null) {
				// getAdapterPosition can return RecyclerView.NO_POSITION (-1) while a row is being
				// removed.
				listener.onItemClick(v, getAdapterPosition());
			}
		}
	}

}
