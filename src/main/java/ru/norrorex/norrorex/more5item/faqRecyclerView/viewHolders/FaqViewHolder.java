/*
 * Holds the question and answer views of one FAQ row and lets a click on the row show or hide the
 * answer.
 */
package ru.norrorex.norrorex.more5item.faqRecyclerView.viewHolders;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.norrorex.norrorex.jsons.faq.DataFaq;
import ru.norrorex.norrorex2.R;

@SuppressLint("NonConstantResourceId")
public class FaqViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.question) TextView questionBind;
    @BindView(R.id.answer) TextView answerBind;

    /**
     * Kept per holder, not in DataFaq, so an expanded row collapses again once its holder is
     * rebound, for example after scrolling away and back.
     */
    private boolean expanded;

    public FaqViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(DataFaq model) {
        // Reset on every bind because holders are reused; without it a recycled holder could open
        // with the previous row's answer showing or with a flag that disagrees with the view.
        expanded = false;
        answerBind.setVisibility(View.GONE);
        questionBind.setText(model.getQuestion());
        answerBind.setText(model.getAnswer());
    }

    /**
     * Flips between GONE, which also frees the answer's layout space, and VISIBLE; the first click
     * after a bind shows the answer.
     */
    @OnClick(R.id.CL_faqItem)
    void showAnswer() {
        if(expanded) {
            answerBind.setVisibility(View.GONE);
            expanded = false;

        } else {
            answerBind.setVisibility(View.VISIBLE);
            expanded = true;
        }
    }
}
