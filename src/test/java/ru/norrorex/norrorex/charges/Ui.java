package ru.norrorex.norrorex.charges;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.Predicate;

import ru.norrorex.norrorex.AppHost;
import ru.norrorex.norrorex2.R;

import static org.robolectric.Shadows.shadowOf;

/** What a user's finger does on the charges and templates screens. */
final class Ui {

	private Ui() {
	}

	static Fragment screen(Activity a) {
		return AppHost.screen(a);
	}

	/** Waits until the main container shows a fragment of this class with its view. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T await(Activity a, Class<T> cls) {
		AppHost.idleUntil(() -> cls.isInstance(screen(a)) && screen(a).getView() != null, 30000);
		return (T) screen(a);
	}

	/** Lets time pass on the main looper (the app's timers: commission delay, new-PIN wait). */
	static void pass(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits as the user does: time passes on the main looper, answers arrive from the stand-in. */
	static void waitFor(java.util.function.BooleanSupplier cond, String what, View show) {
		long end = System.currentTimeMillis() + 30000;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("no " + what + " on: " + (show == null ? "" : text(show)));
			pass(250);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	static String text(View v) {
		return String.join("|", AppHost.texts(v));
	}

	/** Texts and hints (a text field's name is its hint) of the visible views. */
	static String all(View v) {
		if (v.getVisibility() != View.VISIBLE) return "";
		StringBuilder out = new StringBuilder();
		if (v instanceof TextView) out.append(((TextView) v).getText()).append('|').append(((TextView) v).getHint()).append('|');
		if (v instanceof com.google.android.material.textfield.TextInputLayout)
			out.append(((com.google.android.material.textfield.TextInputLayout) v).getHint()).append('|');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.append(all(((android.view.ViewGroup) v).getChildAt(i)));
		return out.toString();
	}

	/** The row of a RecyclerView whose texts satisfy the predicate, scrolled into view; null if none. */
	static View row(RecyclerView rv, Predicate<String> has) {
		return row(rv, has, 0);
	}

	static View row(RecyclerView rv, Predicate<String> has, int withId) {
		for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
			rv.scrollToPosition(i);
			AppHost.idle();
			RecyclerView.ViewHolder vh = rv.findViewHolderForAdapterPosition(i);
			if (vh != null && (withId == 0 || vh.itemView.findViewById(withId) != null) && has.test(all(vh.itemView))) return vh.itemView;
		}
		return null;
	}

	static View row(Activity a, int listId, String text) {
		RecyclerView rv = screen(a).getView().findViewById(listId);
		View[] found = new View[1];
		AppHost.idleUntil(() -> (found[0] = row(rv, t -> t.contains(text))) != null, 30000);
		return found[0];
	}

	/** Taps the catalog row that shows this text. */
	static void open(Activity a, String text) {
		AppHost.tap(row(a, R.id.card_items_list, text));
	}

	/** Types into the input of the catalog row that shows this text (its name or hint). */
	static void type(Activity a, String field, String value) {
		((TextView) row(a, R.id.card_items_list, field).findViewById(R.id.input_text)).setText(value);
		AppHost.idle();
	}

	/** Taps a CommonButton3 or ToolbarButton: their inner layout takes the clicks. */
	static void press(View button) {
		View inner = button.findViewById(R.id.buttonCL);
		AppHost.tap(inner != null ? inner : button);
	}

	/** Types a sum in rubles into the catalog form's amount field. */
	static void amount(Activity a, String rubles) {
		RecyclerView rv = screen(a).getView().findViewById(R.id.card_items_list);
		View[] found = new View[1];
		AppHost.idleUntil(() -> (found[0] = row(rv, t -> true, R.id.amount_text)) != null, 30000);
		((TextView) found[0].findViewById(R.id.amount_text)).setText(rubles);
		AppHost.idle();
	}

	static void type(View commonEditText, String value) {
		((TextView) commonEditText.findViewById(R.id.input_text)).setText(value);
		AppHost.idle();
	}

	@SuppressWarnings("unchecked")
	static <T extends DialogFragment> T dialog(Activity a, String tag) {
		AppHost.idleUntil(() -> {
			Fragment f = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
			return f != null && f.getView() != null;
		}, 10000);
		return (T) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
	}
}
