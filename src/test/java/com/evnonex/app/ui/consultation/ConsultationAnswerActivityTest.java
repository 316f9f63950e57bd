/*
 * Runs ConsultationAnswerActivity under Robolectric against a local TherapistApiServer that is
 * started and logged into before each test and stopped after it, so each test gets a new server
 * and session. The screen is opened in one of two ways. The first follows the therapist's real
 * path, through the appointment detail screen's edit icon. The second sends an intent with
 * appointment JSON directly, which lets a test alter the record first. listedTexts waits for the
 * asynchronous load, forces a layout so the rows exist, and then gathers the visible texts for the
 * assertions. Other tests check the wrapping geometry of the FlowLayout and the state the screen
 * is left in after a failed call.
 */
package com.evnonex.app.ui.consultation;

import static com.evnonex.app.AppTestSupport.context;
import static com.evnonex.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnonex.app.AppTestSupport;
import com.evnonex.app.therapist.R;
import com.evnonex.app.ui.appointment.AppointmentDetailActivity;
import com.google.gson.JsonObject;
import com.norrolor.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import therapistapi.TherapistApiServer;

@RunWith(RobolectricTestRunner.class)
public class ConsultationAnswerActivityTest {
    private TherapistApiServer server;

    @Before
    public void setUp() {
        // logIn needs the running server, so it must come after startServer; it stores a session
        // whose token the server will accept on the activity's calls.
        server = AppTestSupport.startServer();
        AppTestSupport.logIn(server, "aina");
    }

    @After
    public void tearDown() {
        // Stopping here runs even when an assertion fails, so a failed test does not leave the
        // server running.
        server.stop();
    }

    /** The detail screen of the appointment, then its edit icon, as the therapist reaches the answers. */
    private ConsultationAnswerActivity openFromDetail(long apptId) {
        // The detail screen takes the appointment as a JSON string extra, and the server's own
        // record for the id is passed unchanged.
        Intent intent = new Intent(context(), AppointmentDetailActivity.class)
                .putExtra("json", server.appointment(apptId).toString());
        // setup() runs create, start, postCreate, resume and visible, so the toolbar's edit action
        // is in place before it is clicked.
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup().get();
        detail.findViewById(R.id.action_edit).performClick();
        // Under Robolectric a started activity is only recorded, so the answer screen comes from
        // followStarted rather than from the click itself.
        return AppTestSupport.followStarted(detail, ConsultationAnswerActivity.class);
    }

    /** The texts of the list's rows, once the questions (header and four rows) are listed. */
    private static List<String> listedTexts(ConsultationAnswerActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both conditions are needed: five items (header plus four questions) and a hidden
        // progress container together mark a finished load, not a partly filled list.
        waitFor("the questions", () -> list.getAdapter().getItemCount() >= 5
                && activity.findViewById(R.id.progressContainer).getVisibility() == View.GONE);
        // An exact 1080 by 5000 measure and layout gives the RecyclerView room to bind every row;
        // without a layout pass it has no child rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> texts = new ArrayList<>();
        for (TextView shown : AppTestSupport.shownViews(list, TextView.class)) {
            texts.add(String.valueOf(shown.getText()));
        }
        return texts;
    }

    @Test
    public void customerAnswersShowWithTheirQuestions() {
        // The shown texts are also the failure message, so a failed contains check prints
        // everything that was on screen. The assertFalse below checks that a text other than the
        // customer's answers is not listed.
        List<String> texts = listedTexts(openFromDetail(120));
        assertTrue(texts.toString(), texts.contains("Consultation Form"));
        assertTrue(texts.toString(), texts.contains("Choose all that apply"));
        assertTrue(texts.toString(), texts.contains("Back pain"));
        assertTrue(texts.toString(), texts.contains("High blood pressure"));
        assertTrue(texts.toString(), texts.contains("Firm"));
        assertTrue(texts.toString(), texts.contains("Allergies"));
        assertTrue(texts.toString(), texts.contains("Lavender oil"));
        assertFalse(texts.toString(), texts.contains("Pregnancy"));
    }

    @Test
    public void answerLabelsWrapInsideAPaddedFlowAndKeepTheirRowWidth() {
        ConsultationAnswerActivity activity = openFromDetail(120);
        // Called only for its wait and layout pass; the returned texts are not used.
        listedTexts(activity);
        FlowLayout flow = null;
        for (FlowLayout shown : AppTestSupport.shownViews(activity.findViewById(R.id.recyclerView), FlowLayout.class)) {
            // Keeps the last shown FlowLayout with exactly two children, taken as the one holding
            // two labels side by side; if none has two, flow stays null and the next line throws.
            flow = shown.getChildCount() == 2 ? shown : flow;
        }
        View backPain = flow.getChildAt(0), bloodPressure = flow.getChildAt(1);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bloodPressure.getLayoutParams();
        // An UNSPECIFIED height lets the flow grow to as many lines as the wrapping needs.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measured AT_MOST 1080 with no padding, the result is the width of the flow's widest
        // line, which the following lines use as the base width.
        flow.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), unspecified);
        // Both labels fit the width only with the right padding counted in: the second one wraps.
        int pad = 20, width = flow.getMeasuredWidth() + pad;
        flow.setPadding(pad, pad, pad, pad);
        // Example: if both labels measure 300 together, width is 320, the content width with 20 on
        // each side is 280, and the second label must move to a new line. EXACTLY keeps the flow
        // at that width, which the next assert checks.
        flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), unspecified);
        assertEquals(width, flow.getMeasuredWidth());
        flow.layout(0, 0, width, flow.getMeasuredHeight());
        // The wrapped label starts a new line at the left padding plus its own left margin, not
        // after the first label.
        assertEquals(pad + lp.leftMargin, bloodPressure.getLeft());
        // Its bottom is the measured height minus the bottom padding and margin, so it sits on the
        // last line and the measured height includes the padding.
        assertEquals(flow.getMeasuredHeight() - pad - lp.bottomMargin, bloodPressure.getBottom());

        // A label filling width and height takes the content width, not the last row's.
        lp = (ViewGroup.MarginLayoutParams) backPain.getLayoutParams();
        lp.width = lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        backPain.setLayoutParams(lp);
        flow.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), unspecified);
        flow.layout(0, 0, width, flow.getMeasuredHeight());
        // The expected width is the flow width minus both paddings and the label's side margins;
        // with width 320, pad 20 and margins of 4, that is 320 - 40 - 8 = 272.
        assertEquals(width - 2 * pad - lp.leftMargin - lp.rightMargin, backPain.getWidth());
    }

    @Test
    public void customerWithoutAnswersShowsTheQuestionsOnly() {
        // This appointment's customer has no answers, so question text appears but none of the
        // labels seen for appointment 120.
        List<String> texts = listedTexts(openFromDetail(122));
        assertTrue(texts.toString(), texts.contains("Areas to avoid"));
        assertFalse(texts.toString(), texts.contains("Back pain"));
        assertFalse(texts.toString(), texts.contains("Left shoulder"));

        // Without the customer's user id no answers are asked for: the questions still show.
        JsonObject appointment = server.appointment(120);
        appointment.getAsJsonObject("User").remove("UserId");
        // Opened directly, since the detail screen path would pass the server's unaltered record.
        texts = listedTexts(open(appointment.toString()));
        assertTrue(texts.toString(), texts.contains("Areas to avoid"));
        assertFalse(texts.toString(), texts.contains("Back pain"));
    }

    @Test
    public void failedCallsShowTheErrorAndEndTheProgress() {
        // The server refuses the answers of a customer it does not know.
        JsonObject appointment = server.appointment(120);
        appointment.getAsJsonObject("User").addProperty("UserId", "U404");
        ConsultationAnswerActivity activity = open(appointment.toString());
        // The toast must carry the server's own refusal text, not a generic error.
        waitFor("the server's message", () -> "This customer does not exist.".equals(ShadowToast.getTextOfLatestToast()));
        // Even after a failure the progress overlay must be gone and the content visible, so the
        // screen is not left loading.
        assertContentShown(activity);

        // The form itself cannot be loaded.
        server.stop();
        // Without the reset the wait below would pass at once on the toast from the first half.
        ShadowToast.reset();
        ConsultationAnswerActivity offline = open(server.appointment(120).toString());
        // Any toast is accepted here, because the text of a connection failure does not come from
        // the server.
        waitFor("the error toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertContentShown(offline);
    }

    /**
     * Skips the detail screen so a test can send an altered appointment record.
     */
    private static ConsultationAnswerActivity open(String appointmentJson) {
        Intent intent = new Intent(context(), ConsultationAnswerActivity.class).putExtra("json", appointmentJson);
        return Robolectric.buildActivity(ConsultationAnswerActivity.class, intent).setup().get();
    }

    private static void assertContentShown(ConsultationAnswerActivity activity) {
        // Both views are checked because loading hides the content behind the progress container.
        assertEquals(View.GONE, activity.findViewById(R.id.progressContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
    }
}
