/*
 * Robolectric tests that drive the quiz screens through real intents and the bundled database.
 * They cover the list, questions with their scoring, timed advance and sounds, the leave dialog,
 * the shared menus, and the result screen. Helpers start activities with the extras each screen
 * reads, read drawable resource ids and single database values, and check the next started intent.
 * Each call to assertStarted consumes one started intent.
 */
package com.zaltedex.science_world.activity.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaltedex.science_world.R;
import com.zaltedex.science_world.activity.AboutActivity;
import com.zaltedex.science_world.activity.DatabaseConfig;
import com.zaltedex.science_world.database.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Holds each MediaPlayer created during a test, in creation order, so a test can pick out the
     * right-answer and wrong-answer sounds by index.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void decodeSounds() {
        // The host's part: Robolectric decodes no audio by itself.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // The listener fills players as each activity creates its sounds.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and sounds are
     * ready on return.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static QuizQuestionActivity question(int lessonId, int questionNumber, int score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizQuestionActivity.class)
                .putExtra("lessonid", lessonId).putExtra("qunumber", questionNumber).putExtra("score", score);
        return start(QuizQuestionActivity.class, intent);
    }

    private static ResultActivity result(int realQuizId, int lessonId, int score, int voiceStatus) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("realquizid", realQuizId).putExtra("lessonid", lessonId)
                .putExtra("score", score).putExtra("voicestatus", voiceStatus);
        return start(ResultActivity.class, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * ImageViews are checked by their drawable and other views by their background; either way the
     * result is the resource id it was inflated from.
     */
    private static int drawableId(View view) {
        return shadowOf(view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground()).getCreatedFromResId();
    }

    /**
     * Opens a fresh helper on the same database file and returns the first column of the first
     * row, so sql should select a single value.
     */
    private static int queryInt(String sql) {
        SQLiteDatabase database = new DatabaseHelper(RuntimeEnvironment.getApplication(), DatabaseConfig.getDatabaseName()).getDatabase();
        Cursor cursor = database.rawQuery(sql, null);
        cursor.moveToFirst();
        int value = cursor.getInt(0);
        cursor.close();
        database.close();
        return value;
    }

    /**
     * intExtras alternates extra name and expected value; an absent extra reads as -1, so the
     * check fails unless -1 is expected.
     */
    private static void assertStarted(Activity from, Class<?> type, String... intExtras) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < intExtras.length; i += 2) {
            assertEquals(intExtras[i], Integer.parseInt(intExtras[i + 1]), intent.getIntExtra(intExtras[i], -1));
        }
    }

    @Test
    public void quizListShowsBothQuizzesAndOpensTheTappedOne() {
        QuizListActivity list = start(QuizListActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuizListActivity.class));
        ListView rows = list.findViewById(R.id.quiz_list);
        // Two rows means content holds two full quizzes; the newest, quiz 2, comes first, and no
        // score is saved yet.
        assertEquals(2, rows.getCount());
        assertEquals("Science Quiz: 2   0/5", rows.getItemAtPosition(0));
        assertEquals("Science Quiz: 1   0/5", rows.getItemAtPosition(1));

        // Position 1 is quiz 1, which the title on the question screen confirms.
        rows.performItemClick(null, 1, 1);
        assertStarted(list, QuizQuestionActivity.class, "lessonid", "1", "qunumber", "0");
        QuizQuestionActivity first = question(1, 0, 0);
        assertEquals("Science Quiz:1", text(first, R.id.quiztitle));
        assertEquals("1", text(first, R.id.qunum));
        assertEquals("What gas do plants take in from the air to make their food?", text(first, R.id.qu));
    }

    @Test
    public void questionShowsTheDecodedRowAndScoresAFirstRightAnswer() {
        // Quiz 1's fourth row: a picture and three options, the answer a.
        QuizQuestionActivity activity = question(1, 3, 2);
        assertEquals("A leaf is green because of which pigment?", text(activity, R.id.qu));
        assertEquals("Look at the picture", text(activity, R.id.qu_head));
        assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        assertEquals(R.drawable.leaf, drawableId(activity.findViewById(R.id.qu_img)));
        assertEquals("Chlorophyll", activity.optionA.getText().toString());
        assertEquals("Melanin", activity.optionC.getText().toString());
        assertEquals(View.GONE, activity.optionD.getVisibility());
        assertEquals(View.GONE, activity.nextButton.getVisibility());

        // A starting score of 2 plus a right first answer gives 3; all four options lock and Next
        // appears.
        activity.optionA.performClick();
        assertEquals(R.drawable.custom_button_qu_green, drawableId(activity.optionA));
        for (Button option : new Button[]{activity.optionA, activity.optionB, activity.optionC, activity.optionD}) {
            assertFalse(option.isEnabled());
        }
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        assertEquals(3, activity.score);
    }

    @Test
    public void aWrongAnswerTurnsRedAndLosesThePoint() {
        QuizQuestionActivity activity = question(1, 3, 2);
        // Only the wrong option locks; the rest stay enabled, and Next stays hidden until the
        // right one is chosen.
        activity.optionB.performClick();
        assertEquals(R.drawable.custom_button_qu_red, drawableId(activity.optionB));
        assertFalse(activity.optionB.isEnabled());
        assertTrue(activity.optionA.isEnabled());
        assertEquals(View.GONE, activity.nextButton.getVisibility());

        // A right answer after a wrong one adds nothing, so the score stays at the starting 2.
        activity.optionA.performClick();
        assertEquals(2, activity.score);
    }

    @Test
    public void nextAndTheTimedAdvanceCarryTheRunningScore() {
        // Lessonid 0 is quiz 2, whose first right answer here is option B, raising the carried
        // score from 2 to 3.
        QuizQuestionActivity tapped = question(0, 0, 2);
        tapped.optionB.performClick();
        tapped.nextButton.performClick();
        assertStarted(tapped, QuizQuestionActivity.class, "lessonid", "0", "qunumber", "1", "score", "3");
        QuizQuestionActivity waited = question(0, 0, 2);
        waited.optionB.performClick();
        // With no tap, one second of idling is enough for the timed advance to open the next
        // question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(waited, QuizQuestionActivity.class, "lessonid", "0", "qunumber", "1", "score", "3");
        // That idling also ran any advance still pending on the tapped activity; finding nothing
        // started shows Next left none behind, so the next question opened once.
        assertNull(shadowOf(tapped).getNextStartedActivity());
    }

    @Test
    public void aContentRowOffersNext() {
        ContentValues type = new ContentValues();
        type.put("type", "content");
        SQLiteDatabase database = new DatabaseHelper(RuntimeEnvironment.getApplication(), DatabaseConfig.getDatabaseName()).getDatabase();
        // Marking row 1, quiz 1's first question, as content makes the screen show the content
        // layout and Next at once, with no answer needed.
        database.update("content", type, "_id = ?", new String[]{"1"});
        database.close();

        QuizQuestionActivity activity = question(1, 0, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.nextButton.getVisibility());
        activity.nextButton.performClick();
        // A content row scores nothing, so 0 is carried on.
        assertStarted(activity, QuizQuestionActivity.class, "lessonid", "1", "qunumber", "1", "score", "0");
    }

    @Test
    public void theFifthQuestionOpensTheResult() {
        QuizQuestionActivity tapped = question(0, 4, 4);
        // On question index 4, the fifth, Next is labelled Result.
        assertEquals("Result", tapped.nextButton.getText().toString());
        tapped.optionD.performClick();
        tapped.nextButton.performClick();
        // lessonid 0 maps to realquizid 2, and voicestatus carries the sound setting read from the
        // voice table.
        assertStarted(tapped, ResultActivity.class, "realquizid", "2", "lessonid", "0", "score", "5", "voicestatus", "1");
        QuizQuestionActivity waited = question(0, 4, 4);
        waited.optionD.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(waited, ResultActivity.class, "realquizid", "2", "lessonid", "0", "score", "5", "voicestatus", "1");
        assertNull(shadowOf(tapped).getNextStartedActivity());
    }

    @Test
    public void theVoiceButtonTurnsTheAnswerSoundsOff() {
        QuizQuestionActivity activity = question(1, 0, 0);
        // Sounds are created in order: right-answer first, then wrong-answer.
        MediaPlayer right = players.get(0);
        MediaPlayer wrong = players.get(1);
        // Option A is wrong on this question, so the wrong-answer sound plays.
        activity.optionA.performClick();
        assertTrue(wrong.isPlaying());

        ImageButton voice = activity.findViewById(R.id.voice);
        assertEquals(R.drawable.sound, drawableId(voice));
        // The toggle swaps the icon and writes status 0 to the voice table; after that a right
        // answer plays nothing.
        voice.performClick();
        assertEquals(R.drawable.mute, drawableId(voice));
        assertEquals(0, queryInt("SELECT status FROM voice WHERE _id = 1"));
        activity.optionB.performClick();
        assertFalse(right.isPlaying());

        voice.performClick();
        assertEquals(1, queryInt("SELECT status FROM voice WHERE _id = 1"));
        // A newly created question reads the saved status, so the setting outlives the screen.
        assertEquals(1, question(1, 1, 0).voiceStatus);
    }

    @Test
    public void leavingAQuizAsksFirst() {
        QuizQuestionActivity activity = question(1, 2, 1);
        // Back asks first with the quiznoti message; the negative button leaves the activity
        // running with nothing started.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.quiznoti), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity.optionC.performClick();
        // The action bar's home item asks the same question; confirming opens the quiz list and
        // finishes this screen. The final null shows the list is the only screen started, even
        // after a second of idling.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(activity, QuizListActivity.class);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Checks the menu items shared by the question and result screens. The contact item wraps an
     * email to the R.string.email address in a chooser, the apps item opens a store search, and
     * each given about item opens AboutActivity with the about text.
     */
    private static void assertMenu(Activity activity, int... aboutItems) {
        shadowOf(activity).clickMenuItem(R.id.contact);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.email), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        shadowOf(activity).clickMenuItem(R.id.apps);
        assertEquals("market://search?q=pub:example_publisher", shadowOf(activity).getNextStartedActivity().getDataString());

        for (int item : aboutItems) {
            shadowOf(activity).clickMenuItem(item);
            Intent about = shadowOf(activity).getNextStartedActivity();
            assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
            assertEquals(activity.getString(R.string.about), text(start(AboutActivity.class, about), R.id.about_text));
        }

        // checkActivities(true) makes a started intent need a matching activity, so with no email
        // app the chooser cannot start and a toast appears instead; turning it off again restores
        // the lax default.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.contact);
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    @Test
    public void menusMailOpenTheStoreAndTheAboutScreen() {
        // The question screen's menu has two items that lead to the about screen; the result
        // screen's menu has one.
        assertMenu(question(1, 0, 0), R.id.about, R.id.voicez);
        assertMenu(result(1, 1, 2, 0), R.id.about);
    }

    @Test
    public void resultShowsSavesAndPlaysTheScore() {
        // Quiz 2 with 3 of 5 and sound on: the Good effort band, its image and the lone view show,
        // and the score sound plays.
        ResultActivity activity = result(2, 0, 3, 1);
        assertEquals("Science Quiz: 2", text(activity, R.id.lessonName));
        assertEquals("Good effort !", text(activity, R.id.catname));
        assertEquals(R.drawable.mc, drawableId(activity.findViewById(R.id.imageView4)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lone).getVisibility());
        assertTrue(activity.soundPlayer.isPlaying());
        // The percentage is empty at first and shows 60, that is 3 of 5 as a percentage, once
        // three seconds have passed.
        assertEquals("", text(activity, R.id.percentView));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("60", text(activity, R.id.percentView));
        // The score is saved under the quiz number, so the list's first row, quiz 2, now shows
        // 3/5.
        assertEquals(3, queryInt("SELECT score FROM quizscore WHERE _id = 2"));

        QuizListActivity list = start(QuizListActivity.class, new Intent(activity, QuizListActivity.class));
        assertEquals("Science Quiz: 2   3/5", ((ListView) list.findViewById(R.id.quiz_list)).getItemAtPosition(0));

        // Destroying a second result screen releases its player, leaving it in the END state.
        MediaPlayer sound = Robolectric.buildActivity(ResultActivity.class, activity.getIntent()).setup().destroy().get().soundPlayer;
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    @Test
    public void theResultBandFollowsTheScore() {
        // A score of 3 gives Good effort above; 2, 4 and 5 give these bands and images, and with
        // sound off no player runs.
        String[] bands = {"Need of improvement !", "Very good effort !", "Wow...Excellent!"};
        int[] images = {R.drawable.md, R.drawable.mb, R.drawable.ma};
        int[] scores = {2, 4, 5};
        for (int i = 0; i < scores.length; i++) {
            ResultActivity activity = result(1, 1, scores[i], 0);
            assertEquals(bands[i], text(activity, R.id.catname));
            assertEquals(images[i], drawableId(activity.findViewById(R.id.imageView4)));
            assertFalse(activity.soundPlayer.isPlaying());
        }
    }

    @Test
    public void resultActionsLeadOn() {
        ResultActivity activity = result(2, 0, 4, 0);
        activity.findViewById(R.id.buttonNext).performClick();
        // Next goes to lessonid plus one, here quiz 1, and Retry goes back to lessonid 0, both at
        // their first question.
        assertStarted(activity, QuizQuestionActivity.class, "lessonid", "1", "qunumber", "0");
        activity.findViewById(R.id.retryButton).performClick();
        assertStarted(activity, QuizQuestionActivity.class, "lessonid", "0", "qunumber", "0");

        activity.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // A score of 4 of 5 is shared as 80 percent.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("My Score is 80%"));

        activity.onBackPressed();
        // Back and the home item both return to the list with place set to lessonid, so the list
        // scrolls to this quiz's row.
        assertStarted(activity, QuizListActivity.class, "place", "0");
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertStarted(activity, QuizListActivity.class, "place", "0");
    }
}
