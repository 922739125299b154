/*
 * Shows a fixed list of exercise names as rows, each looked up at bind time as both a string and a
 * drawable resource of that name. Each view holder wires its own check box and reps field to
 * LocalBroadcastManager, with the row's adapter position in every message. The hosting screen
 * therefore learns every change without holding the rows. It must map each position back to
 * exerciseNames by the same order.
 */
package pelviro.officeworkout.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import pelviro.officeworkout.R;

/**
 * The custom plan creator's exercises, each row with a check box and reps that start at 5. A
 * change of reps sends the local broadcast "custom-workout" (reps, position, checked) and a change
 * of the check sends "custom-workout-status" (position, checked).
 */
public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {

	// The same names, in the same order, as ActivityCustom_Creator's exerciseNames.
	private String[] exerciseNames = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s"};
	Context context;
	private LayoutInflater inflater;

	public ExerciseAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * getIdentifier yields 0 when no resource has that name, so each name must exist as both a
	 * string and a drawable in this package.
	 */
	private int getResourceId(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	@Override
	public int getItemCount() {
		return exerciseNames.length;
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so a row keeps its own check and reps.
		return position;
	}

	@Override
	public void onBindViewHolder(ExerciseViewHolder holder, int position) {
		// Binding only sets title and picture; check state and reps live in the holder, which is
		// never shared with another position.
		holder.titleText.setText(getResourceId(exerciseNames[position], "string"));
		holder.pictureImage.setImageResource(getResourceId(exerciseNames[position], "drawable"));
	}

	@Override
	public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = this.inflater.inflate(R.layout.view_exercise, parent, false);
		return new ExerciseViewHolder(view);
	}

	public class ExerciseViewHolder extends RecyclerView.ViewHolder {
		public ImageView pictureImage;
		public TextView titleText;
		public CheckBox checkBox;
		public EditText repsText;

		public ExerciseViewHolder(View itemView) {
			super(itemView);
			this.pictureImage = itemView.findViewById(R.id.exercise_picture);
			this.titleText = itemView.findViewById(R.id.exercise_title);
			this.checkBox = itemView.findViewById(R.id.exercise_check);
			this.repsText = itemView.findViewById(R.id.exercise_reps);
			// Reps are set when the holder is built, before the watcher is added, so the starting
			// 5 is never broadcast. The receiver hears nothing for rows whose reps stay untouched.
			repsText.setText("5");
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					Intent intent = new Intent("custom-workout-status");
					// The position is read when the box changes, so it is the row's current index
					// into exerciseNames.
					intent.putExtra("position", getAdapterPosition());
					intent.putExtra("checked", isChecked);
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				}
			});
			repsText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// An empty field is no reps value; the layout lets only digits in.
					if (s.length() == 0) {
						return;
					}
					Intent intent = new Intent("custom-workout");
					// The reps travel with the current check state, so a reps change on an
					// unchecked row still reaches the receiver.
					intent.putExtra("reps", Integer.parseInt(s.toString()));
					intent.putExtra("position", getAdapterPosition());
					intent.putExtra("checked", checkBox.isChecked());
					LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				}
			});
		}
	}
}
