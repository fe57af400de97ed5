/*
 * Shows one quiz screen at a time. Each screen reads its row from the local SQLite content table
 * and renders it either as a reading page with a Next button or as a multiple-choice question with
 * up to four options. Each screen starts a fresh instance of this activity for the following row,
 * passing lessonid, the zero-based qunumber and the running score through intent extras, until the
 * fifth screen hands off to ResultActivity. A row in the voice table decides whether the right,
 * wrong and next sounds play, and the sound button writes its toggle back to that table. Advancing
 * happens either through a one-second delayed Runnable posted on the Next button or by pressing
 * Next.
 */
package com.zaltedex.science_world.activity.quiz;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltedex.science_world.R;
import com.zaltedex.science_world.activity.AboutActivity;
import com.zaltedex.science_world.activity.AdPolicy;
import com.zaltedex.science_world.database.DatabaseHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

import java.io.UnsupportedEncodingException;

public class QuizQuestionActivity extends AppCompatActivity {
    /**
     * Read once when the class loads, so every screen opens the same database file through
     * DatabaseHelper.
     */
    private static final String dbName = com.zaltedex.science_world.activity.DatabaseConfig.getDatabaseName();

    /**
     * Opened in onCreate and kept in a field because the voice toggle listener writes to it after
     * onCreate has returned.
     */
    private SQLiteDatabase database;
    private AdView adView;
    /**
     * Screen state read by the click listeners and by openNextScreen. lessonId, questionNumber and
     * score come from the intent extras, while quizCount, rowOffset, realQuizId, isLastQuestion
     * and voiceStatus are derived in onCreate.
     */
    int lessonId, questionNumber, totalQuestions, isLastQuestion, score,
            realQuizId, rowOffset, quizCount, voiceStatus;

    Button optionA, optionB, optionC, optionD, nextButton;
    MediaPlayer right, wrong, nextSound;

    AdPolicy adPolicy;

    Boolean ads = false;
    /**
     * Cleared by the first wrong click on this screen, so a later correct click still shows Next
     * but adds no point to score.
     */
    boolean firstAttempt;
    /**
     * Rows per quiz. The quiz count, the row offset of each screen and the last-question test all
     * divide or multiply by this value.
     */
    int questionsPerQuiz = 5;
    Toolbar toolbar;

    public void goabout() {

        Intent goabout = new Intent(this, AboutActivity.class);
        goabout.putExtra("page", "about");

        startActivity(goabout);
    }

    /**
     * Called by the delayed Runnable. The Next button listener builds the same intent itself and
     * also plays the next sound. The new screen is started on top of this one without finishing
     * it.
     */
    public void openNextScreen() {
        Intent i;

        // On the last screen the result page receives realquizid and voicestatus. Otherwise the
        // same activity is reopened one question further, e.g. qunumber 2 leads to qunumber 3.
        if (isLastQuestion == 1) {

            i = new Intent(getBaseContext(), ResultActivity.class);
            nextButton.setText("Result");
            i.putExtra("realquizid", realQuizId);
            i.putExtra("voicestatus", voiceStatus);

        } else {
            i = new Intent(getBaseContext(), QuizQuestionActivity.class);
            i.putExtra("qunumber", questionNumber + 1);


        }
        i.putExtra("lessonid", lessonId);
        i.putExtra("score", score);
        startActivity(i);
    }

    /**
     * Reached from the hardware Back key through onKeyDown. Yes clears the task into the quiz list
     * and finishes, while No only dismisses the dialog.
     */
    protected void showQuizExitDialog() {
        new AlertDialog.Builder(QuizQuestionActivity.this)
                .setMessage(getString(R.string.quiznoti))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Return to the quiz list and close this screen

                        openQuizList();
                        // Runs after the quiz list has been started, removing this screen as well.
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                }).show();
    }

    /**
     * Uses a chooser over message/rfc822 handlers. When no app can take the intent, the exception
     * is caught and a short toast is shown instead.
     */
    public void sendFeedbackEmail() {


        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, "Please write your feedback here.......");
        try {
            startActivity(Intent.createChooser(i, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same confirmation as showQuizExitDialog, but opened from the toolbar Up arrow through
     * onOptionsItemSelected.
     */
    protected void showHomeExitDialog() {
        new AlertDialog.Builder(QuizQuestionActivity.this)
                .setMessage(getString(R.string.quiznoti))
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Return to the quiz list and close this screen

                        openQuizList();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing
                    }
                }).show();
    }

    /**
     * Opens a store search by publisher through ACTION_VIEW on a market URI.
     */
    public void openMarketApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://search?q=pub:example_publisher"));
        startActivity(intent);
    }

    /**
     * Goes straight to the quiz list without the confirmation dialog that the Back key path in
     * onKeyDown shows.
     */
    @Override
    public void onBackPressed() {
        openQuizList();

    }

    /**
     * Posted on nextButton, so that removeCallbacks on the same view, in the Next listener and in
     * openQuizList, can cancel a pending advance.
     */
    Runnable next = new Runnable() {

        @Override
        public void run() {
            openNextScreen();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);



        // The ad is always requested; only the visibility of its container below depends on
        // AdPolicy.
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.ad_unit_id));
        adView.setAdSize(AdSize.BANNER);
        LinearLayout loneLayout = (LinearLayout) findViewById(R.id.lone);
        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        loneLayout.addView(adView, adParams);

        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adPolicy = new AdPolicy(getApplicationContext());



        ads = adPolicy.shouldShowAds();


        // GONE rather than INVISIBLE, so a hidden banner takes no space in the layout.
        if (ads) {
            loneLayout.setVisibility(View.VISIBLE);
        } else {
            loneLayout.setVisibility(View.GONE);
        }

        // Obtain the shared Tracker instance.


        // [START shared_tracker]
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // [END shared_tracker]

        // Get tracker.
        com.google.android.gms.analytics.Tracker tracker = analytics.newTracker(R.xml.tracker_config);


        // Build and send an Event.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("UX")
                .setAction("click")
                .setLabel("submit")
                .build());


        // getInt returns 0 for a missing key, so a screen started without qunumber or score begins
        // at question 0 with score 0. getExtras itself must not return null here.
        Bundle extras = getIntent().getExtras();
        lessonId = extras.getInt("lessonid");
        questionNumber = extras.getInt("qunumber");
        score = extras.getInt("score");
        // Reset for each screen because every question runs in its own activity instance.
        firstAttempt = true;

        LinearLayout contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        LinearLayout quLayout = (LinearLayout) findViewById(R.id.qu_layout);
        TextView qunum = (TextView) findViewById(R.id.qunum);
        TextView contentHeadView = (TextView) findViewById(R.id.content_head);
        TextView contentView = (TextView) findViewById(R.id.content);
        ImageView contentImage = (ImageView) findViewById(R.id.content_img);
        TextView quHead = (TextView) findViewById(R.id.qu_head);
        TextView quView = (TextView) findViewById(R.id.qu);
        ImageView quImage = (ImageView) findViewById(R.id.qu_img);
        optionA = (Button) findViewById(R.id.opta);
        optionB = (Button) findViewById(R.id.optb);
        optionC = (Button) findViewById(R.id.optc);
        optionD = (Button) findViewById(R.id.optd);
        nextButton = (Button) findViewById(R.id.buttonNext);

        // Stays hidden until the row type or a correct answer shows it.
        nextButton.setVisibility(View.GONE);


        DatabaseHelper databaseHelper = new DatabaseHelper(this, dbName);
        // The helper is a local; only the database handle it returns is kept.
        database = databaseHelper.getDatabase();


        //START :-To get voice status from database

        Cursor voiceIdCursor = database.rawQuery("SELECT status  FROM voice LIMIT 1", null);

        // Only the first row's status is read. 1 means sound on, and any other value is treated as
        // off below.
        voiceIdCursor.moveToFirst();
        voiceStatus = voiceIdCursor.getInt(0);

        voiceIdCursor.close();

        //END


        //START :-To get total questions

        Cursor queCursor = database.rawQuery("select COUNT(content._id) FROM content", null);

        // COUNT returns a single row, so the loop body runs once and leaves the table-wide row
        // count in totalQuestions.
        queCursor.moveToFirst();
        while (!queCursor.isAfterLast()) {
            totalQuestions = queCursor.getInt(0);
            queCursor.moveToNext();
        }
        queCursor.close();

        // Integer division drops a partial quiz. For example, 52 rows give quizCount 10, and the
        // two extra rows are never reached by lessonId 0 to 9.
        quizCount = totalQuestions / questionsPerQuiz;

        // Quizzes are counted from the end of the table. With quizCount 10, lessonId 0 and
        // questionNumber 2 give (9 - 0) * 5 + 2 = 47, while lessonId 9 maps to rows 0 to 4.
        rowOffset = ((quizCount - 1) - lessonId) * questionsPerQuiz + questionNumber;
        // The number shown in the title and sent to ResultActivity. With quizCount 10, lessonId 0
        // becomes quiz 10 and lessonId 9 becomes quiz 1.
        realQuizId = quizCount - lessonId;
        String quiztitle = "Science Quiz:" + realQuizId;

        TextView quizTitleView = (TextView) findViewById(R.id.quiztitle);

        quizTitleView.setText(quiztitle);//END

        //START:-for voice control


        final ImageButton voiceButton = (ImageButton) findViewById(R.id.voice);
        // The icon reflects the stored state. The listener below flips both the table row and the
        // in-memory voiceStatus, so later clicks on this screen see the change at once.
        if (voiceStatus == 1) {
            voiceButton.setImageResource(R.drawable.sound);
        } else {
            voiceButton.setImageResource(R.drawable.mute);
        }

        voiceButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ContentValues cv = new ContentValues();
                if (voiceStatus == 1) {
                    cv.put("status", 0);
                    // The new value persists, so the next screen picks it up when its own onCreate
                    // reads the voice table.
                    database.update("voice", cv, "_id=1", null);
                    voiceButton.setImageResource(R.drawable.mute);
                    voiceStatus = 0;
                } else {
                    cv.put("status", 1);
                    database.update("voice", cv, "_id=1", null);
                    voiceButton.setImageResource(R.drawable.sound);
                    voiceStatus = 1;
                }


            }
        });


        //END

        Cursor cursor = database.rawQuery("SELECT * from content  LIMIT 1 OFFSET " + rowOffset, null);

        // LIMIT 1 OFFSET rowOffset selects exactly this screen's row. Columns are read by
        // position, so the table order must be: 1 type, 2 heading, 3 text, 4 image name, 5 to 8
        // options, 9 answer letter, 10 cat. Columns 0 and 11 are read and dropped.
        cursor.moveToFirst();

        String type, contentHead, content, image, answer, cat, op1, op2, op3,
                op4;

        cursor.getString(0);
        type = cursor.getString(1);
        contentHead = cursor.getString(2);
        content = cursor.getString(3);
        image = cursor.getString(4);
        op1 = cursor.getString(5);
        op2 = cursor.getString(6);
        op3 = cursor.getString(7);
        op4 = cursor.getString(8);
        answer = cursor.getString(9);
        cat = cursor.getString(10);
        cursor.getString(11);

        // Heading, text, options and cat are stored as Base64 of UTF-8 text, while type, image and
        // answer are compared exactly as stored.
        byte[] contentHeadBytes = Base64.decode(contentHead, Base64.DEFAULT);
        byte[] contentBytes = Base64.decode(content, Base64.DEFAULT);
        byte[] op1Bytes = Base64.decode(op1, Base64.DEFAULT);
        byte[] op2Bytes = Base64.decode(op2, Base64.DEFAULT);
        byte[] op3Bytes = Base64.decode(op3, Base64.DEFAULT);
        byte[] op4Bytes = Base64.decode(op4, Base64.DEFAULT);
        byte[] catBytes = Base64.decode(cat, Base64.DEFAULT);
        try {
            contentHead = new String(contentHeadBytes, "UTF-8");
            content = new String(contentBytes, "UTF-8");
            op1 = new String(op1Bytes, "UTF-8");
            op2 = new String(op2Bytes, "UTF-8");
            op3 = new String(op3Bytes, "UTF-8");
            op4 = new String(op4Bytes, "UTF-8");
            cat = new String(catBytes, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every Java platform, so this handler does not run in
            // practice; if it did, the fields would keep their Base64 form.
            e.printStackTrace();
        }

        nextButton.setVisibility(View.GONE);
        // Shown one-based, so qunumber 0 displays as 1.
        qunum.setText(questionNumber + 1 + "");

        // Rows whose type is "qu" show the question layout. Any other type shows the content
        // layout with the Next button.
        if (type.equals("qu")) {
            contentLayout.setVisibility(View.GONE);
            quLayout.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
        } else {
            quLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
        }


        // Both "no" and the empty string mean no heading, and the view is removed rather than left
        // blank.
        if (contentHead.equals("no") || contentHead.equals("")) {
            contentHeadView.setVisibility(View.GONE);

        } else {
            contentHeadView.setText(contentHead);
        }
        contentView.setText(content);
        if (image.equals("no")) {
            contentImage.setVisibility(View.GONE);
        } else {

            // Resolves the stored name to a drawable resource id in this package at run time.
            contentImage
                    .setImageResource(getResources().getIdentifier(image, "drawable",
                            getPackageName()));

        }
//quiz question layout

        if (contentHead.equals("no")) {

            // Both layouts are filled from the same row whatever its type; only the visibility set
            // above decides which one the user sees. Here only "no" hides the question heading.
            quHead.setVisibility(View.GONE);
        } else
            quHead.setText(contentHead);

        quView.setText(content);

        if (image.equals("no")) {
            quImage.setVisibility(View.GONE);
        } else {
            quImage.setImageResource(getResources().getIdentifier(image, "drawable",
                    getPackageName()));
        }
        // Each option button is removed when its text is "no" or empty, so a row can offer two,
        // three or four choices.
        if ((op1.equals("no")) || op1.equals("")) {
            optionA.setVisibility(View.GONE);
        } else
            optionA.setText(op1);
        if ((op2.equals("no")) || op2.equals("")) {
            optionB.setVisibility(View.GONE);
        } else
            optionB.setText(op2);
        if ((op3.equals("no")) || op3.equals("")) {
            optionC.setVisibility(View.GONE);
        } else
            optionC.setText(op3);
        if ((op4.equals("no")) || op4.equals("")) {
            optionD.setVisibility(View.GONE);
        } else
            optionD.setText(op4);


        cursor.close();

        // The players are created once per screen and released in onDestroy. They start only when
        // voiceStatus is 1 at the moment of the click, so toggling the sound takes effect at once.
        right = MediaPlayer.create(QuizQuestionActivity.this, R.raw.right);
        wrong = MediaPlayer.create(QuizQuestionActivity.this, R.raw.wrong);
        nextSound = MediaPlayer.create(QuizQuestionActivity.this, R.raw.next);

        // Counts rows whose lessonid column equals lessonId and stores the result in
        // totalQuestions. This replaces the table-wide count, which quizCount and rowOffset have
        // already used.
        Cursor lessonCountCursor = database
                .rawQuery(
                        "SELECT COUNT(*) AS qucount FROM content WHERE content.lessonid= "
                                + lessonId, null);

        lessonCountCursor.moveToFirst();
        while (!lessonCountCursor.isAfterLast()) {
            totalQuestions = lessonCountCursor.getInt(0);
            lessonCountCursor.moveToNext();
        }


        lessonCountCursor.close();

        // questionNumber is zero-based, so this value is 1 exactly on the fifth question
        // (questionNumber 4). That is what routes the next step to ResultActivity.
        isLastQuestion = questionsPerQuiz - questionNumber;
        // Weights follow the position: questionNumber 2 gives weights 2 and 3, and the two always
        // add up to questionsPerQuiz.
        LinearLayout.LayoutParams donePB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, questionNumber);
        LinearLayout.LayoutParams remainPB = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, isLastQuestion);
        LinearLayout doneBar = (LinearLayout) findViewById(R.id.done);
        LinearLayout remainBar = (LinearLayout) findViewById(R.id.remain);

        doneBar.setLayoutParams(remainPB);
        remainBar.setLayoutParams(donePB);

        // The four option listeners differ only in the letter compared with answer and in the
        // button they mark.
        optionA.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                // A correct pick turns green, locks all four buttons so the score can rise at most
                // once per screen, and shows Next.
                if (answer.equals("a")) {

                    optionA.setBackgroundResource(R.drawable.custom_button_qu_green);


                    optionA.setEnabled(false);
                    optionB.setEnabled(false);
                    optionC.setEnabled(false);
                    optionD.setEnabled(false);

                    nextButton.setVisibility(View.VISIBLE);
                    // Advances automatically one second after a correct answer. The visible Next
                    // button offers the same step by hand and cancels this one.
                    nextButton.postDelayed(next, 1 * 1000);
                    if (voiceStatus == 1) {
                        right.start();
                    }


                    // Only a correct first click counts. After any wrong click, the score carried
                    // to the next screen stays unchanged.
                    if (firstAttempt) {
                        score = score + 1;
                    }

                } else {
                    // A wrong pick disables just that button and marks it red, leaving the other
                    // options open for another try.
                    if (voiceStatus == 1) {
                        wrong.start();
                    }
                    optionA.setEnabled(false);
                    optionA.setBackgroundResource(R.drawable.custom_button_qu_red);

                    firstAttempt = false;


                    // Keeps Next hidden, so the screen cannot be left through it until a correct
                    // option is chosen.
                    nextButton.setVisibility(View.GONE);

                }
            }
        });


        optionB.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (answer.equals("b")) {
                    optionB.setBackgroundResource(R.drawable.custom_button_qu_green);

                    optionA.setEnabled(false);
                    optionB.setEnabled(false);
                    optionC.setEnabled(false);
                    optionD.setEnabled(false);


                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.postDelayed(next, 1 * 1000);
                    if (voiceStatus == 1) {
                        right.start();
                    }


                    if (firstAttempt) {
                        score = score + 1;
                    }
                } else {
                    if (voiceStatus == 1) {
                        wrong.start();
                    }

                    optionB.setEnabled(false);
                    optionB.setBackgroundResource(R.drawable.custom_button_qu_red);

                    firstAttempt = false;


                    nextButton.setVisibility(View.GONE);

                }
            }

        });
        optionC.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (answer.equals("c")) {
                    optionC.setBackgroundResource(R.drawable.custom_button_qu_green);

                    optionA.setEnabled(false);
                    optionB.setEnabled(false);
                    optionC.setEnabled(false);
                    optionD.setEnabled(false);

                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.postDelayed(next, 1 * 1000);
                    if (voiceStatus == 1) {
                        right.start();
                    }

                    if (firstAttempt) {
                        score = score + 1;
                    }

                } else {
                    if (voiceStatus == 1) {
                        wrong.start();
                    }

                    optionC.setEnabled(false);
                    optionC.setBackgroundResource(R.drawable.custom_button_qu_red);

                    firstAttempt = false;


                    nextButton.setVisibility(View.GONE);

                }
            }

        });
        optionD.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (answer.equals("d")) {
                    optionD.setBackgroundResource(R.drawable.custom_button_qu_green);

                    optionA.setEnabled(false);
                    optionB.setEnabled(false);
                    optionC.setEnabled(false);
                    optionD.setEnabled(false);

                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.postDelayed(next, 1 * 1000);
                    if (voiceStatus == 1) {
                        right.start();
                    }


                    if (firstAttempt) {
                        score = score + 1;
                    }

                } else {
                    if (voiceStatus == 1) {
                        wrong.start();
                    }

                    optionD.setEnabled(false);
                    optionD.setBackgroundResource(R.drawable.custom_button_qu_red);

                    firstAttempt = false;


                    nextButton.setVisibility(View.GONE);

                }
            }

        });
        // On the last screen the button reads Result from the moment it appears, not only after it
        // is pressed.
        if (isLastQuestion == 1) {
            nextButton.setText("Result");
        }
        nextButton.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                // Cancels the delayed advance, so a press within the one-second window starts only
                // one new screen.
                nextButton.removeCallbacks(next);

                Intent i;

                if (isLastQuestion == 1) {

                    i = new Intent(getBaseContext(), ResultActivity.class);
                    nextButton.setText("Result");
                    i.putExtra("realquizid", realQuizId);
                    i.putExtra("voicestatus", voiceStatus);

                } else {
                    i = new Intent(getBaseContext(), QuizQuestionActivity.class);
                    i.putExtra("qunumber", questionNumber + 1);


                }
                i.putExtra("lessonid", lessonId);
                i.putExtra("score", score);

                // Unlike openNextScreen, this path plays the next sound before starting the new
                // screen, and only when sound is on at the moment of the press.
                if (voiceStatus == 1) {
                    nextSound.start();
                }

                startActivity(i);
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the Back key and asks before leaving; all other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showQuizExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }


    /**
     * NEW_TASK together with CLEAR_TASK empties the back stack. This stops Back from returning
     * into the chain of question screens this activity keeps starting. A pending timed advance is
     * cancelled first.
     */
    public void openQuizList() {
        nextButton.removeCallbacks(next);
        Intent intent = new Intent(this, QuizListActivity.class);
        //We need the flags to clear the task stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu item clicks
        int id = item.getItemId();

        // home is the toolbar Up arrow enabled in onCreate. Each handled item returns true to mark
        // the click consumed.
        switch (id) {


            case android.R.id.home:
                showHomeExitDialog();
                return true;

            case R.id.contact:
                sendFeedbackEmail();
                return true;

            case R.id.apps:
                openMarketApps();
                return true;


            case R.id.about:
                goabout();

                return true;
            // The voicez item opens the same about page as the about item.
            case R.id.voicez:
                goabout();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }


    }

    /**
     * The ad view and the sound players are released before the activity is torn down.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        right.release();
        wrong.release();
        nextSound.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the banner while the screen is not in front; onResume resumes it after
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }
}
