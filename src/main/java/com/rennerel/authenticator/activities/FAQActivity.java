/*
 * Shows a fixed list of ten frequently asked questions and their answers, all read from string
 * resources, in a vertical RecyclerView backed by FAQAdapter. A back card closes the screen.
 */
package com.rennerel.authenticator.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.authenticator.R;
import com.rennerel.authenticator.Utils.Utils;
import com.rennerel.authenticator.adapters.FAQAdapter;
import com.rennerel.authenticator.database.FaqModel;

import java.util.ArrayList;

public class FAQActivity extends AppCompatActivity {

    private RecyclerView recycler_view;
    private ArrayList<FaqModel> faqModelArrayList;
    private FAQAdapter faqAdapter;
    private CardView card_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.convertLanguage(this);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays as well.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_faqactivity);
        // findView must run before FAQRecyclerView, which uses recycler_view, and before the back
        // listener is attached to card_back.
        findView();

        FAQRecyclerView();
        card_back.setOnClickListener(view -> finish());
    }

    /**
     * Builds the question and answer pairs in display order. Answers three, five and eight are two
     * strings joined by a newline; for example, the third answer is faq_answer_three_one, a line
     * break, then faq_answer_three_two.
     */
    private void FAQRecyclerView() {
        faqModelArrayList = new ArrayList<>();

        faqModelArrayList.add(new FaqModel(
                getResources().getString(R.string.faq_question_one),
                getString(R.string.faq_answer_one)));

        faqModelArrayList.add(new FaqModel(
                getResources().getString(R.string.faq_question_two),
                getResources().getString(R.string.faq_answer_two)));

        faqModelArrayList.add(new FaqModel(
                getResources().getString(R.string.faq_question_three),
                getResources().getString(R.string.faq_answer_three_one) + "\n" + getResources().getString(R.string.faq_answer_three_two)));

        faqModelArrayList.add(new FaqModel(
                getResources().getString(R.string.faq_question_four),
                getResources().getString(R.string.faq_answer_four)));

        faqModelArrayList.add(new FaqModel(getResources().getString(R.string.faq_question_five),
                getResources().getString(R.string.faq_answer_five_one) + "\n"
                        + getResources().getString(R.string.faq_answer_five_two)));

        faqModelArrayList.add(new FaqModel(getResources().getString(R.string.faq_question_six),
                getResources().getString(R.string.faq_answer_six)));

        faqModelArrayList.add(new FaqModel(getResources().getString(R.string.faq_question_seven),
                getString(R.string.faq_answer_seven)));

        faqModelArrayList.add(new FaqModel(getResources().getString(R.string.faq_question_eight),
                getResources().getString(R.string.faq_answer_eight_one) + "\n" + getResources().getString(R.string.faq_answer_eight_two)));

        faqModelArrayList.add(new FaqModel(getResources().getString(R.string.faq_question_nine),
                getResources().getString(R.string.faq_answer_nine)));

        faqModelArrayList.add(new FaqModel(getResources().getString(R.string.faq_question_ten),
                getResources().getString(R.string.faq_answer_ten)));

        // The list is built once and never changed here, so marking the size fixed lets
        // RecyclerView skip relayout of itself when items change.
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list built above and supplies one row per question.
        faqAdapter = new FAQAdapter(this, faqModelArrayList);
        recycler_view.setAdapter(faqAdapter);
    }

    private void findView() {
        recycler_view = findViewById(R.id.recycler_view);
        card_back = findViewById(R.id.card_back);
    }
}
