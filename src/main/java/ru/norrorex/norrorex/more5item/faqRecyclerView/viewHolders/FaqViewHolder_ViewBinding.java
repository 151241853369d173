/*
 * Connects a FaqViewHolder to its inflated row: the constructor finds the question and answer text
 * views and the row container by id and sends the container's clicks to showAnswer, and unbind
 * undoes each of these steps.
 */
package ru.norrorex.norrorex.more5item.faqRecyclerView.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.norrorex.norrorex2.R;

public class FaqViewHolder_ViewBinding implements Unbinder {
    private FaqViewHolder target;

    private View faqItemView;

    @SuppressWarnings("unchecked")
    public FaqViewHolder_ViewBinding(FaqViewHolder target, View source) {
        this.target = target;

        // Required lookups: a missing id or a view of the wrong type fails here with an error
        // naming the field or method given in the string, rather than later as a null.
        target.questionBind = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionBind'", TextView.class);
        target.answerBind = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answerBind'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.CL_faqItem, "method 'showAnswer'");
        faqItemView = view;
        // DebouncingOnClickListener drops clicks that come in a burst right after one it has
        // passed on, so a quick double tap does not show and then hide the answer at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.showAnswer();
            }
        });
    }

    @Override
    public void unbind() {
        FaqViewHolder target = this.target;
        // Target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.questionBind = null;
        target.answerBind = null;

        // Removing the listener drops the row view's reference to the holder held through the
        // anonymous class.
        faqItemView.setOnClickListener(null);
        faqItemView = null;
    }
}
