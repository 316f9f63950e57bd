/*
 * Shows an appointment's consultation form with the customer's answers filled in. onCreate reads
 * the appointment from the intent extra, builds a list with a choice section, a text section and a
 * progress toggle, and queues ConsultationFormJob. A FormLoadedEvent stores the form's questions
 * and calls loadAnswers, which queues UserConsultationFormJob, and a ConsultationFormLoadedEvent
 * copies the returned answers onto those stored questions. Each finished path pushes the questions
 * into the view model, whose observer splits them by question type into the two sections.
 * Swipe-to-refresh repeats only the answer step.
 */
package com.evnonex.app.ui.consultation;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.norrolor.util.AppUtils;
import com.norrolor.util.EmptyViewObserver;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;
import com.evnonex.app.MyApplication;
import com.evnonex.app.binding.RecyclerListBinding;
import com.evnonex.app.event.Pairs;
import com.evnonex.app.item.ConsultationItem;
import com.evnonex.app.item.ConsultationTextAnswerItem;
import com.evnonex.app.item.LoadingToggle;
import com.evnonex.app.item.ProgressItem;
import com.evnonex.app.item.TextHeaderItem;
import com.evnonex.app.entity.Appointment;
import com.evnonex.app.entity.Choice;
import com.evnonex.app.entity.Form;
import com.evnonex.app.entity.Question;
import com.evnonex.app.job.ConsultationFormJob;
import com.evnonex.app.job.UserConsultationFormJob;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.BaseActivity;
import com.evnonex.app.viewmodel.AnswerListViewModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultationAnswerActivity extends BaseActivity  implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Intent key holding the appointment as JSON; start puts it in and onCreate reads it back with
     * Appointment.fromJson.
     */
    public static String EXTRA_APPOINTMENT_JSON = "json";
    Appointment appointment;

    /**
     * Questions of the loaded form, set by the FormLoadedEvent handler and changed in place when
     * answers arrive, so a refresh merges into the same objects.
     */
    List<Question> questions;

    GroupAdapter adapter;
    Section consultantFormSection;
    Section answerSection;

    private LoadingToggle loadingSection;
    RecyclerListBinding binding;
    AnswerListViewModel viewModel;

    /**
     * Opens the screen with a scale-up animation that starts from the bounds of the view that was
     * tapped.
     */
    public static void start(Context context, View from, String json) {
        Intent intent = new Intent(context, ConsultationAnswerActivity.class);
        intent.putExtra(EXTRA_APPOINTMENT_JSON, json);
        // getX and getY are the view's position inside its parent, so with its width and height
        // they give the rectangle the new screen grows from.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(from, (int)from.getX(), (int)from.getY(), from.getWidth(), from.getHeight());
        context.startActivity(intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_consultation_answer_list);
        binding.swipeRefresh.setOnRefreshListener(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        String json = getIntent().getStringExtra(EXTRA_APPOINTMENT_JSON);
        // An empty or missing extra leaves appointment null, and loadAnswers then shows the
        // questions without fetching answers when online.
        if (!TextUtils.isEmpty(json)) {
            appointment = Appointment.fromJson(json);
        }

        adapter = new GroupAdapter<>();

        // Type 3 questions go into this section under the white consultant form header; type 1
        // questions go into answerSection, which is added after it and so lists below.
        consultantFormSection = new Section();
        TextHeaderItem headerItem = new TextHeaderItem(getString(R.string.consultant_form), android.support.v4.content.ContextCompat.getColor(this, android.R.color.white));
        consultantFormSection.setHeader(headerItem);
        adapter.add(consultantFormSection);

        answerSection = new Section();
        adapter.add(answerSection);

        // The progress row is added last, after both sections.
        loadingSection = new LoadingToggle(new ProgressItem());
        adapter.add(loadingSection);

        // false shows that a load is running until one of the handlers below ends it.
        setLoading(false);

        if (AppUtils.isNetworkConnected(this)) {
            MyApplication.addJob(new ConsultationFormJob());
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }

        viewModel = ViewModelProviders.of(this).get(AnswerListViewModel.class);
        viewModel.isLoading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                setLoading(isLoading != null && isLoading);
            }
        });

        viewModel.questions.observe(this, new Observer<List<Question>>() {
            @Override
            public void onChanged(List<Question> questions) {


                // Raw lists sized to the question count, the most either list can hold.
                List checkItems = new ArrayList<>(questions.size());
                List textItems = new ArrayList<>(questions.size());

                for (int i = 0; i < questions.size(); i++) {
                    Question question = questions.get(i);
                    // type 3 questions carry choices, type 1 questions carry text
                    if (question.getQuestionType() == 3L) {
                        checkItems.add(new ConsultationItem(question));
                    }
                    if (question.getQuestionType() == 1L) {
                        textItems.add(new ConsultationTextAnswerItem(question));
                    }
                }
                // update replaces each section's items with the new lists, so a second emission
                // redraws rather than appends.
                consultantFormSection.update(checkItems);
                answerSection.update(textItems);
            }
        });

        binding.recyclerView.setAdapter(adapter);
        EmptyViewObserver.attach(binding.recyclerView, binding.emptyView, adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHandle(Pairs.FormLoadedEvent event) {
        // Removing the sticky event keeps a later subscriber from handling the same form again.
        EventBus.getDefault().removeStickyEvent(event);
        final Form formResponse = event.form;
        // A missing form or question list stops here and leaves the progress state as it was.
        if (formResponse == null) {
            return;
        }

        questions = formResponse.getQuestionList();
        if (questions == null) {
            return;
        }

        loadAnswers();

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onHandle(Pairs.FormFailedEvent event) {
        // true ends the progress state so the screen shows whatever the list already holds.
        EventBus.getDefault().removeStickyEvent(event);
        setLoading(true);
    }


    /**
     * Needs the questions of a loaded form. With a customer id on the appointment it queues the
     * answer job; without one the bare questions are shown at once. Offline, it only shows a
     * toast.
     */
    private void loadAnswers() {
        if (AppUtils.isNetworkConnected(this)) {
            if (appointment != null && appointment.getUser() != null && !TextUtils.isEmpty(appointment.getUser().getUserId())) {
                MyApplication.addJob(new UserConsultationFormJob(appointment));
            } else {
                // No customer to ask: the questions show without answers.
                viewModel.questions.setValue(questions);
                binding.swipeRefresh.setRefreshing(false);
                setLoading(true);
            }
        } else {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Pairs.ConsultationFormLoadedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        Form form = event.form;
        if (form != null) {
            // Answers come back as questions; each is matched to a stored question by equals
            // through indexOf, and answers with no match are skipped.
            List<Question> answerList = form.getAnswerList();
            for (int i = 0; answerList != null && i < answerList.size(); i++) {
                Question remoteQuestion = answerList.get(i);
                int index = questions.indexOf(remoteQuestion);
                List<Choice> choices = remoteQuestion.getChoiceList();
                if (index >=0 && index < questions.size()) {
                    Question localQuestion = this.questions.get(index);
                    // For a choice question every returned choice found in the stored choice list
                    // is marked selected: returned choices B and D set B and D selected and leave
                    // the other choices as they were. A text question takes the returned text
                    // instead.
                    if (choices != null && localQuestion.getQuestionType() == 3L) {
                        for (int r = 0; r < remoteQuestion.getChoiceList().size(); r++) {
                            Choice remoteChoice = choices.get(r);
                            int chosenIndex = this.questions.get(index).getChoiceList().indexOf(remoteChoice);
                            if (chosenIndex >= 0 && chosenIndex < this.questions.get(index).getChoiceList().size()) {
                                this.questions.get(index).getChoiceList().get(chosenIndex).setSelected(true);
                            }
                        }
                    } else if (localQuestion.getQuestionType() == 1L) {
                        this.questions.get(index).setText(remoteQuestion.getText());
                    }
                }
            }
            // Setting the value runs the observer, which rebuilds both sections from the updated
            // questions.
            viewModel.questions.setValue(questions);
        }

        // Runs even when the form is null, so the refresh spinner and the progress state end
        // either way.
        binding.swipeRefresh.setRefreshing(false);
        setLoading(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Pairs.ConsultationFormFailedEvent event) {
        // A failed answer load ends the spinner and progress but leaves the list unchanged.
        binding.swipeRefresh.setRefreshing(false);
        setLoading(true);
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Switches between binding.container and binding.progressContainer through
     * AppUtils.toggleViews according to isLoadingComplete.
     */
    final void setLoading(boolean isLoadingComplete) {
        // Animated only while the screen is started.
        AppUtils.toggleViews(binding.container, binding.progressContainer, isLoadingComplete, getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
    }

    /**
     * A refresh fetches only the answers; the form's questions stay as first loaded.
     */
    @Override
    public final void onRefresh() {
        loadAnswers();
    }
}
